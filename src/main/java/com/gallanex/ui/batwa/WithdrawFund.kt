/*
 * Lets the user request a withdrawal of points and see their earlier withdrawal requests. On
 * create it hides the three payment options and asks for the profile. Each start reloads the
 * history and re-attaches the radio-group listener. Every reply comes back through onSuccess or
 * onFailure, which stop the spinner and branch on the type string. The profile decides which
 * payment options appear, the checked option fills remark, and a successful submission reloads the
 * history.
 */
package com.gallanex.ui.batwa

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.gallanex.R
import com.gallanex.adapter.WithdrawRequestAdapter
import com.gallanex.custom.CustomActivity
import com.gallanex.databinding.ActivityWithdrawFundBinding
import com.gallanex.network.ApiCall
import com.gallanex.network.IApiCallback
import com.gallanex.response.GetProfileResponse
import com.gallanex.response.WithdrawRequestResponse
import com.gallanex.response.WithdrawHistoryResponse
import com.gallanex.utils.MyApplication
import retrofit2.Response

class WithdrawFund : CustomActivity(), IApiCallback {
    private var back: ImageView? = null
    private var mainTitle: TextView? = null
    lateinit var binding: ActivityWithdrawFundBinding
    /**
     * Backs the history list; it is refilled in place on each successful history response and
     * handed to a fresh adapter.
     */
    var items: ArrayList<WithdrawHistoryResponse.Result> = arrayListOf()
    /**
     * Read from shared preferences in init, so it is empty until init runs; the profile and
     * history requests both send it.
     */
    var phone: String = ""
    /**
     * Label of the checked payment option; it stays empty until the user checks one, and while
     * empty, submission is refused.
     */
    var remark: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_withdraw_fund)
        init()
        mainTitle?.text = getString(R.string.w_points)
        // The profile is fetched once per creation and, unlike the history and submit requests,
        // does not start the spinner.
        getProfile()
    }

    private fun init() {
        phone = MyApplication.getSharedPrefString("phone_number")
        back = binding.appBar.findViewById(R.id.back)
        mainTitle = binding.appBar.findViewById(R.id.title)
        with(binding) {
            // All three options start hidden, and setLayout reveals only those the profile has
            // values for.
            phonePay.visibility = View.GONE
            paytm.visibility = View.GONE
            googlePay.visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to this screen reloads the history.
        apiCall()
        setTouchNClick(back!!.id)
        setTouchNClick(binding.submit.id)
        binding.radio.setOnCheckedChangeListener { radioGroup, _ ->
            val checkedId = radioGroup.checkedRadioButtonId
            if (checkedId == binding.phonePay.id) {
                remark = binding.phonePay.text.toString()
            } else if (checkedId == binding.paytm.id) {
                remark = binding.paytm.text.toString()
            } else if (checkedId == binding.googlePay.id) {
                remark = binding.googlePay.text.toString()
            }
        }
    }

    private fun getProfile() {
        val map = HashMap<String, String>()
        map["phone_number"] = phone
        ApiCall.getInstance()?.getProfile(map, this)
    }

    private fun apiCall() {
        MyApplication.spinnerStart(this@WithdrawFund)
        ApiCall.getInstance()?.getWithdrawRequest(phone, this@WithdrawFund)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v) {
            back -> finish()
            binding.submit -> {
                checkValidation()
            }
        }
    }

    private fun checkValidation() {
        if (binding.point.text.toString().trim().isNotEmpty()) {
            if (remark.isNotEmpty()) {
                val hashMap = HashMap<String, String>()
                hashMap["phone_number"] = MyApplication.getSharedPrefString("phone_number")
                hashMap["amount"] = binding.point.text.toString().trim()
                // Example: if the checked option reads Paytm and the field holds abc@upi, the
                // remark sent is Paytm, a newline, then Upi Id/Number : abc@upi.
                hashMap["remark"] = remark + "\nUpi Id/Number : " + binding.remark.text.toString().trim()
                MyApplication.spinnerStart(this@WithdrawFund)
                ApiCall.getInstance()?.withdrawRequest(hashMap, this@WithdrawFund)
            } else {
                showToast("Please select any one payment method")
            }
        } else {
            binding.point.error = "Please enter points"
        }
    }

    override fun onSuccess(type: String, data: Any?) {
        // Stopped before branching, so every response type, including unmatched ones, clears the
        // spinner.
        MyApplication.spinnerStop()
        when (type) {
            "GetProfile" -> {
                val response = data as Response<GetProfileResponse>
                if (response.isSuccessful) {
                    val body = response.body()!!
                    // Only the string 1 counts as success; anything else shows the server's
                    // message and leaves the options hidden.
                    if (body.success == "1") {
                        setLayout(body)
                    } else showToast(body.data.msg)
                }
            }
            "WithdrawHistory" -> {
                val response = data as Response<WithdrawHistoryResponse>
                if (response.isSuccessful) {
                    // Cleared only inside the successful branch, so a failed reload keeps the old
                    // list on screen.
                    items.clear()
                    val body = response.body()!!
                    for (i in 0 until body.result.size) {
                        items.add(body.result[i])
                    }
                    setRV()
                }
            }
            "WithdrawRequest" -> {
                val response = data as Response<WithdrawRequestResponse>
                if (response.isSuccessful) {
                    showToast(response.body()!!.msg)
                    if (response.body()?.success == "1") {
                        // A successful request reloads the history, and that call starts the
                        // spinner again until its response arrives.
                        apiCall()
                    }
                } else {
                    showToast(response.message())
                }
            }
        }
    }

    override fun onFailure(data: Any?) {
        MyApplication.spinnerStop()
        showToast("Something went wrong please try again later!")
        Log.d("Failure", data.toString())
    }

    private fun setLayout(body: GetProfileResponse) {
        // Each non-empty profile value shows its option and hides the notice; if all three are
        // empty, the notice stays and no option can be checked.
        if (body.data.phonepay.isNotEmpty()) {
            binding.notice.visibility = View.GONE
            binding.phonePay.visibility = View.VISIBLE
        }
        if (body.data.paytm.isNotEmpty()) {
            binding.notice.visibility = View.GONE
            binding.paytm.visibility = View.VISIBLE
        }
        if (body.data.googlepay.isNotEmpty()) {
            binding.notice.visibility = View.GONE
            binding.googlePay.visibility = View.VISIBLE
        }
    }

    private fun setRV() {
        // Builds a new layout manager and adapter on every call rather than updating the existing
        // adapter.
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = WithdrawRequestAdapter(items, this@WithdrawFund)
    }

}
