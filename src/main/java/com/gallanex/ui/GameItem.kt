/*
 * Describes the game passed as the PlaceBidModel extra; a false openSessionStatus reads "close
 * session only", and a missing extra makes the cast throw.
 */
package com.gallanex.ui

import com.gallanex.custom.TitledActivity
import com.gallanex.modals.PlaceBidModel

class GameItem : TitledActivity() {
    override fun detail(): String {
        val bid = intent.getSerializableExtra("PlaceBidModel") as PlaceBidModel
        val session = if (bid.openSessionStatus) "open and close sessions" else "close session only"
        return "${bid.gameName}\nBids on: $session\nPoints: ${bid.minBidAmount} to ${bid.maxBidAmount}"
    }
}
