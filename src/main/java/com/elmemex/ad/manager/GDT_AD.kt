/*
 * Loads one 320 by 180 dp native ad on the app context and hands its first view to adViewCall,
 * which must be set first.
 */
package com.elmemex.ad.manager

import android.app.Activity
import com.elmemex.ad.AdViewCall
import com.qq.e.ads.nativ.NativeExpressAD

class GDT_AD {
    lateinit var activity: Activity
    lateinit var adViewCall: AdViewCall

    fun refreshAd() {
        NativeExpressAD(activity.applicationContext, 320, 180) { adViewCall.onAdView(it[0]) }.loadAD(1)
    }
}
