/*
 * Callback interface that receives each loaded ad view, usable as a lambda.
 */
package com.elmemex.ad

import android.view.View

fun interface AdViewCall {
    fun onAdView(view: View)
}
