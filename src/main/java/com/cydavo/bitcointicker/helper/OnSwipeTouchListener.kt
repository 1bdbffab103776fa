/*
 * Forwards a view's touch events to a GestureDetector. Its listener classifies each fling as a
 * left, right, up or down swipe and each tap as a click, then calls the matching open hook.
 * Subclasses override only the hooks they want; the rest do nothing.
 */
package com.cydavo.bitcointicker.helper

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Turns touches on a view into swipe and tap callbacks; subclasses override the ones they need.
 */
open class OnSwipeTouchListener(context: Context?) : View.OnTouchListener {

    private val gestureDetector = GestureDetector(context, GestureListener())

    /**
     * The detector's result is returned, so the view treats the event as consumed only when a
     * gesture handler returned true.
     */
    override fun onTouch(v: View?, event: MotionEvent): Boolean = gestureDetector.onTouchEvent(event)

    open fun onSwipeLeft() {}

    open fun onSwipeRight() {}

    open fun onSwipeUp() {}

    open fun onSwipeDown() {}

    open fun onClick() {}

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        // Returning true here lets the detector see the rest of the gesture.
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            onClick()
            return true
        }

        /**
         * The longer axis decides the direction; shorter or slower moves are ignored.
         */
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // Without the starting event no distance can be measured, so the fling is ignored.
            if (e1 == null) return false
            val diffX = e2.x - e1.x
            val diffY = e2.y - e1.y
            if (abs(diffX) > abs(diffY)) {
                // Both limits must be met: a 150 px horizontal fling at 80 px/s is dropped, while
                // at 300 px/s its sign picks onSwipeRight or onSwipeLeft.
                if (abs(diffX) < SWIPE_THRESHOLD || abs(velocityX) < SWIPE_VELOCITY_THRESHOLD) return false
                if (diffX > 0) onSwipeRight() else onSwipeLeft()
            } else {
                if (abs(diffY) < SWIPE_THRESHOLD || abs(velocityY) < SWIPE_VELOCITY_THRESHOLD) return false
                if (diffY > 0) onSwipeDown() else onSwipeUp()
            }
            return true
        }
    }

    companion object {
        private const val SWIPE_THRESHOLD = 100
        private const val SWIPE_VELOCITY_THRESHOLD = 100
    }
}
