/*
 * Shows the user's bid history for a date range picked with two date dialogs. init fills the range
 * from the first of the current month through today, and onCreate queries at once with that range.
 * Tapping either date field opens a picker that writes a yyyy-MM-dd string back into that field,
 * and submit sends whatever the two fields show. Replies arrive through onSuccess or onFailure,
 * which stop the spinner. A successful reply replaces the list contents and rebuilds the adapter.
 */
package com.gallanex.ui.desawar

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.gallanex.R
import com.gallanex.adapter.desawar.DesawarHistoryRVAdapter
import com.gallanex.custom.CustomActivity
import com.gallanex.databinding.ActivityDesawarBidHistoryBinding
import com.gallanex.network.ApiCall
import com.gallanex.network.IApiCallback
import com.gallanex.response.galiDesawar.DesawarBidHistoryResponse
import com.gallanex.utils.MyApplication
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import retrofit2.Response

class DesawarBidHistory : CustomActivity(), IApiCallback {

    private var back: ImageView? = null
    private var mainTitle: TextView? = null
    lateinit var binding: ActivityDesawarBidHistoryBinding
    /**
     * Holds whichever picker was opened last; each tap creates a new dialog.
     */
    var datepicker: DatePickerDialog? = null
    private var items: ArrayList<DesawarBidHistoryResponse.Result> = arrayListOf()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_desawar_bid_history)
        init()
        mainTitle?.text = getString(R.string.bid_history)
        callApi()
    }

    private fun init() {
        back = binding.appBar.findViewById(R.id.back)
        mainTitle = binding.appBar.findViewById(R.id.title)
        // Only the day is fixed at 01, so the start is always the first day of the current month.
        binding.startDate.text = SimpleDateFormat("yyyy-MM-", Locale.getDefault()).format(Date()) + "01"
        binding.endDate.text = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        setTouchNClick(back!!.id)
        setTouchNClick(binding.submit.id)
    }

    override fun onStart() {
        super.onStart()
        binding.startDate.setOnClickListener {
            // The picker opens on today's date, not on the date already shown in the field.
            val cldr = Calendar.getInstance()
            val day = cldr[Calendar.DAY_OF_MONTH]
            val month = cldr[Calendar.MONTH]
            val year = cldr[Calendar.YEAR]
            // date picker dialog
            datepicker = DatePickerDialog(this,
                { view, year, monthOfYear, dayOfMonth ->
                    val calander = Calendar.getInstance()
                    // Zeroing the time first clears the milliseconds, which the six-field set
                    // below does not touch.
                    calander.timeInMillis = 0
                    // Sets midnight on the chosen day; Calendar months are 0-based like
                    // monthOfYear, so the 5th of March arrives as month 2 and is formatted with
                    // -03-05.
                    calander[year, monthOfYear, dayOfMonth, 0, 0] = 0
                    val SelectedDate = calander.time
                    val dateformat_US = SimpleDateFormat("yyyy-MM-dd")
                    binding.startDate.text = dateformat_US.format(SelectedDate)
                },
                year,
                month,
                day
            )
            datepicker!!.show()
        }
        binding.endDate.setOnClickListener {
            // Like the start picker, this one opens on today rather than on the shown end date.
            val cldr = Calendar.getInstance()
            val day = cldr[Calendar.DAY_OF_MONTH]
            val month = cldr[Calendar.MONTH]
            val year = cldr[Calendar.YEAR]
            // date picker dialog
            datepicker = DatePickerDialog(this,
                { view, year, monthOfYear, dayOfMonth ->
                    val calander = Calendar.getInstance()
                    calander.timeInMillis = 0
                    // Same reset and midnight set as the start picker, but the result goes into
                    // the end field.
                    calander[year, monthOfYear, dayOfMonth, 0, 0] = 0
                    val SelectedDate = calander.time
                    val dateformat_US = SimpleDateFormat("yyyy-MM-dd")
                    binding.endDate.text = dateformat_US.format(SelectedDate)
                },
                year,
                month,
                day
            )
            datepicker!!.show()
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v) {
            back -> finish()
            binding.submit -> {
                callApi()
            }
        }
    }

    private fun callApi() {
        val hashMap = HashMap<String, String>()
        hashMap["phone_number"] = MyApplication.getSharedPrefString("phone_number")
        // The fields' text is sent unchanged, so the query always uses the range shown on screen.
        hashMap["date1"] = binding.startDate.text.toString()
        hashMap["date2"] = binding.endDate.text.toString()
        MyApplication.spinnerStart(this@DesawarBidHistory)
        ApiCall.getInstance()?.desawarBidHistory(hashMap, this@DesawarBidHistory)
    }

    override fun onSuccess(type: String, data: Any?) {
        MyApplication.spinnerStop()
        when (type) {
            "BidHistory" -> {
                val response = data as Response<DesawarBidHistoryResponse>
                if (response.isSuccessful) {
                    // Cleared only on success; an unsuccessful response leaves the previous list
                    // on screen.
                    items.clear()
                    val body = response.body()!!
                    for (i in 0 until body.result.size) {
                        items.add(body.result[i])
                    }
                    setRV()
                }
            }
        }
    }

    override fun onFailure(data: Any?) {
        MyApplication.spinnerStop()
        showToast("Something went wrong please try again later!")
    }

    private fun setRV() {
        // Each load installs a new layout manager and adapter instead of updating the existing
        // adapter.
        binding.historyList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.historyList.adapter = DesawarHistoryRVAdapter(items, this@DesawarBidHistory)
    }
}
