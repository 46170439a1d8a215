/*
 * Looks up the withdraw screen's views once: the radio group with one button per payment method,
 * the point and remark inputs, submit, and the list of past requests.
 */
package com.gallanex.databinding

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import com.gallanex.R

/** The views of activity_withdraw_fund, found from the layout's root view. */
class ActivityWithdrawFundBinding(root: View) {
    /**
     * Every field is non-null, so a missing id fails when the binding is built.
     */
    val appBar: View = root.findViewById(R.id.appBar)
    val notice: View = root.findViewById(R.id.notice)
    val radio: RadioGroup = root.findViewById(R.id.radio)
    val phonePay: RadioButton = root.findViewById(R.id.phonePay)
    val paytm: RadioButton = root.findViewById(R.id.paytm)
    val googlePay: RadioButton = root.findViewById(R.id.googlePay)
    val point: EditText = root.findViewById(R.id.point)
    val remark: EditText = root.findViewById(R.id.remark)
    val submit: View = root.findViewById(R.id.submit)
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
}
