/*
 * Checks MyApplication.check against a time string and a Calendar built by at, which sets only the
 * hour and minute on the current moment.
 */
package com.gallanex

import com.gallanex.utils.MyApplication
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test

/** The game list's play or close and the open session both rest on MyApplication.check. */
class RulesTest : AppTestSupport() {
    private fun at(hour: Int, minute: Int) = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minute)
    }

    @Test
    fun checkSaysYesOnlyBeforeTheTimeOfDay() {
        assertEquals("yes", MyApplication.check("01:30 PM", at(13, 29)))
        // At 13:30 itself the answer is already no, so only strictly earlier times count.
        assertEquals("no", MyApplication.check("01:30 PM", at(13, 30)))
        assertEquals("yes", MyApplication.check("12:30 PM", at(9, 0)))
        assertEquals("no", MyApplication.check("12:30 AM", at(9, 0)))
    }
}
