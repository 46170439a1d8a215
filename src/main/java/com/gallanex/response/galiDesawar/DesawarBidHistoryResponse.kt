/*
 * Desawar bid rows; DesawarHistoryRVAdapter shows each on one line.
 */
package com.gallanex.response.galiDesawar

class DesawarBidHistoryResponse(val result: List<Result>) {
    class Result(val games_name: String, val digit: String, val amount: String, val date: String)
}
