/*
 * Displays a PDF whose address arrives in the "url" extra. The file is downloaded with
 * FileDownloader into the app-private "pdf" directory as 1.pdf, or reused when that file already
 * exists. Its pages are then rendered into bitmaps on the IO dispatcher and shown in a vertical
 * RecyclerView of zoomable image views, which is built on the main thread once rendering ends. The
 * progress bar is hidden only when setUpFile is reached, so a failed download or a missing url
 * leaves it showing. Resuming checks connectivity, and stopping logs an analytics event.
 */
package com.draleza.project.activity

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.draleza.project.managers.firebase.AnalyticsManager
import com.draleza.project.util.NetworkUtil
import com.draleza.project.util.SnackbarUtil
import com.draleza.texturesforminecraftpe.R
import com.otaliastudios.zoom.ZoomImageView
import app.binding.PdfViewBinding
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PdfViewActivity : AppCompatActivity() {
    private lateinit var binding: PdfViewBinding

    //make coroutine scope
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * The cache path does not depend on url, so whenever 1.pdf exists it is shown as it is,
     * whatever url is passed.
     */
    private fun loadPdf(url: String) {
        //check if exists
        val pdfPath = pdfDirectory + "/1.pdf"

        if (File(pdfPath).exists()) {
            setUpFile(path = pdfPath)
        } else {
            //else download to 1.pdf
            FileDownloader.setup(this)
            val downloadTask = FileDownloader.getImpl().create(url)
                .setPath(pdfPath)
                .setListener(object : FileDownloadListener() {

                    override fun pending(
                        task: BaseDownloadTask?,
                        soFarBytes: Int,
                        totalBytes: Int
                    ) { // DO NOTHING
                    }

                    override fun progress(
                        task: BaseDownloadTask?,
                        soFarBytes: Int,
                        totalBytes: Int
                    ) { // DO NOTHING
                    }

                    override fun warn(task: BaseDownloadTask?) { // DO NOTHING
                    }

                    override fun started(task: BaseDownloadTask?) {
                        super.started(task)
                    }

                    // The error is only printed and setUpFile is never reached, so the progress
                    // bar stays visible and no pages appear.
                    override fun error(task: BaseDownloadTask?, e: Throwable?) {
                        e?.printStackTrace()
                    }

                    override fun paused(
                        task: BaseDownloadTask?,
                        soFarBytes: Int,
                        totalBytes: Int
                    ) { // DO NOTHING
                    }

                    // This is the only callback that continues the flow; all the other callbacks
                    // leave the screen unchanged.
                    override fun completed(task: BaseDownloadTask) {
                        setUpFile(path = pdfPath)
                    }
                })
            downloadTask.start()
        }
    }

    /**
     * getDir returns the app-private directory named "pdf" and creates it when it is absent.
     */
    private val pdfDirectory: String
        get() = ContextWrapper(applicationContext).getDir(
            "pdf", Context.MODE_PRIVATE
        ).absolutePath

    /**
     * The descriptor is opened on the calling thread, so a missing or unreadable file throws here,
     * before the coroutine starts.
     */
    private fun setUpFile(path: String) {
        //get file descriptor
        val pdf = ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY)

        binding.progressBar.visibility = View.GONE

        scope.launch {
            //create three pages
            val pages = Array(3) { Bitmap.createBitmap(1072, 1516, Bitmap.Config.ARGB_8888) }

            //put in list
            val bitmapList = arrayListOf(*pages)

            val pdfRenderer = try {
                PdfRenderer(pdf)
            } catch (e: IOException) {
                // The snackbar has to be shown on the main thread. Afterwards the activity stays
                // open with the progress bar already hidden and no list.
                withContext(Dispatchers.Main) {
                    SnackbarUtil.showSnackbar(
                        binding.root,
                        R.string.exit_from_app,
                        Snackbar.LENGTH_SHORT,
                        false
                    )
                }
                return@launch
            }

            // A bitmap is appended only when the index reaches the list size. A five-page file
            // adds bitmaps at indices 3 and 4 for five in total, while a one-page file keeps all
            // three, two of them unrendered but still listed.
            for (i in 0 until pdfRenderer.pageCount) {
                // Pages past the first three get a bitmap of the same size.
                if (i == bitmapList.size) bitmapList.add(Bitmap.createBitmap(1072, 1516, Bitmap.Config.ARGB_8888))
                // PdfRenderer allows only one open page at a time, so each page is closed before
                // the next one is opened. The null clip and transform scale the page to fill the
                // whole bitmap.
                val page = pdfRenderer.openPage(i)
                page.render(bitmapList[i], null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                page.close()
            }

            // RecyclerView may only be touched on the main thread, hence the switch back after
            // rendering.
            withContext(Dispatchers.Main) {
                setUpRecycler(bitmapList)
            }
        }
    }

    private fun setUpRecycler(pages: ArrayList<Bitmap>) {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = PageAdapter(pages)
    }

    /**
     * Supplies one row for each bitmap, and each row's ZoomImageView receives its bitmap on bind.
     */
    class PageAdapter(private val bitmapList: List<Bitmap>) :
        RecyclerView.Adapter<PageAdapter.PageViewHolder>() {
        class PageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val imageView: ZoomImageView = view.findViewById(R.id.page)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.pdf_page_item, parent, false)
            return PageViewHolder(view)
        }

        override fun getItemCount(): Int {
            return bitmapList.size
        }

        override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
            val element = bitmapList[position]
            holder.imageView.setImageBitmap(element)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PdfViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //get url
        val url = intent.extras?.getString("url")
        // Without a url, nothing is downloaded or rendered.
        if (url != null) {
            loadPdf(url)
        }
    }

    /**
     * Runs on every resume. It only shows a message and neither starts nor retries a download.
     */
    override fun onResume() {
        super.onResume()
        //check if has internet
        if (!NetworkUtil.isNetworkAvailable(this)) {
            NetworkUtil.showNoInternetMessage(binding.root, this)
        }
    }

    override fun onStop() {
        super.onStop()

        //on closed activity
        val activityName = this::class.java.name
        AnalyticsManager.logEventWithParam(this, "activity_is_closed", "activity_name", activityName)
    }
}
