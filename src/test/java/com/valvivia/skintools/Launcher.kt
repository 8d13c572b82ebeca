/*
 * Drives the app through given steps and logs the result instead of asserting anything. start
 * builds MainActivity and lets it settle. For each step it acts on the current activity, settles
 * again, follows any activity of this package that was started by building it from the same
 * intent, then calls show. show prints every visible text in the window and any showing dialog,
 * the latest toast and the queued downloads. It then draws the window into a PNG, numbered by the
 * shot counter so the files sort in step order.
 */
package com.valvivia.skintools

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvivia.skintools.mod_ff.R
import com.valvivia.skintools.viewkasin.MainActivity
import com.valvivia.skintools.viewkasin.tabs.BaseTabFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The app's start under Robolectric (README): launches the launcher activity against the stubs/
 * backend, then runs the steps given in -Dsteps (comma separated: tab:NAME, search:WORDS,
 * click:TEXT, watch, scroll, refresh), printing what the screen shows after each and saving a
 * screenshot to target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher : AppTest() {
    private var shot = 0

    @Test
    fun start() {
        var activity: Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        show(activity, "start")
        // A missing or empty property gives no steps, so only the start screen is recorded.
        for (step in System.getProperty("steps", "").split(',').filter { it.isNotBlank() }) {
            val verb = step.substringBefore(':')
            // A step with no colon, such as watch or scroll, gets an empty argument.
            val arg = step.substringAfter(':', "")
            // rvItem is the tab's list. It is looked up at each step because a started activity
            // can take over from the previous one.
            val list = activity.findViewById<RecyclerView>(R.id.rvItem)
            when (verb) {
                "search" -> activity.findViewById<EditText>(R.id.etSearch).setText(arg).also { tap(activity, "Search") }
                "tab", "click" -> tap(activity, arg)
                "watch" -> ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
                "scroll" -> list.scrollToPosition(list.adapter!!.itemCount - 1)
                "refresh" -> (activity as MainActivity).supportFragmentManager.fragments
                    .filterIsInstance<BaseTabFragment>().forEach { it.adapter.refresh() }
            }
            // Steps may start background work; settle gives it about two seconds (80 rounds of 25
            // ms).
            settle()
            // nextStartedActivity consumes the intent, so each start is followed only once.
            // Intents for other packages are printed but not built.
            shadowOf(activity).nextStartedActivity?.let { intent ->
                println("started: $intent")
                if (intent.component?.packageName == activity.packageName) {
                    // From here on the steps act on the new activity, built with the intent that
                    // started it.
                    activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
                    settle()
                }
            }
            show(activity, step)
        }
    }

    /**
     * Clicks the first shown TextView, in view-tree order, whose text contains the argument. Part
     * of a label is enough, but an earlier match in the tree wins, and no match at all throws.
     */
    private fun tap(activity: Activity, text: String) =
        views(activity.window.decorView).first { it is TextView && it.isShown && it.text.toString().contains(text) }.performClick()

    private fun settle() = repeat(80) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(25) }

    private fun show(activity: Activity, step: String) {
        println("== $step: ${activity.javaClass.simpleName}")
        // The latest dialog counts only while it is showing, so a dismissed one is not printed
        // again.
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        (listOfNotNull(activity.window.decorView, dialog)).flatMap(::views)
            .filter { it is TextView && it.isShown && it.text.isNotEmpty() }
            .forEach { println("  ${(it as TextView).text}") }
        ShadowToast.getTextOfLatestToast()?.let { println("  toast: $it") }
        // Ids from 0 up to the request count inclusive are tried and the missing ones dropped, so
        // every queued request is printed whether ids start at 0 or 1.
        val downloads = shadowOf(activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        (0L..downloads.requestCount).mapNotNull { downloads.getRequest(it) }.map(::shadowOf)
            .forEach { println("  download: ${it.uri} -> ${it.destination}") }
        val view = activity.window.decorView
        // A view that has not been laid out has zero size, which createBitmap rejects; each side
        // is raised to at least 1.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Every character other than a letter or digit becomes an underscore; the third shot, for
        // step "tab:Maps", is saved as 2-tab_Maps.png.
        val file = File("target/screens/${shot++}-${step.replace(Regex("[^A-Za-z0-9]"), "_")}.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  screenshot: $file")
    }

    /**
     * Depth-first, each parent before its children.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
}
