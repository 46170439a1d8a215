/*
 * A titled screen with an empty detail and a back button.
 */
package com.gallanex.ui.khataAccount

import com.gallanex.custom.TitledActivity

class ManageBankDetails : TitledActivity()
