/*
 * Maps gestures on the calculator panel to showing or hiding the symbol board. A swipe up opens
 * the board, a swipe down closes it, and a tap toggles it; left and right swipes only defer to
 * OnSwipeTouchListener. Opening goes through fragment.slideUpNow and closing goes through
 * fragment.hideSymbolCalculator.
 */
package com.cydavo.bitcointicker.ui.fragments

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.cydavo.bitcointicker.helper.OnSwipeTouchListener

class SymbolCalculatorSwipeListener(
    private val fragment: MainFragment,
    activity: AppCompatActivity?
) : OnSwipeTouchListener(activity) {

    override fun onSwipeLeft() {
        super.onSwipeLeft()
    }

    override fun onSwipeRight() {
        super.onSwipeRight()
    }

    override fun onSwipeUp() {
        super.onSwipeUp()
        // Opening happens only while the board is not already visible.
        if (fragment.binding.llCalculatorSymbol.llCalculatorSymbolBoad.visibility != View.VISIBLE) {
            // A height of zero means the board has not been laid out yet, so slideUpNow is posted
            // to run after layout, when the height is measured.
            if (fragment.binding.llCalculatorSymbol.llCalculatorSymbolBoad.height > 0) {
                fragment.slideUpNow(fragment.binding.llCalculatorSymbol.llCalculatorSymbolBoad)
            } else {
                fragment.binding.llCalculatorSymbol.llCalculatorSymbolBoad.post {
                    fragment.slideUpNow(
                        fragment.binding.llCalculatorSymbol.llCalculatorSymbolBoad
                    )
                }
            }
        }
    }

    override fun onSwipeDown() {
        super.onSwipeDown()
        if (fragment.binding.llCalculatorSymbol.llCalculatorSymbolBoad.visibility == View.VISIBLE) {
            // Hiding is posted to the board's message queue rather than run inside the touch
            // handling.
            fragment.binding.llCalculatorSymbol.llCalculatorSymbolBoad.post { fragment.hideSymbolCalculator() }
        }
    }

    override fun onClick() {
        super.onClick()
        // A tap closes the board when it is visible and opens it otherwise, using the same height
        // check as a swipe up.
        if (fragment.binding.llCalculatorSymbol.llCalculatorSymbolBoad.visibility == View.VISIBLE) {
            fragment.binding.llCalculatorSymbol.llCalculatorSymbolBoad.post { fragment.hideSymbolCalculator() }
        } else {
            if (fragment.binding.llCalculatorSymbol.llCalculatorSymbolBoad.height > 0) {
                fragment.slideUpNow(fragment.binding.llCalculatorSymbol.llCalculatorSymbolBoad)
            } else {
                fragment.binding.llCalculatorSymbol.llCalculatorSymbolBoad.post {
                    fragment.slideUpNow(
                        fragment.binding.llCalculatorSymbol.llCalculatorSymbolBoad
                    )
                }
            }
        }
    }
}
