package com.gallanex.response

class WawRestResponse(val success: String, val msg: String)
