/*
 * Past withdraw requests; WithdrawRequestAdapter shows each as amount, status, date and remark.
 */
package com.gallanex.response

class WithdrawHistoryResponse(val result: List<Result>) {
    class Result(val amount: String, val remark: String, val status: String, val date: String)
}
