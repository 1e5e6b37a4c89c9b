/*
 * Serves lock-screen ads: it reads the lock_screen StatusBean from the stored "start_page" config
 * and requests a native ad from the provider that the bean randomly chooses. Views reach the
 * caller through the supplied AdViewCall.
 */
package com.elmemex.ad

import android.app.Activity
import com.elmemex.ad.manager.GDT_AD
import com.elmemex.ad.manager.TT_AD
import com.elmemex.base.bean.ad.AD
import com.elmemex.base.bean.ad.StatusBean
import com.elmemex.base.bean.ad.TypeBean
import com.elmemex.base.util.SPUtil
import com.google.gson.Gson

object SpecialAdDemand {

    fun getLockScreenAdBean(): StatusBean? {
        // A missing key, an absent lock_screen or malformed JSON all give null, because any parse
        // exception is caught.
        return try {
            Gson().fromJson(
                SPUtil.getInstance().getString("start_page"),
                TypeBean::class.java
            )?.lock_screen
        } catch (e: Exception) {
            null
        }
    }

    fun requestAd(activity: Activity, status: StatusBean, adViewCall: AdViewCall) {
        when (status.randomAdOrigin()) {
            AD.AdOrigin.gdt -> {
                GDT_AD().apply {
                    this.activity = activity
                    this.adViewCall = adViewCall
                }.refreshAd()
            }
            AD.AdOrigin.toutiao -> {
                TT_AD().also { ttManager ->
                    ttManager.activity = activity
                    ttManager.adViewCall = adViewCall
                }.showNativeView(
                    1.5f, (activity.resources.displayMetrics.widthPixels
                            / activity.resources.displayMetrics.density)
                )
            }
            else -> {
                // Any origin other than gdt or toutiao falls back to TT_AD with showNativeView's
                // defaults.
                TT_AD().also { ttManager ->
                    ttManager.activity = activity
                    ttManager.adViewCall = adViewCall
                }.showNativeView()
            }
        }
    }

}
