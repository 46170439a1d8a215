/*
 * Gives screens click routing and shared helpers: a subclass registers views with setTouchNClick
 * and overrides onClick, calling super.
 */
package com.gallanex.custom

import android.app.Activity
import android.view.View
import android.widget.Toast
import com.gallanex.utils.MyApplication

/**
 * Base of the app's screens: each handles the clicks of the views it registers with
 * setTouchNClick in onClick, and shares the message and session helpers.
 */
open class CustomActivity : Activity(), View.OnClickListener {

    override fun onClick(v: View) {}

    /**
     * The id must be in the current content view, so call this only after setContentView.
     */
    fun setTouchNClick(id: Int) = findViewById<View>(id).setOnClickListener(this)

    fun showToast(msg: String?) = Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()

    fun showSnackBar(msg: String) = Toast.makeText(this, msg, Toast.LENGTH_LONG).show()

    // Login saves the phone number with the rest of the session.
    fun isLogin() = MyApplication.getSharedPrefString("phone_number").isNotEmpty()

    /**
     * Clears the whole session file, not only the login keys.
     */
    fun logout() = MyApplication.prefs.edit().clear().apply()
}
