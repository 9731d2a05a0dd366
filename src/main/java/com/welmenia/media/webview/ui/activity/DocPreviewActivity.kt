/*
 * Downloads the document at mJumpUrl into private storage and shows it in an embedded
 * TbsReaderView, with mTitle as the page title. A progress view covers the download. On success,
 * openFile asks the reader whether it supports the file's format, then either opens the file or
 * offers an external app. A failed download or a null URL only shows a toast.
 */
package com.welmenia.media.webview.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.welmenia.media.extensions.intentChooserPdf
import com.welmenia.media.extensions.longToast
import com.welmenia.media.extensions.parseFormat
import com.welmenia.media.extensions.toText
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.style.base.BaseActivity
import com.welmenia.media.style.ui.dialog.DialogManager
import com.welmenia.media.utils.StorageUtils
import com.welmenia.media.utils.download.download
import com.welmenia.media.utils.download.dir.PrivateDocumentsFileDir
import com.welmenia.media.webview.R
import com.welmenia.media.webview.databinding.WebviewActivityDocBinding
import com.tencent.smtt.sdk.TbsReaderView
import java.io.File

class DocPreviewActivity : BaseActivity(R.layout.webview_activity_doc), TbsReaderView.ReaderCallback {
    @JvmField
    var mJumpUrl: String? = null

    @JvmField
    var mTitle: String? = null
    private val binding: WebviewActivityDocBinding by viewBinding()
    private var mTbsReaderView: TbsReaderView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTitleBarLightCompat(binding.titleBar)
        binding.titleBar.setTitle(getTitleCompat(mTitle))
        // The activity is both the reader's context and its callback, and onCallBackAction ignores
        // every event.
        mTbsReaderView = TbsReaderView(this, this)
        binding.fileReadViewRoot.addView(
            mTbsReaderView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
            )
        )
        mJumpUrl?.let { url ->
            binding.progress.visibility = View.VISIBLE
            // The download is tied to lifecycleScope, which is cancelled when the activity is
            // destroyed.
            download(lifecycleScope, url, PrivateDocumentsFileDir) {
                onComplete {
                    binding.progress.visibility = View.GONE
                    // The format passed to the reader is derived from the saved file's path by
                    // parseFormat.
                    openFile(it.path, it.path.parseFormat())
                }
                onError {
                    binding.progress.visibility = View.GONE
                    longToast(getString(R.string.txt_load_file_failed))
                }
            }
        } ?: run {
            longToast(getString(R.string.txt_load_file_failed))
        }
    }

    fun openFile(filePath: String, format: String) {
        // The reader takes the downloaded file path and a scratch directory under the app's
        // private files path.
        val args = Bundle().apply {
            putString("filePath", filePath)
            putString("tempPath", StorageUtils.privateFilesPath)
        }
        // openFile is reached only when preOpen returns true, so a null reader or an unsupported
        // format goes to the dialog instead.
        if (mTbsReaderView?.preOpen(format, false) == true) {
            mTbsReaderView?.openFile(args)
        } else {
            // Confirming the dialog passes the file to a chooser intent, so another installed app
            // can show it.
            DialogManager.showMessageDialog(
                context = this,
                message = toText(R.string.str_request_query_package),
                onConfirm = { startActivity(intentChooserPdf(File(filePath))) }
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the reader view together with the activity.
        mTbsReaderView?.onStop()
    }

    override fun onCallBackAction(integer: Int?, o: Any?, o1: Any?) {}
}
