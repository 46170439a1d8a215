/*
 * Gson fills these by JSON key name; MyApplication.check parses close_time.
 */
package com.gallanex.response

class GetGamesResponse(val result: List<Result>) {
    class Result(val games_name: String, val open_time: String, val close_time: String)
}
