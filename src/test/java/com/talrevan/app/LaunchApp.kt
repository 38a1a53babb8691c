package com.talrevan.app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import android.os.SystemClock
import android.view.MotionEvent
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.util.concurrent.LinkedBlockingQueue

/**
 * Not a test (its name matches no surefire pattern): "starts the app" under Robolectric.
 * Launches the manifest's LAUNCHER activity, prints the screen as a view tree, writes a PNG,
 * then runs -Dapp.commands="click foo;shot x.png", then with -Dapp.interactive=true reads the same commands
 * from stdin: click ID | type ID TEXT | enter ID (the keyboard's action key) | tap TEXT (the words shown) |
 * swipe ID up|down|left|right (a finger's drag across the view) | back | allow | deny (the permission dialog's answer) |
 * account TYPE NAME (an account on the phone) | dump | shot FILE | quit; what the app hands to another app and the permissions it asks are printed;
 * with -Dapp.window=true shows the screen in a Swing window (needs a display, e.g. Xvfb): mouse clicks are taps.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {
    private val driver = AppDriver()
    private val activity: Activity get() = driver.activity

    @Test
    fun run() {
        Providers.createAll()
        driver.launch()
        dump()
        shot(System.getProperty("app.screenshot", "target/screen.png"))
        System.getProperty("app.commands")?.takeIf { it.isNotBlank() }?.split(";")?.forEach { command(it) }
        if (System.getProperty("app.window") == "true") window()
        else if (System.getProperty("app.interactive") == "true") repl()
    }

    /** Swing window: Android work stays on this (the Robolectric main) thread, Swing only queues events. */
    private fun window() {
        val events = LinkedBlockingQueue<() -> Unit>()
        val label = javax.swing.JLabel()
        val frame = javax.swing.JFrame(activity.title?.toString() ?: "app")
        javax.swing.SwingUtilities.invokeAndWait {
            label.addMouseListener(object : java.awt.event.MouseAdapter() {
                override fun mouseReleased(e: java.awt.event.MouseEvent) { val x = e.x; val y = e.y; events.put { tap(x, y) } }
            })
            frame.addWindowListener(object : java.awt.event.WindowAdapter() {
                override fun windowClosing(e: java.awt.event.WindowEvent) { events.put { throw InterruptedException() } }
            })
            frame.contentPane.add(label)
            frame.defaultCloseOperation = javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE
        }
        fun render() {
            val png = File("target/window.png"); shot(png.path)
            val img = javax.imageio.ImageIO.read(png)
            javax.swing.SwingUtilities.invokeLater { label.icon = javax.swing.ImageIcon(img); frame.pack(); frame.isVisible = true }
        }
        render()
        try {
            while (true) { events.take()(); idle(); render() }
        } catch (e: InterruptedException) {
            javax.swing.SwingUtilities.invokeAndWait { frame.dispose() }
        }
    }

    private fun tap(x: Int, y: Int) {
        val t = SystemClock.uptimeMillis()
        val root = activity.window.decorView
        val down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x.toFloat(), y.toFloat(), 0)
        val up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x.toFloat(), y.toFloat(), 0)
        root.dispatchTouchEvent(down); root.dispatchTouchEvent(up)
        down.recycle(); up.recycle()
        idle(); println("tap $x,$y"); dump()
    }

    private fun idle() { driver.settle() }

    private fun repl() {
        val input = BufferedReader(InputStreamReader(System.`in`))
        while (true) {
            print("> "); System.out.flush()
            val line = input.readLine() ?: return
            if (!command(line, echo = false)) return
        }
    }

    /** Returns false on quit. */
    private fun command(line: String, echo: Boolean = true): Boolean {
        val parts = line.trim().split(" ", limit = 3)
        if (echo) println("> ${line.trim()}")
        try {
            when (parts[0]) {
                "click" -> { driver.click(parts[1]); dump() }
                "type" -> { driver.type(parts[1], parts.getOrElse(2) { "" }); dump() }
                "enter" -> { driver.enter(parts[1]); dump() }
                "tap" -> { driver.clickText(line.trim().substringAfter(" ")); dump() }
                "swipe" -> { driver.swipe(parts[1], parts.getOrElse(2) { "" }); dump() }
                "back" -> { driver.back(); dump() }
                "allow", "deny" -> { driver.answerPermissions(parts[0] == "allow"); dump() }
                "account" -> { driver.account(parts[1], parts[2]); println("account ${parts[2]} of type ${parts[1]} on the phone") }
                "dump" -> dump()
                "shot" -> shot(parts.getOrElse(1) { "target/screen.png" })
                "quit", "exit" -> return false
                "" -> {}
                else -> println("commands: click ID | type ID TEXT | enter ID | tap TEXT | swipe ID up|down|left|right | back | allow | deny | account TYPE NAME | dump | shot FILE | quit")
            }
        } catch (e: Exception) { println("error: $e"); e.printStackTrace(System.out) }
        return true
    }

    private fun view(idName: String): View = driver.view(idName)

    private var handed = 0

    private fun dump() {
        // what the app handed to another app since the last screen: where it went
        driver.handedOver.drop(handed).forEach { println("to another app: ${it.action}, ${it.data}, ${it.type}" +
            (it.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)?.let { t -> " (${t.action}, ${t.data}, ${t.type})" } ?: "")) }
        handed = driver.handedOver.size
        driver.permissionsAsked()?.let { println("the app asks for permissions: ${it.requestedPermissions.joinToString()} (allow | deny)") }
        println("=== ${activity.javaClass.name}  \"${activity.title}\"")
        print(activity.window.decorView, 0)
        driver.dialogWindow()?.let { println("=== its dialog on top"); print(it, 0) }
    }

    private fun print(v: View, depth: Int) {
        if (v.visibility != View.VISIBLE) return
        val id = if (v.id != View.NO_ID) try { "#" + v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "#" + v.id } else ""
        val text = (v as? TextView)?.text?.let { " \"$it\"" } ?: ""
        val loc = IntArray(2).also { v.getLocationOnScreen(it) }
        println("  ".repeat(depth) + v.javaClass.simpleName + id + text + " [${loc[0]},${loc[1]} ${v.width}x${v.height}]" +
            (if (v.isClickable) " clickable" else ""))
        if (v is ViewGroup) for (i in 0 until v.childCount) print(v.getChildAt(i), depth + 1)
    }

    private fun shot(path: String) {
        val root = activity.window.decorView
        if (root.width == 0 || root.height == 0) { println("(no size, no screenshot)"); return }
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        File(path).absoluteFile.parentFile.mkdirs()
        File(path).outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${File(path).absolutePath} (${bmp.width}x${bmp.height})")
    }
}
