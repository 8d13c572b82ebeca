/*
 * Robolectric tests of DetailActivityKasin. `open` clears FileProvider's cached roots and starts
 * the activity for a RawResource. Each test then clicks a button, waits with idleUntil where the
 * work finishes later, and checks the result: view text, DownloadManager requests and their
 * DownloadState events, the intent started for the archiver, or the dialog and toast shown when
 * the archiver is missing.
 */
package com.valvivia.skintools.viewkasin

import android.app.DownloadManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Environment
import android.widget.TextView
import androidx.core.content.FileProvider
import com.valvivia.skintools.AppTest
import com.valvivia.skintools.idleUntil
import com.valvivia.skintools.mod_ff.R
import com.valvivia.skintools.modelkasin.RawResource
import com.valvivia.skintools.viewmodel.ResourceViewModel
import com.valvivia.skintools.viewmodel.ResourceViewModel.ResourceState.DownloadState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DetailActivityKasinTest : AppTest() {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Only the open test installs this package, so in every other test it is absent.
     */
    private val archiver = "ru.zdevs.zarchiver"

    /**
     * Only id, name, type and files vary between resources. Files keep their vararg order, and the
     * download test pairs that order with request ids.
     */
    private fun resource(id: Long, name: String, type: String, vararg files: String) =
        RawResource("k", type, "1.0", "a", name, files.toList(), 1, id, "", "", "free", null, 0)

    /** FileProvider keeps each authority's root in a static cache; Robolectric gives each test a new cache dir. */
    private fun open(resource: RawResource): DetailActivityKasin {
        // If this field is renamed or stops being a HashMap, this line throws and every test fails
        // at open.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as HashMap<*, *>).clear() }
        // setup() drives the activity through to resumed and visible, so its views exist when this
        // returns.
        return Robolectric.buildActivity(DetailActivityKasin::class.java, DetailActivityKasin.newIntent(app, resource)).setup().get()
    }

    private fun DetailActivityKasin.click(id: Int) = findViewById<TextView>(id).performClick()

    @Test
    fun showsNameAndBackendDownloadCount() {
        val activity = open(resource(1, "Furniture Mod", "mods", "furniture-mod.mcaddon"))
        val downloads = activity.findViewById<TextView>(R.id.tvDownloads)
        // The count is not one of the values `resource` passes, so this field stays empty until
        // the count arrives.
        idleUntil { downloads.text.isNotEmpty() }
        assertEquals("Furniture Mod", activity.findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals("3571 downloads", downloads.text.toString())
    }

    @Test
    fun downloadQueuesEachFileWhereItsTypeBelongsAndRefusesEscapingNames() {
        val manager = shadowOf(app.getSystemService(DownloadManager::class.java))
        val publicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val cases = listOf(
            resource(1, "Furniture Mod", "mods", "a.mcaddon", "b.mcaddon") to
                listOf(File(app.externalCacheDir, "Furniture Mod/a.mcaddon"), File(app.externalCacheDir, "Furniture Mod/b.mcaddon")),
            resource(25, "Dragon Knight", "skins", "dragon-knight.png") to listOf(File(publicDir, "Skin Tools/dragon-knight.png")),
            resource(26, "Pixel Girl", "skins", "../x.png") to emptyList(),
        )
        for ((res, destinations) in cases) {
            // requestCount keeps growing across the cases, so the expected ids run on from it.
            // With a fresh manager, the mod files get ids 0 and 1, and then the skin file gets id
            // 2.
            val first = manager.requestCount.toLong()
            val states = mutableListOf<DownloadState>()
            val activity = open(res)
            // Each event adds its DownloadState; observeForever needs no lifecycle owner.
            activity.getViewModel<ResourceViewModel>().downloadState.observeForever { states += it.getContentIfNotHandled() as DownloadState }
            activity.click(R.id.btnDownload)
            idleUntil { states.size == res.files.size }
            val ids = destinations.indices.map { first + it }
            // The refused case emits a single state whose downloadId is null, which ifEmpty turns
            // into the expected list [null].
            assertEquals(ids.ifEmpty { listOf(null) }, states.map { it.downloadId })
            // This also proves that the refused name queued no request.
            assertEquals(first + ids.size, manager.requestCount.toLong())
            ids.forEachIndexed { i, id ->
                val request = shadowOf(manager.getRequest(id))
                // Each file name is appended unchanged to the files URL.
                assertEquals("http://localhost:8765/storage/upload/files/${res.files[i]}", request.uri.toString())
                assertEquals(destinations[i].path, request.destination.path)
            }
        }
    }

    @Test
    fun openStartsArchiverWithCachedFileForFreeTypesOnly() {
        val pm = shadowOf(app.packageManager)
        // Installs the archiver with a launcher activity so that the expected component can be
        // resolved.
        pm.installPackage(PackageInfo().apply { packageName = archiver })
        val main = ComponentName(archiver, "$archiver.Main")
        pm.addActivityIfNotPresent(main)
        pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        // Only the mods resource expects a data URI, under the fileprovider authority with the
        // space encoded as %20. Maps and skins still launch the archiver, but without data.
        val cases = mapOf(
            resource(1, "Furniture Mod", "mods", "furniture-mod.mcaddon") to
                "content://com.valvivia.skintools.mod_ff.fileprovider/resources/Furniture%20Mod/furniture-mod.mcaddon",
            resource(13, "Sky Island", "maps", "sky-island.mcworld") to null,
            resource(25, "Dragon Knight", "skins", "dragon-knight.png") to null,
        )
        for ((res, uri) in cases) {
            val activity = open(res)
            activity.click(R.id.btnOpen)
            // Each case has a fresh activity, so its next started intent is the one the click
            // produced.
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, started.action)
            assertEquals(main, started.component)
            assertEquals("application/zip", started.type)
            assertEquals(uri, started.data?.toString())
        }
    }

    @Test
    fun openWithoutArchiverShowsDialogAndToast() {
        val activity = open(resource(1, "Furniture Mod", "mods", "furniture-mod.mcaddon"))
        activity.click(R.id.btnOpen)
        // Without the archiver package nothing is started; the click shows an AppCompat alert
        // dialog and a toast instead.
        assertNull(shadowOf(activity).nextStartedActivity)
        val title = ShadowDialog.getLatestDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)
        assertEquals("Archiver needed", title.text.toString())
        assertEquals("ZArchiver is not installed", ShadowToast.getTextOfLatestToast())
    }
}
