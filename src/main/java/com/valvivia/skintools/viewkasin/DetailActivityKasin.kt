/*
 * Shows one resource passed in the launching intent and wires its buttons to the shared
 * ResourceViewModel. onCreate reads the resource from the extra and attaches the name and details
 * observers before setting the item and posting FetchDetailsEvent, so the updates those calls
 * produce reach the labels. The Download and Open buttons hand the same resource back to the view
 * model, and the AdManager from Koin fills the banner and native frames. newIntent is the way in:
 * it stores the resource under the key onCreate reads.
 */
package com.valvivia.skintools.viewkasin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.valvivia.skintools.ads.AdManager
import com.valvivia.skintools.mod_ff.R
import com.valvivia.skintools.modelkasin.RawResource
import com.valvivia.skintools.viewmodel.ResourceViewModel
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * One resource: its name and download count, a Download and an Open button, and its ads.
 */
class DetailActivityKasin : AppCompatActivity() {
    private val viewModel by viewModel<ResourceViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail)
        // The extra must be present as a RawResource; newIntent is what puts it under this key.
        val resource = intent.getSerializableExtra(EXTRA_RESOURCE) as RawResource
        viewModel.resource.observe(this) { findViewById<TextView>(R.id.tvName).text = it.name }
        viewModel.setResourceItem(resource)
        // Read only after setResourceItem; if it is still null, no details observer is attached
        // and the downloads label keeps what the layout gives it.
        viewModel.resourceDetails?.observe(this) { details ->
            details?.let { findViewById<TextView>(R.id.tvDownloads).text = getString(R.string.downloads, it.downloadCount) }
        }
        // Posted last, once both observers are attached.
        viewModel.postEvent(ResourceViewModel.ViewEvent.FetchDetailsEvent)
        findViewById<Button>(R.id.btnDownload).setOnClickListener { viewModel.startFileDownload(resource) }
        findViewById<Button>(R.id.btnOpen).setOnClickListener { viewModel.openResource(this, resource) }
        get<AdManager>().run {
            loadBanner(this@DetailActivityKasin, findViewById(R.id.flBanner))
            loadNativeAd(this@DetailActivityKasin, findViewById<FrameLayout>(R.id.flNative))
        }
    }

    companion object {
        private const val EXTRA_RESOURCE = "resource"

        fun newIntent(context: Context, resource: RawResource?): Intent =
            Intent(context, DetailActivityKasin::class.java).putExtra(EXTRA_RESOURCE, resource)
    }
}
