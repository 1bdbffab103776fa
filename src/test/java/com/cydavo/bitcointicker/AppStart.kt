package com.cydavo.bitcointicker

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydavo.bitcointicker.ui.MainMenu
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start command: runs MainMenu on the stand-in server's rates and prints the first screen. */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        println("Stand-in server: " + StubServers.url)
        val activity = Robolectric.buildActivity(MainMenu::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.itemsrv)
        val deadline = System.currentTimeMillis() + 15000
        while ((list.adapter?.itemCount ?: 0) < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        println("Title: " + activity.binding.appbar.tvTitle.text)
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            val texts = listOf(R.id.currencytextview, R.id.desctextview, R.id.currencyName, R.id.pricetextview, R.id.sorttextview, R.id.timetextview)
                .mapNotNull { row.findViewById<TextView>(it)?.text?.toString() }.filter { it.isNotBlank() }
            println("  " + texts.joinToString("  |  "))
        }
    }
}
