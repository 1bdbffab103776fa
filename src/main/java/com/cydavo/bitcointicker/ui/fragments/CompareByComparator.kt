/*
 * Breaks case-blind ties case-sensitively: "Apple" sorts before "apple", and both before "banana".
 */
package com.cydavo.bitcointicker.ui.fragments

/**
 * Alphabetical, ignoring case; keys differing only in case stay distinct in a sorted map.
 */
class CompareByComparator : Comparator<String> {
    override fun compare(a: String, b: String): Int {
        val byLetters = a.compareTo(b, ignoreCase = true)
        return if (byLetters != 0) byLetters else a.compareTo(b)
    }
}
