package life.ongo.android.app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import apistandin.ApiStandIn
import java.io.File
import life.ongo.android.app.activities.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command, not one of the tests (the test run leaves it out by its name): it
 * starts the API server stand-in on the port given as -Dport (9000 if none), points the app at
 * it, launches the app from its launcher activity, prints what the first screen shows and saves
 * a screenshot of it to target/first-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {

    @Test
    fun launch() {
        val standIn = ApiStandIn()
        val app = RuntimeEnvironment.getApplication()
        val endpoint = standIn.start(System.getProperty("port", "9000").toInt())
        println("API server stand-in: $endpoint")
        app.getSharedPreferences("appPrefs", 0).edit().putString("endpoint", endpoint).commit()
        OGApplication.initComponent()
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            while (!main.isFinishing) idle()
            val next = shadowOf(main).nextStartedActivity
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, next).setup().get()
            repeat(50) { idle() }

            val root = activity.window.decorView
            println("First screen: ${type.simpleName}")
            printTexts(root)
            val screenshot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(screenshot))
            val file = File("target/first-screen.png")
            file.outputStream().use { screenshot.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: ${file.absolutePath}")
        } finally {
            standIn.stop()
        }
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
