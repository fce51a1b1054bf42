package com.belnolia.beanstalkhps.gambanapp.launch

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.findNavController
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.ui.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.io.File
import java.time.Duration

/**
 * Launches the app as the launcher would (the manifest's application, then MainActivity), lets the
 * main looper run until the loading screen has routed (the backend answers on OkHttp's threads),
 * prints the texts on screen and writes a screenshot to target/run/screenshot.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchApp {

    @Test
    fun start() {
        Device.prepare()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = activity.findNavController(R.id.main_nav_host)
        var idle = 0
        for (i in 0 until 150) {
            // The app's clock moves with the real one, so delayed retries come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
            idle = if (nav.currentDestination?.id == R.id.loadingFragment) 0 else idle + 1
            if (idle >= 10) break
        }
        val root = activity.window.decorView
        println("== ${activity.javaClass.simpleName}, screen: ${nav.currentDestination?.label ?: nav.currentDestination?.displayName}")
        printTexts(root)
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/run/screenshot.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath} (${bitmap.width}x${bitmap.height})")
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) {
            val id = if (view.id != View.NO_ID) "#" + view.resources.getResourceEntryName(view.id) else ""
            println("  ${view.javaClass.simpleName}$id: ${view.text}")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
