/*
 * Starts MainMenu under Robolectric for each test and then drives it. start touches StubServers,
 * clears the view-model factory's kept instance and stores the terms choice, all before it builds
 * the activity. waitUntil alternates between running the main looper and testing a condition.
 * layout gives a view tree a real size, so RecyclerViews create and bind their rows.
 */
package com.cydavo.bitcointicker

import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.cydavo.bitcointicker.helper.PreferenceManager
import com.cydavo.bitcointicker.ui.MainMenu
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs the app for the tests: on the stand-in server, from MainMenu, waiting on the main looper. */
object App {
    fun start(termsAccepted: Boolean = true): MainMenu {
        // The value is discarded; the read only makes sure StubServers is set up before the
        // activity sends its first request.
        StubServers.url
        // AndroidViewModelFactory keeps the first Application it sees; each test has a new one.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // setup() runs the activity through creation and resume in one call, so the terms flag has
        // to be stored before the activity is built.
        PreferenceManager.getInstance(RuntimeEnvironment.getApplication()).setTermsAccepted(termsAccepted)
        return Robolectric.buildActivity(MainMenu::class.java).setup().get()
    }

    /** Runs the main looper's due tasks until the condition holds (network answers arrive on other threads). */
    fun waitUntil(timeoutMs: Long = 15000, condition: () -> Boolean) {
        // The deadline uses wall-clock time, because the looper's clock only moves when a test
        // moves it.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // The condition is always tested at least once, even with a timeout of 0; after that,
            // check throws IllegalStateException("timed out").
            check(System.currentTimeMillis() < end) { "timed out" }
            // The short sleep gives background threads time to post their answers before the
            // looper runs again.
            Thread.sleep(20)
        }
    }

    /** Lays a view out at the screen's size, so lists bind their rows. */
    fun layout(view: View) {
        val metrics = view.resources.displayMetrics
        view.measure(
            View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY)
        )
        // The view is placed at the origin and fills the whole display, for example 400 by 1400 dp
        // under HomeTest's qualifiers.
        view.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
    }
}
