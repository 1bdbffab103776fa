/*
 * Prints the first screen and asserts nothing. It starts with the terms not accepted and waits
 * until the list holds more than its first item. It then lays the window out and prints the title,
 * whether a dialog holding btnAccept is showing, and the non-blank texts of each laid-out row.
 */
package com.cydavo.bitcointicker

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The README's start command: MainMenu on the stand-in server's rates; prints the first screen. */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        println("Stand-in server: " + StubServers.url)
        // With the terms not accepted, the terms dialog can open over the list.
        val activity = App.start(termsAccepted = false)
        val list = activity.findViewById<RecyclerView>(R.id.itemsrv)
        // More than one item is needed because item 0 is the header, as HomeTest's rows() also
        // assumes.
        App.waitUntil { (list.adapter?.itemCount ?: 0) > 1 }
        App.layout(activity.window.decorView)
        println("Title: " + activity.binding.appbar.tvTitle.text)
        // A dialog counts only if it is showing and contains btnAccept.
        val terms = ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.btnAccept) != null }
        println("Terms dialog: " + if (terms) "open over the list (Accept closes it)" else "not shown")
        // childCount covers only the rows that fit the laid-out screen, so a long list prints only
        // its visible part.
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            // The header and the currency rows hold different ids. A missing id gives null and is
            // dropped, and blank texts are filtered out after that.
            val texts = listOf(R.id.currencytextview, R.id.desctextview, R.id.currencyName, R.id.pricetextview, R.id.sorttextview, R.id.timetextview)
                .mapNotNull { row.findViewById<TextView>(it)?.text?.toString() }.filter { it.isNotBlank() }
            println("  " + texts.joinToString("  |  "))
        }
    }
}
