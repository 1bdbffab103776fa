/*
 * Finishes a slide-up animation of the symbol keyboard. It makes the view fully visible and
 * records VISIBLE on the fragment, then re-anchors the ad view below the calculator panel.
 */
package com.cydavo.bitcointicker.ui.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.RelativeLayout
import com.cydavo.bitcointicker.R

class SlideUpAnimatorListener(
    private val view: View,
    private val fragment: MainFragment
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.VISIBLE
        view.alpha = 1.0F
        fragment.visibleSymbolKeyboard = View.VISIBLE
        val llp = fragment.binding.llCalculatorSymbol.root.layoutParams as RelativeLayout.LayoutParams
        val llpadview = fragment.binding.adView.layoutParams as RelativeLayout.LayoutParams
        // The panel's BELOW rule is dropped and the ad view is placed under the panel instead, so
        // the panel no longer depends on the ad's position.
        llp.removeRule(RelativeLayout.BELOW)
        llpadview.addRule(RelativeLayout.BELOW, R.id.llCalculatorSymbol)
        fragment.binding.adView.layoutParams = llpadview
        fragment.binding.llCalculatorSymbol.root.layoutParams = llp
        // If no row is selected, the first row is selected so the scroll below has a valid target.
        if (fragment.adapterCurrencyWatch != null) if (fragment.adapterCurrencyWatch!!.positionSelected < 0) fragment.adapterCurrencyWatch!!.positionSelected =
            0
        if (fragment.binding.itemsrv != null) fragment.binding.itemsrv
            .smoothScrollToPosition(fragment.adapterCurrencyWatch?.positionSelected ?: 0)
    }
}
