/*
 * Drives the Dashboard end to end against StubServer. It covers loading and refresh, the
 * active-account popup, the hidden entries of inactive accounts, the drawer, each entry's target
 * screen and extras, game rows, outside links, logout and a failed request. Helper extensions
 * click views by id and take the next started intent, and most tests begin with startDashboard so
 * all data is in place.
 */
package com.gallanex

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.gallanex.adapter.GLAdapter
import com.gallanex.modals.PlaceBidModel
import com.gallanex.ui.Dashboard
import com.gallanex.utils.MyApplication
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.StubServer

class DashboardTest : AppTestSupport() {
    /**
     * Tells the dashboard's popup apart from the spinner dialog, which holds only a ProgressBar,
     * by its cancel view.
     */
    private val popups get() = ShadowDialog.getShownDialogs().filter { it.findViewById<View>(R.id.cancel) != null }

    private fun Dashboard.click(id: Int) = findViewById<View>(id).performClick()

    /**
     * Each call consumes one started intent and gives null when nothing more was started.
     */
    private fun Dashboard.started() = shadowOf(this).nextStartedActivity

    /** Draws frames until the drawer's animation ends: Robolectric never draws the window itself. */
    private fun Dashboard.drawerOpen(): Boolean {
        // Forty rounds of drawing a frame and then passing 20 ms give the drawer 800 ms to settle.
        val bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        repeat(40) {
            window.decorView.draw(Canvas(bitmap))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        return binding.dashboardDrawer.isDrawerOpen(GravityCompat.START)
    }

    @Test
    fun startAndRefreshLoadWalletSlidesAndGames() {
        val dashboard = startDashboard()
        assertEquals("1500", dashboard.binding.walletBalance.text.toString())
        // Loading the wallet also saves the deposit settings to the session.
        assertEquals(listOf("gallanex@upi", "Gallanex", "100", "50000"),
            listOf("UPI_ID", "HOLDER_NAME", "MIN_DEPOSIT", "MAX_DEPOSIT").map(MyApplication::getSharedPrefString))
        // Three seconds of looper time let the slider move on its own from page 0 to page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(1, dashboard.binding.slider.currentItem)

        // Emptied so that loaded() can only pass again after the refresh refills it.
        dashboard.binding.walletBalance.text = ""
        // SwipeRefreshLayout keeps its listener in the private field mListener; calling that
        // listener directly has the same effect as a swipe gesture.
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(dashboard.binding.refreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitUntil { loaded(dashboard) }
        assertEquals("1500", dashboard.binding.walletBalance.text.toString())
    }

    @Test
    fun activeAccountSeesPopupThatCancelCloses() {
        startDashboard()
        // single() fails unless exactly one popup is showing.
        val popup = popups.single()
        popup.findViewById<View>(R.id.cancel).performClick()
        assertFalse(popup.isShowing)
    }

    @Test
    fun inactiveAccountHasWalletGameAndRateEntriesHidden() {
        val dashboard = startDashboard(active = false)
        // Both the gameRate and game_rate ids are checked, since both exist in the layout.
        for (id in listOf(R.id.walletBankLay, R.id.gameRate, R.id.howToPlay, R.id.walletBalance, R.id.addFund,
            R.id.withdrawFund, R.id.starLine, R.id.galiDesawar, R.id.game_rate)) {
            assertEquals(View.GONE, dashboard.findViewById<View>(id).visibility)
        }
        // Inactive accounts get no popup at all.
        assertTrue(popups.isEmpty())
    }

    @Test
    fun menuOpensDrawerWithNameAndPhoneThatTapsClose() {
        val dashboard = startDashboard()
        // The drawer header shows the saved name and phone on two lines.
        assertEquals("Ravi\n${StubServer.PHONE}", dashboard.findViewById<TextView>(R.id.userMobile).text)
        dashboard.click(R.id.menu)
        assertTrue(dashboard.drawerOpen())
        // Tapping home only closes the drawer; tapping a screen entry closes it and also starts
        // that screen.
        dashboard.click(R.id.home)
        assertFalse(dashboard.drawerOpen())
        dashboard.click(R.id.menu)
        assertTrue(dashboard.drawerOpen())
        dashboard.click(R.id.enquiry)
        assertFalse(dashboard.drawerOpen())
        assertEquals("com.gallanex.ui.more.Enquiry", dashboard.started().component!!.className)
    }

    @Test
    fun everyEntryOpensItsScreenWithWhatItHandsOn() {
        val dashboard = startDashboard()
        // Each entry's screen, and what that screen shows of what the dashboard hands it.
        val entries = mapOf(R.id.addFund to "AddFund", R.id.addFundDrawer to "AddFund",
            R.id.withdrawFund to "WithdrawFund", R.id.withdrawFundDrawer to "WithdrawFund",
            R.id.walletStatement to "WalletStatement", R.id.transferPoint to "TransferPoint",
            R.id.winningHistory to "WinningHistory", R.id.bidHistory to "BidHistory",
            R.id.manageBankDetail to "ManageBankDetails", R.id.paytm to "ManagePaymentNumber|Paytm number",
            R.id.googlePay to "ManagePaymentNumber|Google Pay number", R.id.phonePay to "ManagePaymentNumber|PhonePe number",
            R.id.game_rate to "GameRate", R.id.gameRate to "GameRate", R.id.enquiry to "Enquiry",
            R.id.howToPlay to "HowToPlay|Pick a game, choose your digits and bid before it closes.\n${baseUrl}how-to-play",
            R.id.contactUs to "ContactUs|Call: 9000000001\nWhatsApp: 919000000001",
            R.id.changePassword to "ForgotPassword", R.id.starLine to "StarDash",
            R.id.galiDesawar to "DesawarDash|Bid History", R.id.walletBalance to "WalletSelection")
        for ((id, entry) in entries) {
            // Appending '|' always gives at least two parts: "AddFund|" splits into AddFund and
            // "", the default detail. A detailed entry splits into three, and the empty third part
            // is ignored.
            val (screen, detail) = "$entry|".split('|')
            dashboard.click(id)
            val intent = dashboard.started()
            assertEquals(screen, intent.component!!.className.substringAfterLast('.'))
            // WithdrawFund is checked by class name only; its screen is not built.
            if (screen == "WithdrawFund") continue
            // Building the screen from the same intent carries the dashboard's extras into its
            // detail().
            val shown = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            assertTrue(shown.findViewById<TextView>(R.id.title).text.isNotEmpty())
            assertEquals(detail, shown.findViewById<TextView>(R.id.detail).text.toString())
        }
    }

    @Test
    fun gameRowsPlayOrChartAndClosedGamesVibrate() {
        val dashboard = startDashboard()
        fun row(position: Int): GLAdapter.ViewHolder {
            // Holders exist only for laid-out rows, so the row is scrolled into view and the
            // looper idled before the lookup.
            dashboard.binding.gameRV.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            return dashboard.binding.gameRV.findViewHolderForAdapterPosition(position) as GLAdapter.ViewHolder
        }
        fun bid() = dashboard.started().getSerializableExtra("PlaceBidModel") as PlaceBidModel
        row(0).play.performClick()
        // Row 0's bid settings: game Gold with both sessions, and 10 to 10000 points.
        assertEquals(listOf("Gold", "true", "10", "10000"), bid().run { listOf(gameName, "$openSessionStatus", "$minBidAmount", "$maxBidAmount") })
        row(1).play.performClick()
        // Row 1's game takes bids on the close session only.
        assertFalse(bid().openSessionStatus)
        row(1).chart.performClick()
        val chart = dashboard.started()
        assertEquals("com.gallanex.ui.batwa.GameResultView", chart.component!!.className)
        assertEquals("Silver", chart.getStringExtra("GameName"))

        // The third game is closed: play starts no screen and vibrates instead.
        row(2).play.performClick()
        assertNull(dashboard.started())
        assertTrue(shadowOf(dashboard.vibrator).isVibrating)
    }

    @Test
    fun playDoesNothingWhileTheWalletIsNotLoaded() {
        // Signs in with a phone other than StubServer.PHONE.
        signIn(phone = "9000000000")
        val dashboard = Robolectric.buildActivity(Dashboard::class.java).setup().get()
        // Waits only for the first game row, not for loaded(), which also needs a wallet balance.
        waitUntil { dashboard.binding.gameRV.findViewHolderForAdapterPosition(0) != null }
        (dashboard.binding.gameRV.findViewHolderForAdapterPosition(0) as GLAdapter.ViewHolder).play.performClick()
        assertNull(dashboard.started())
    }

    @Test
    fun shareRateCallAndWhatsAppOpenTheirLinks() {
        val dashboard = startDashboard()
        dashboard.click(R.id.shareWithFriend)
        val chooser = dashboard.started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The share text sits inside a chooser, so the inner intent is read from EXTRA_INTENT.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Play with me on Gallanex\n${baseUrl}app", share.getStringExtra(Intent.EXTRA_TEXT))
        // Each click's action and data are joined into one string, so a single comparison checks
        // all three.
        val links = listOf(R.id.rateApp, R.id.call, R.id.whatsapp).map {
            dashboard.click(it)
            dashboard.started().run { "$action $data" }
        }
        assertEquals(listOf("android.intent.action.VIEW market://details?id=com.gallanex",
            "android.intent.action.DIAL tel:9000000001",
            "android.intent.action.VIEW https://api.whatsapp.com/send?phone=919000000001"), links)

        // Where no store app is, the web listing opens.
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.gallanex"))
        // Registers a browser for the web listing; checkActivities then makes starting an intent
        // that nothing resolves throw, so the store link fails and the dashboard falls back.
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
        shadowOf(dashboard.packageManager).addResolveInfoForIntent(web, browser)
        shadowOf(dashboard.application).checkActivities(true)
        dashboard.click(R.id.rateApp)
        assertEquals(web.data, dashboard.started().data)
    }

    @Test
    fun logoutAsksAndOnlyYesClearsTheSessionAndOpensLogin() {
        val dashboard = startDashboard()
        // Each answer opens the logout dialog anew and presses one button on the newest
        // AlertDialog.
        fun answer(button: Int) {
            dashboard.click(R.id.logout)
            ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Negative keeps the session, starts nothing and leaves the dashboard open.
        answer(AlertDialog.BUTTON_NEGATIVE)
        assertEquals(StubServer.PHONE, MyApplication.getSharedPrefString("phone_number"))
        assertNull(dashboard.started())
        assertFalse(dashboard.isFinishing)

        answer(AlertDialog.BUTTON_POSITIVE)
        assertEquals("", MyApplication.getSharedPrefString("phone_number"))
        assertEquals("com.gallanex.ui.accountCreation.Login", dashboard.started().component!!.className)
        assertTrue(dashboard.isFinishing)
    }

    @Test
    fun failedRequestStopsTheSpinnerAndShowsTheToast() {
        signIn(active = false)
        // Stopping the server before the screen starts makes every request fail.
        StubServer.stop()
        try {
            Robolectric.buildActivity(Dashboard::class.java).setup()
            waitUntil { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("Something went wrong please try again later!", ShadowToast.getTextOfLatestToast())
            // The latest dialog, the spinner, must no longer be showing after the failure.
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
        } finally {
            StubServer.start(baseUrl)
        }
    }
}
