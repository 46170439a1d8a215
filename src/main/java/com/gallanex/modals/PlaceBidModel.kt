/*
 * Carries a game's bid settings to GameItem as a Serializable intent extra.
 */
package com.gallanex.modals

import java.io.Serializable

/** What the game screen needs to take a bid. */
class PlaceBidModel : Serializable {
    var gameName = ""
    var openSessionStatus = false
    var minBidAmount = 0
    var maxBidAmount = 0
}
