/*
 * Feeds a pager eight chart pages for one symbol; getItem builds a new ChartFragment whenever the
 * pager needs a page, and the state adapter keeps only nearby pages alive, saving the state of the
 * rest.
 */
package com.cydavo.bitcointicker.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.cydavo.bitcointicker.ui.fragments.ChartFragment

/**
 * One chart page per time range; the page index is ChartFragment's range code
 * (0..7 = 1D, 5D, 1M, 6M, 1Y, 5Y, All, YTD).
 */
class ChartPagerAdapter(fm: FragmentManager, private val symbol: String) :
    FragmentStatePagerAdapter(fm) {

    override fun getCount(): Int = RANGES

    override fun getItem(position: Int): Fragment = ChartFragment.newInstance(symbol, position)

    companion object {
        private const val RANGES = 8
    }
}
