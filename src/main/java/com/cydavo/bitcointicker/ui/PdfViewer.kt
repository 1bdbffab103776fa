/*
 * Reads an asset path from the intent, copies that asset into the cache, renders every page with
 * PdfRenderer into a screen-wide bitmap and adds each bitmap as an ImageView; start builds the
 * launching intent with that path.
 */
package com.cydavo.bitcointicker.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import com.cydavo.bitcointicker.helper.showMessege
import java.io.File

/**
 * Shows a PDF from the assets, one image per page in a scrolling column.
 */
class PdfViewer : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pages = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(ScrollView(this).apply { addView(pages) })
        // A missing path ends the activity at once; finish returns Unit, so it can serve as the
        // return value.
        val filePath = intent.getStringExtra(EXTRA_FILE_PATH) ?: return finish()
        try {
            // PdfRenderer needs a seekable file, so the asset is copied to the cache first.
            val file = File(cacheDir, File(filePath).name)
            assets.open(filePath).use { input -> file.outputStream().use { input.copyTo(it) } }
            PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)).use { renderer ->
                val width = resources.displayMetrics.widthPixels
                for (index in 0 until renderer.pageCount) {
                    // use closes each page before the next opens, since PdfRenderer allows only
                    // one open page at a time.
                    renderer.openPage(index).use { page ->
                        val bitmap = Bitmap.createBitmap(width, width * page.height / page.width, Bitmap.Config.ARGB_8888)
                        // A new bitmap is transparent and rendering paints no page background, so
                        // white is filled first.
                        bitmap.eraseColor(Color.WHITE)
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        pages.addView(ImageView(this).apply {
                            adjustViewBounds = true
                            setImageBitmap(bitmap)
                        })
                    }
                }
            }
        } catch (e: Exception) {
            showMessege("Unable to open $filePath")
            finish()
        }
    }

    companion object {
        private const val EXTRA_FILE_PATH = "filePath"

        @JvmStatic
        fun start(context: Context, filePath: String) {
            context.startActivity(Intent(context, PdfViewer::class.java).putExtra(EXTRA_FILE_PATH, filePath))
        }
    }
}
