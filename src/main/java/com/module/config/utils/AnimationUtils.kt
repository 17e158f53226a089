package com.module.config.utils

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.BounceInterpolator

object AnimationUtils {

    /**
     * Moves the view up to 80 px above its laid-out position and back, endlessly; the caller
     * starts it and must cancel it.
     */
    fun getObjectAnimation(view: View): ObjectAnimator {
        return ObjectAnimator.ofFloat(view, "translationY", 0f, -80f).apply {
            duration = 800
            startDelay = 200 // Delay before animation starts
            repeatCount = ObjectAnimator.INFINITE // Repeat indefinitely
            repeatMode = ObjectAnimator.REVERSE // Reverse animation after repeat ends
            interpolator = BounceInterpolator() // Add bounce effect
        }
    }

    /**
     * Same motion, starting 200 ms later, so paired views bob out of step.
     */
    fun getObjectAnimationDelay(view: View): ObjectAnimator {
        return ObjectAnimator.ofFloat(view, "translationY", 0f, -80f).apply {
            duration = 800
            startDelay = 400 // Delay before animation starts
            repeatCount = ObjectAnimator.INFINITE // Repeat indefinitely
            repeatMode = ObjectAnimator.REVERSE // Reverse animation after repeat ends
            interpolator = BounceInterpolator() // Add bounce effect
        }
    }

}
