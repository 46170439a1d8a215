/*
 * A titled screen only: title, empty detail, and back to finish.
 */
package com.gallanex.ui.accountCreation

import com.gallanex.custom.TitledActivity

class Login : TitledActivity()
