/*
 * Shows only its title and an empty detail; back finishes it.
 */
package com.gallanex.ui.starline

import com.gallanex.custom.TitledActivity

class StarDash : TitledActivity()
