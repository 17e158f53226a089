/*
 * Receives the view and its release MotionEvent from setOnCustomTouchViewAlphaNotOther.
 */
package com.module.config.views.bases.ext

import android.view.MotionEvent
import android.view.View

interface OnCustomClickListener {
    fun onCustomClick(view: View, event: MotionEvent)
}
