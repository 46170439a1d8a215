/*
 * Robolectric tests of the Desawar bid history screen: reaching it from the Desawar dashboard, its
 * default range, choosing a range through its date picker dialog, and the back button. open signs
 * in before setup, so the screen is created signed in, then waits for the list's adapter as the
 * sign that its first fetch was shown; shown counts the rows.
 */
package com.gallanex

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import com.gallanex.ui.desawar.DesawarBidHistory
import com.gallanex.ui.desawar.DesawarDash
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class DesawarBidHistoryTest : AppTestSupport() {
    private val today = LocalDate.now()

    private fun open() = Robolectric.buildActivity(DesawarBidHistory::class.java).also {
        signIn()
        it.setup()
        waitUntil { it.get().binding.historyList.adapter != null }
    }.get()

    private fun DesawarBidHistory.shown() = binding.historyList.adapter!!.itemCount

    @Test
    fun desawarDashOpensIt() {
        val dash = Robolectric.buildActivity(DesawarDash::class.java).setup().get()
        dash.findViewById<View>(R.id.detail).performClick()
        assertEquals(DesawarBidHistory::class.java.name, shadowOf(dash).nextStartedActivity.component!!.className)
    }

    @Test
    fun opensOnThisMonthAndListsItsBids() {
        val screen = open()
        assertEquals("${today.withDayOfMonth(1)}", screen.binding.startDate.text.toString())
        assertEquals("$today", screen.binding.endDate.text.toString())
        // Of the stub server's bids for this phone, one is dated today and one 40 days back, which
        // is always before the first of the month.
        assertEquals(1, screen.shown())
    }

    @Test
    fun pickedDatesShowAndSubmitFetchesThatRange() {
        val screen = open()
        fun pick(date: LocalDate, field: View) {
            field.performClick()
            // DatePicker months start at 0, hence monthValue - 1.
            screen.datepicker!!.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
            screen.datepicker!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        val earlier = today.minusDays(60)
        pick(earlier, screen.binding.startDate)
        pick(today, screen.binding.endDate)
        assertEquals(listOf("$earlier", "$today"), listOf(screen.binding.startDate.text, screen.binding.endDate.text).map { "$it" })
        screen.binding.submit.performClick()
        // Sixty days back covers both bids, and the wait lets the new fetch arrive.
        waitUntil { screen.shown() == 2 }
    }

    @Test
    fun backClosesIt() {
        val screen = open()
        screen.findViewById<View>(R.id.back).performClick()
        assertTrue(screen.isFinishing)
    }
}
