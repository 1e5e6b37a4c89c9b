package com.elmemex.ad.manager

import android.app.Activity
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.elmemex.ad.AdViewCall

class TT_AD {
    /**
     * Both must be set before showNativeView, or lateinit access throws.
     */
    lateinit var activity: Activity
    lateinit var adViewCall: AdViewCall

    // Loads one ad width dp wide and width / ratio dp high, on the app's context so a preloaded
    // view keeps no activity alive
    fun showNativeView(ratio: Float = 2f, width: Float = 300f) {
        TTAdNative(activity.applicationContext).loadNativeExpressAd(width, width / ratio) { adViewCall.onAdView(it[0]) }
    }

    companion object {
        /**
         * Shared by every TT_AD; each finished load replaces the earlier ad.
         */
        var mttFullVideoAd: TTFullScreenVideoAd? = null
        var isLoading = false

        fun loadFullScreenVideoAd(activity: Activity) {
            isLoading = true
            // Unlike showNativeView, this load is given the activity, not the app context.
            TTAdNative(activity).loadFullScreenVideoAd {
                mttFullVideoAd = it
                isLoading = false
            }
        }
    }
}
