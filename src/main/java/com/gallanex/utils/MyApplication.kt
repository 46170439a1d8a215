/*
 * Keeps the running Application in app so static helpers can reach the "session" preferences and
 * resources, and tracks at most one progress dialog. check compares times of day only and ignores
 * dates.
 */
package com.gallanex.utils

import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.widget.ProgressBar
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The app: it keeps the session in shared preferences and shows the one progress spinner. */
class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        app = this
    }

    companion object {
        /**
         * Set in onCreate; because it is lateinit, reading it earlier throws.
         */
        lateinit var app: MyApplication
        private var spinner: Dialog? = null

        val prefs: SharedPreferences get() = app.getSharedPreferences("session", Context.MODE_PRIVATE)

        /**
         * Missing keys read as "" here and as false in getSharedPrefBoolean.
         */
        fun getSharedPrefString(key: String): String = prefs.getString(key, "")!!

        fun getSharedPrefBoolean(key: String) = prefs.getBoolean(key, false)

        fun setSharedPrefString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

        fun spinnerStart(context: Context) {
            // Dismisses any earlier spinner first, so only the newest stays on screen.
            spinnerStop()
            spinner = Dialog(context).apply {
                setContentView(ProgressBar(context))
                setCancelable(false)
                show()
            }
        }

        fun spinnerStop() {
            spinner?.dismiss()
            spinner = null
        }

        /** "yes" while the time of day given as "hh:mm AM/PM" has not passed yet today, else "no". */
        fun check(time: String, now: Calendar = Calendar.getInstance()): String {
            val at = Calendar.getInstance()
            at.time = SimpleDateFormat("hh:mm a", Locale.US).parse(time)!!
            val minutes = { c: Calendar -> c[Calendar.HOUR_OF_DAY] * 60 + c[Calendar.MINUTE] }
            // Only the hour and minute count: "09:30 PM" gives 21*60+30 = 1290, so a now of 14:00
            // (840) gives "yes", and a now of exactly 21:30 gives "no".
            return if (minutes(now) < minutes(at)) "yes" else "no"
        }
    }
}
