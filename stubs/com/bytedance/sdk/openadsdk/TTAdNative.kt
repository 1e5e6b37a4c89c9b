// Stand-in for ByteDance's toutiao ad SDK (an ad service): loads answer on the main thread, a
// native one with a red view of the requested size in dp.
package com.bytedance.sdk.openadsdk

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.TextView

class TTFullScreenVideoAd

class TTAdNative(val context: Context) {
    fun loadNativeExpressAd(width: Float, height: Float, onLoad: (List<View>) -> Unit) {
        val density = context.resources.displayMetrics.density
        val view = TextView(context)
        view.layoutParams = LayoutParams((width * density).toInt(), (height * density).toInt())
        view.setBackgroundColor(Color.RED)
        view.setTextColor(Color.WHITE)
        view.text = "toutiao ad"
        Handler(Looper.getMainLooper()).post { onLoad(listOf(view)) }
    }

    fun loadFullScreenVideoAd(onLoad: (TTFullScreenVideoAd) -> Unit) {
        Handler(Looper.getMainLooper()).post { onLoad(TTFullScreenVideoAd()) }
    }
}
