package com.module.config.views.bases.ext

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.SystemClock
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.widget.Toast

/**
 * Time of the last accepted tap, null until the first one.
 */
private var lastTouchTime: Long? = null

/**
 * The view is dimmed while pressed and the listener is called on release; a cancelled press only
 * restores the alpha.
 */
@SuppressLint("ClickableViewAccessibility")
fun View.setOnCustomTouchViewAlphaNotOther(listener: OnCustomClickListener) {
    setOnTouchListener { view, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> view.alpha = 0.5f
            MotionEvent.ACTION_UP -> {
                view.alpha = 1f
                listener.onCustomClick(view, event)
            }
            MotionEvent.ACTION_CANCEL -> view.alpha = 1f
        }
        true
    }
}

/**
 * Drops a tap that comes less than 500 ms after the last accepted one.
 */
fun Context.canTouch(): Boolean {
    val now = SystemClock.elapsedRealtime()
    val last = lastTouchTime
    if (last != null && now - last in 0L until 500L) return false
    lastTouchTime = now
    return true
}

@Suppress("DEPRECATION")
fun Context.isNetwork(): Boolean {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    return manager?.activeNetworkInfo?.isConnected == true
}

fun View.goneView() {
    visibility = View.GONE
}

fun View.visibleView() {
    visibility = View.VISIBLE
}

fun View.isVisible(): Boolean = visibility == View.VISIBLE

fun TextView.setTextById(id: Int) {
    setText(id)
}

fun Int.dpToPx(context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), context.resources.displayMetrics)

fun Context.showToastByString(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

fun onCheckActivityIsFinished(activity: Activity): Boolean = activity.isFinishing || activity.isDestroyed
