/*
 * Base for the Robolectric dashboard tests. signIn writes the session keys the app reads and
 * starts StubServer at base_url, startDashboard launches the screen and blocks until it has
 * loaded, and the After step closes the spinner and the server.
 */
package com.gallanex

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.gallanex.adapter.SliderAdapter
import com.gallanex.ui.Dashboard
import com.gallanex.utils.MyApplication
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer

/** Runs the app in Robolectric against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestSupport {
    val baseUrl: String get() = RuntimeEnvironment.getApplication().getString(R.string.base_url)

    /** Each test class may run in its own sandbox, with its own copy of the server. */
    @After
    fun stop() {
        // The spinner lives in the companion object, so it is cleared here to keep one test's
        // dialog from being seen by the next.
        MyApplication.spinnerStop()
        StubServer.stop()
    }

    /** Saves the session that Login would have saved, and starts the server. */
    fun signIn(active: Boolean = true, phone: String = StubServer.PHONE) {
        StubServer.start(baseUrl)
        // isLogin checks phone_number; active sets ActiveStatus, which the inactive-account test
        // depends on.
        MyApplication.prefs.edit().putString("phone_number", phone).putString("name", "Ravi")
            .putBoolean("ActiveStatus", active).apply()
    }

    /** Runs the main looper until the condition holds: the server's replies come in real time. */
    fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            // Replies arrive on network threads and are posted to the main looper, so the looper
            // must be idled for them to run.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** Starts the Dashboard and waits for its wallet, games and first slide's image. */
    fun startDashboard(active: Boolean = true): Dashboard {
        signIn(active)
        val dashboard = Robolectric.buildActivity(Dashboard::class.java).setup().get()
        waitUntil { loaded(dashboard) }
        return dashboard
    }

    fun loaded(dashboard: Dashboard): Boolean = with(dashboard.binding) {
        // ViewPager2's first child is its internal RecyclerView, which holds the page views.
        val slides = slider.getChildAt(0) as RecyclerView
        val slide = slides.findViewHolderForAdapterPosition(slider.currentItem) as SliderAdapter.ViewHolder?
        walletBalance.text.isNotEmpty() && gameRV.adapter?.itemCount == 3 && slide?.image?.drawable != null
    }
}
