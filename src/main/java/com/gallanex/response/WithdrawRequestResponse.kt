/*
 * The withdraw request reply: a success flag and a message, both strings.
 */
package com.gallanex.response

class WithdrawRequestResponse(val success: String, val msg: String)
