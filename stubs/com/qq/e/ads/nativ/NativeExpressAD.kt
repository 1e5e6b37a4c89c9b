// Stand-in for Tencent's GDT ad SDK (an ad service): loadAD answers on the main thread with
// blue views of the requested size in dp.
package com.qq.e.ads.nativ

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.TextView

class NativeExpressAD(val context: Context, val width: Int, val height: Int, val onADLoaded: (List<View>) -> Unit) {
    fun loadAD(count: Int) {
        val density = context.resources.displayMetrics.density
        val views = List(count) { TextView(context) }
        for (view in views) {
            view.layoutParams = LayoutParams((width * density).toInt(), (height * density).toInt())
            view.setBackgroundColor(Color.BLUE)
            view.setTextColor(Color.WHITE)
            view.text = "GDT ad"
        }
        Handler(Looper.getMainLooper()).post { onADLoaded(views) }
    }
}
