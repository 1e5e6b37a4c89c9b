/*
 * Preloads up to two native ad views into a shared two-slot array and then shows them in a screen
 * that has a close button. The companion's public initAdView reads a stored TypeBean config and
 * checks its self_insert_screen entry. It then asks an ad manager for two views, and their
 * callbacks fill adViews. getAdActivityIntent builds a launch Intent only while a preloaded view
 * is waiting. onCreate moves the views into two frames and empties the array, so the next preload
 * can start.
 */
package com.elmemex.ad

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.elmemex.ad.manager.GDT_AD
import com.elmemex.ad.manager.TT_AD
import com.elmemex.base.bean.ad.AD
import com.elmemex.base.bean.ad.StatusBean
import com.elmemex.base.bean.ad.TypeBean
import com.elmemex.base.util.GsonUtils
import com.elmemex.base.util.SPUtil
import com.elmemex.base.util.eLog

class CompleteAdActivity : AppCompatActivity() {

    companion object {
        const val AD_STATUS_BEAN = "ad_status"

        // Preloaded ad views, shown and cleared by the next CompleteAdActivity
        val adViews = arrayOfNulls<View>(2)

        /**
         * Parses the config and lets StatusBean.randomAdOrigin pick the provider; each branch
         * hands the activity and callback to a fresh manager before requesting. Nothing happens if
         * parsing yields null.
         */
        private fun initAdView(activity: Activity, json: String, adViewCall: AdViewCall) {
            val statusBean = GsonUtils.parseObject(json, StatusBean::class.java)
            statusBean?.let {
                when (it.randomAdOrigin()) {
                    AD.AdOrigin.gdt -> {
                        GDT_AD().apply {
                            this.activity = activity
                            this.adViewCall = adViewCall
                        }.refreshAd()
                    }
                    // The toutiao branch passes 1.5f, while any other origin uses showNativeView's
                    // defaults.
                    AD.AdOrigin.toutiao -> {
                        TT_AD().also { ttManager ->
                            ttManager.activity = activity
                            ttManager.adViewCall = adViewCall
                        }.showNativeView(1.5f)
                    }
                    else -> {
                        TT_AD().also { ttManager ->
                            ttManager.activity = activity
                            ttManager.adViewCall = adViewCall
                        }.showNativeView()
                    }
                }
            }
        }

        fun initAdView(configKey: String, activity: Activity) {
            // A view waiting in slot 0 means the last preload has not been shown yet, so this
            // returns without requesting more.
            if (adViews[0] != null) return
            // Starts the full-screen video load only when none is cached and none is in flight, so
            // repeated calls do not stack loads.
            if (TT_AD.mttFullVideoAd == null && !TT_AD.isLoading) {
                TT_AD.loadFullScreenVideoAd(activity)
            }
            SPUtil.getInstance().getString(configKey)?.run {
                val typeBean = GsonUtils.parseObject(this, TypeBean::class.java)
                typeBean?.self_insert_screen?.takeIf {
                    it.status
                }?.let { selfInsertScreen ->
                    val jsonStr = GsonUtils.GsonString(selfInsertScreen)
                    // Two requests, one for each frame in the layout.
                    for (i in 0..1) {
                        initAdView(activity, jsonStr, object : AdViewCall {
                            override fun onAdView(view: View) {
                                // The first view to arrive takes slot 0 and any later one takes
                                // slot 1, so arrival order decides which frame shows which ad.
                                if (adViews[0] == null) {
                                    adViews[0] = view
                                } else {
                                    adViews[1] = view
                                }
                            }
                        })
                    }
                } ?: eLog("${typeBean?.self_insert_screen?.status}", "初始化广告View")
            }
        }

        /**
         * Returns null unless at least one slot is filled and the stored config still has
         * self_insert_screen enabled.
         */
        fun getAdActivityIntent(context: Context?, configKey: String): Intent? {
            var intent: Intent? = null
            if (adViews.any { it != null }) {
                SPUtil.getInstance().getString(configKey)?.run {
                    val typeBean = GsonUtils.parseObject(this, TypeBean::class.java)
                    typeBean?.self_insert_screen?.takeIf {
                        it.status
                    }?.let {
                        intent = Intent(context, CompleteAdActivity::class.java)
                            .apply {
                                putExtra(AD_STATUS_BEAN, GsonUtils.GsonString(it))
                            }
                    }
                }
            }
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_complete_ad)
        adViews[0]?.let { findViewById<FrameLayout>(R.id.frameAd1).addView(it) }
        adViews[1]?.let { findViewById<FrameLayout>(R.id.frameAd2).addView(it) }
        // Clearing the slots lets initAdView preload again. It also keeps these views out of a
        // later screen, since a view with a parent cannot be added elsewhere.
        adViews.fill(null)
        findViewById<ImageView>(R.id.closeActivity).setOnClickListener { finish() }
    }

}
