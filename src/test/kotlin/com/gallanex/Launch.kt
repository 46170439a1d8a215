/*
 * Draws the laid-out dashboard window into a bitmap and saves it as a PNG. Native graphics mode
 * makes the drawing produce real pixels, and 360x640dp at xhdpi (2x) gives a 720x1280 image.
 */
package com.gallanex

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.FileOutputStream
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start: the launcher screen, for a signed-in active user, against the server stand-in.
 * It writes the screen to target/dashboard.png. Run: mvn test -Dtest=Launch
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Launch : AppTestSupport() {
    @Test
    fun start() {
        val decor = startDashboard().window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        FileOutputStream("target/dashboard.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
