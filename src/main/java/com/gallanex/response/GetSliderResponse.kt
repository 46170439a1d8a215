/*
 * The slide list; SliderAdapter opens each image string as a URL.
 */
package com.gallanex.response

class GetSliderResponse(val result: List<Result>) {
    class Result(val image: String)
}
