/*
 * Robolectric tests drive the ad preload, the ad screen and the lock-screen request against JSON
 * configs in default SharedPreferences, then inspect the static adViews slots and TT_AD's cached
 * video. Ad loads answer through posted main-looper tasks, so checks run only after the looper
 * runs them. Views are checked by size, context and identity.
 */
package com.elmemex.ad

import android.app.Activity
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import com.elmemex.ad.CompleteAdActivity.Companion.adViews
import com.elmemex.ad.manager.TT_AD
import com.elmemex.base.util.SPUtil
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AdModuleTest {
    private val activity = buildActivity(Activity::class.java).setup().get()
    private val looper = shadowOf(Looper.getMainLooper())

    private fun store(key: String, json: String) =
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(key, json).commit()

    /**
     * Enables self_insert_screen with one origin under key "ad", then runs every posted load
     * before returning.
     */
    private fun preload(origin: String) {
        store("ad", """{"self_insert_screen":{"status":true,"ad_origin":["$origin"]}}""")
        CompleteAdActivity.initAdView("ad", activity)
        looper.idle()
    }

    /**
     * Width and height in pixels; expected values equal the dp sizes, so the checks assume density
     * 1.
     */
    private fun size(view: View?) = view!!.layoutParams.run { width to height }

    @Before
    fun setUp() {
        SPUtil.init(activity)
        // The slots and cached video are static and outlive a test, so each test starts them
        // empty.
        adViews.fill(null)
        TT_AD.mttFullVideoAd = null
    }

    @Test
    fun preloadFillsBothSlotsAndVideo() {
        preload("gdt")
        assertEquals(320 to 180, size(adViews[0]))
        assertNotNull(adViews[1])
        assertSame(activity.application, adViews[0]!!.context)
    }

    @Test
    fun intentOpensScreenShowingUnknownOriginViewsOnce() {
        preload("other")
        val (first, second) = adViews
        // An origin outside AdOrigin reads as null and still gives a 300 by 150 view: width 300
        // over ratio 2.
        assertEquals(300 to 150, size(first))
        assertSame(activity.application, first!!.context)
        val intent = CompleteAdActivity.getAdActivityIntent(activity, "ad")!!
        assertTrue(intent.getStringExtra(CompleteAdActivity.AD_STATUS_BEAN)!!.contains("\"status\":true"))
        val screen = buildActivity(CompleteAdActivity::class.java, intent).setup().get()
        assertSame(first, screen.findViewById<ViewGroup>(R.id.frameAd1).getChildAt(0))
        assertSame(second, screen.findViewById<ViewGroup>(R.id.frameAd2).getChildAt(0))
        // The screen moves both views into its frames and empties the slots, so each preloaded
        // view shows once.
        assertTrue(adViews.all { it == null })
        screen.findViewById<View>(R.id.closeActivity).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun configOffMalformedOrMissingGivesNoAds() {
        assertNull(SpecialAdDemand.getLockScreenAdBean())
        store("start_page", "{bad")
        assertNull(SpecialAdDemand.getLockScreenAdBean())
        store("off", """{"self_insert_screen":{"status":false}}""")
        store("bad", "{bad")
        val keys = listOf("off", "bad", "none")
        keys.forEach { CompleteAdActivity.initAdView(it, activity) }
        looper.idle()
        assertTrue(adViews.all { it == null })
        // Three keys give only two log messages, "false" then "null".
        assertEquals(listOf("false", "null"), ShadowLog.getLogsForTag("初始化广告View").map { it.msg })
        // Even with a slot filled, an off, malformed or missing config must give no intent.
        adViews[0] = View(activity)
        keys.forEach { assertNull(CompleteAdActivity.getAdActivityIntent(activity, it)) }
    }

    @Test
    fun repeatedPreloadsKeepHeldViewsAndVideo() {
        CompleteAdActivity.initAdView("none", activity)
        CompleteAdActivity.initAdView("none", activity)
        // One posted task is enough to cache a video, so the video load runs without any config.
        looper.runOneTask()
        val video = TT_AD.mttFullVideoAd!!
        preload("toutiao")
        val second = adViews[1]
        preload("toutiao")
        // A repeated preload keeps the held view and the cached video; the view is width 300 over
        // ratio 1.5, so 200 high.
        assertSame(second, adViews[1])
        assertEquals(300 to 200, size(second))
        assertSame(video, TT_AD.mttFullVideoAd)
    }

    @Test
    fun lockScreenAdSpansScreenWidth() {
        store("start_page", """{"lock_screen":{"status":true,"ad_origin":["toutiao"]}}""")
        var shown: View? = null
        SpecialAdDemand.requestAd(activity, SpecialAdDemand.getLockScreenAdBean()!!, AdViewCall { shown = it })
        looper.idle()
        val width = activity.resources.displayMetrics.widthPixels
        // Screen width in pixels over 1.5, truncated: a 320-pixel screen expects a 213-pixel
        // height.
        assertEquals(width to (width / 1.5f).toInt(), size(shown))
    }
}
