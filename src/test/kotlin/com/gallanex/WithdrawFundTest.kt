/*
 * Robolectric tests of the withdraw screen against the stub server: which payment methods show for
 * a profile, refetching history on return, validating and sending a request, and back. open signs
 * in with the given phone before setup and waits for the history adapter. It returns the
 * controller so tests can drive the lifecycle. serverHistory counts the stub's withdrawals for its
 * phone, which is the length the list should match.
 */
package com.gallanex

import android.os.Looper
import android.view.View
import com.gallanex.ui.batwa.WithdrawFund
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StubServer

class WithdrawFundTest : AppTestSupport() {
    private fun serverHistory() = StubServer.withdrawals.count { it["phone_number"] == StubServer.PHONE }

    private fun open(phone: String = StubServer.PHONE) = Robolectric.buildActivity(WithdrawFund::class.java).also {
        signIn(phone = phone)
        it.setup()
        waitUntil { it.get().binding.recyclerView.adapter != null }
    }

    @Test
    fun onlyTheProfilesPaymentMethodsShowAndTheNoticeStaysWithNone() {
        val screen = open().get()
        waitUntil { screen.binding.phonePay.visibility == View.VISIBLE }
        with(screen.binding) {
            // The stub profile for PHONE fills phonepay and paytm but leaves googlepay empty, so
            // Google Pay stays hidden.
            assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(paytm, googlePay, notice).map { it.visibility })
        }
        val none = open("9000000000").get()
        // An unknown phone gets an all-empty profile, so there is no visible change to wait on.
        // The sleep gives the request time to finish, and idle runs the posted update.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        with(none.binding) {
            assertEquals(listOf(View.GONE, View.GONE, View.GONE, View.VISIBLE),
                listOf(phonePay, paytm, googlePay, notice).map { it.visibility })
        }
    }

    @Test
    fun historyShowsTheServersRequestsAgainWhenTheScreenComesBack() {
        val controller = open()
        assertEquals(serverHistory(), controller.get().binding.recyclerView.adapter!!.itemCount)
        // This entry is added straight to the stub's list, so only a refetch can show it.
        StubServer.withdrawals.add(mapOf("phone_number" to StubServer.PHONE, "amount" to "70", "remark" to "",
            "status" to "Paid", "date" to "2026-01-01"))
        controller.pause().stop().restart().start().resume()
        waitUntil { controller.get().binding.recyclerView.adapter!!.itemCount == serverHistory() }
    }

    @Test
    fun submitNeedsPointsAndAMethodThenSendsTheRequest() {
        val screen = open().get()
        with(screen.binding) {
            submit.performClick()
            assertEquals("Please enter points", point.error)
            point.setText("200")
            submit.performClick()
            assertEquals("Please select any one payment method", ShadowToast.getTextOfLatestToast())

            val before = serverHistory()
            paytm.performClick()
            remark.setText("ravi@upi")
            submit.performClick()
            waitUntil { recyclerView.adapter!!.itemCount == before + 1 }
            assertEquals("Withdraw request of 200 points sent", ShadowToast.getTextOfLatestToast())
            // The stub adds status and date itself, and the remark joins the picked method's name
            // with the entered id.
            assertEquals(mapOf("phone_number" to StubServer.PHONE, "amount" to "200",
                "remark" to "Paytm\nUpi Id/Number : ravi@upi"), StubServer.withdrawals.last().filterKeys { it != "status" && it != "date" })
        }
    }

    @Test
    fun backClosesIt() {
        val screen = open().get()
        screen.findViewById<View>(R.id.back).performClick()
        assertTrue(screen.isFinishing)
    }
}
