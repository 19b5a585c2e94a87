/*
 * Hosts the PDF reader screen: it initialises the PDF library, finds the viewer, page-flip, ink,
 * magnifier and capture views and hands them to a shared PdfViewModel, then opens the book. Books
 * whose drmType is "U" go through UnDrmHelper.initBook first; a zero result opens the file on an
 * IO coroutine, while a non-zero result becomes a toast message that closes the screen. Other
 * books are opened directly with Document.Open. Once the book is opened, LiveData observers and an
 * Rx subscription turn view-model events into toasts, finishing, controller, keep-screen-on and
 * immersive changes, and a screen protector runs until onDestroy.
 */
package com.evdator.ebook.ui.viewer.pdf

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.GestureDetector
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.lanbevia.UnDrmHelper
import com.lanbevia.bdbebookengine.data.BDBBookInfo
import com.lanbevia.bdbebookengine.viewer.pdf.ink.BDBPDFInkCaptureView
import com.lanbevia.bdbebookengine.viewer.pdf.ink.BDBPDFInkView
import com.lanbevia.bdbebookengine.viewer.pdf.ink.magnify.BDBMagnifyControlView
import com.lanbevia.bdbpageflip.BDBPageFlipController
import com.lanbevia.bdbpageflip.BDBPageFlipView
import com.lanbevia.bdbpageflip.data.BDB_PAGE_EFFECT
import com.lanbevia.uncapture.UnCapture
import com.evdator.ebook.R
import com.evdator.ebook.ui.EvdatorActivity
import bdb.BdbPaths
import com.radaee.pdf.Document
import com.radaee.pdf.Global
import com.radaee.reader.PDFLayoutView
import engine.EngineContext
import ink.InkHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.pdf.popup.CannotOpenDocumentLambda
import app.pdf.popup.PdfViewModelFactory
import app.data.Prefs
import app.util.ViewUtils
import viewmodel.PdfTouchListener
import viewmodel.PdfViewModel
import java.io.File

class PDFActivity : EvdatorActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Holds the full-screen subscription made in onCreate; onDestroy clears it so the stream stops
     * touching a destroyed window.
     */
    private val disposables = CompositeDisposable()

    /**
     * Set at the end of onCreate and released and nulled in onDestroy, so it is non-null only
     * while protection is running.
     */
    private var screenProtector: UnCapture? = null

    /**
     * The view model is created lazily by the factory, which is given this activity, and it is
     * kept in the activity's ViewModelStore, so it outlives rotation.
     */
    val viewModel by viewModels<PdfViewModel> { PdfViewModelFactory(this) }

    /**
     * Back first closes an open popup; a null isPopupShown counts as closed, so Back then leaves
     * the screen.
     */
    override fun onBackPressed() {
        if (viewModel.isPopupShown.value == true) {
            viewModel.closePopup()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Lazy, so the intent is read on first access; a missing extra fails the non-null cast and
     * throws at that point.
     */
    val bookInfo by lazy {
        intent.getParcelableExtra<Parcelable>("BOOK_INFO_EXTRA") as BDBBookInfo
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the delegate forces the view model to be built now, before any view is attached
        // to it.
        viewModel

        // Licence fields and auto-scaling are static settings on Global, all assigned before
        // Global.Init(this) runs.
        Global.mCompany = "Example Company"
        Global.mEmail = "licensee@company.example"
        Global.mKey = "YOUR_RADAEE_LICENSE_KEY"
        Global.g_auto_scale = true

        Global.Init(this)

        // layoutInDisplayCutoutMode exists only from API 28, so older devices skip it and keep
        // their default cutout handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER
        }
        setContentView(R.layout.activity_pdf)

        // Each cast throws ClassCastException if the layout's view at that id has another type.
        val container = findViewById<View>(R.id.pdf_container) as FrameLayout
        val inkView = findViewById<View>(R.id.ink_view) as BDBPDFInkView
        val layoutView = findViewById<View>(R.id.pdf_viewer) as PDFLayoutView
        val pageFlipView = findViewById<View>(R.id.pdf_page_flip_view) as BDBPageFlipView
        val magnifyView = findViewById<View>(R.id.magnify) as BDBMagnifyControlView
        val captureView = findViewById<View>(R.id.pdf_capture_view) as BDBPDFInkCaptureView

        viewModel.apply {
            pdfViewer = layoutView

            this.pageFlipView = pageFlipView

            // Inside apply, this is the view model, so the helper gets both the ink view and the
            // model.
            inkHelper = InkHelper(inkView, this)

            this.magnifyView = magnifyView

            // Curl is used only when the page effect is CURL and isCurlDisabled is not true; a
            // null flag does not disable it.
            val isCurl = pageEffect == BDB_PAGE_EFFECT.CURL && isCurlDisabled.value != true
            pageFlipController = BDBPageFlipController(
                this@PDFActivity, container, pageFlipView, pageFlipListener, isCurl
            )
            pageContainer = container
        }

        viewModel.apply {
            gestureDetector = GestureDetector(this@PDFActivity, gestureListener)
            // pdfViewer was set in the block above, so let runs and the touch listener gets both
            // the model and the view.
            pdfViewer?.let { it.setOnTouchListener(PdfTouchListener(this, it)) }
        }

        val openCallback = CannotOpenDocumentLambda(this)
        // Only "U" books take the DRM path; any other drmType opens the file directly below.
        if (viewModel.bookInfo.drmType == "U") {
            val helper = UnDrmHelper(EngineContext.instance)
            viewModel.unDrmHelper = helper
            // Download path, book path and device id are set on the helper before initBook is
            // called with the book path.
            helper.setDownloadPath(BdbPaths.CACHE_PATH)
            viewModel.unDrmHelper?.setBookBasePath(BdbPaths.BOOK_PATH)
            viewModel.unDrmHelper?.setDeviceID(EngineContext.bdbListener.getDeviceId())
            val result = viewModel.unDrmHelper?.initBook(viewModel.bookInfo.path, "PDF", false, false)
            // A null result, possible only through the safe calls, ends here with nothing opened
            // and no message.
            if (result != null) {
                if (result != 0L) {
                    val errorMessage = viewModel.errorMessage
                    val context = EngineContext.instance
                    // The code is the result in lowercase hex plus "L": a result of 1 gives "1L"
                    // and the prefix "[0x1L]".
                    val code = result.toString(16) + "L"
                    val prefix = String.format("[0x%s]", code.uppercase())
                    var message = code
                    // Map the DRM error code to a readable message; unknown codes are shown as they are
                    val messageRes = when {
                        code.equals("C1120C00L", true) || code.equals("01120C00L", true) ||
                            code.equals("1120C00L", true) ||
                            code.equals("C1120C01L", true) || code.equals("C1120C02L", true) ||
                            code.equals("C1120C03L", true) || code.equals("C1120C04L", true) ||
                            code.equals("C1120C05L", true) || code.equals("C1120C06L", true) ||
                            code.equals("C1120C07L", true) || code.equals("C1120C08L", true) ||
                            code.equals("C1120C09L", true) || code.equals("C1120C0AL", true) ->
                            R.string.Error_drm_message03
                        // Results 1 to 4 give "1L" to "4L" and share one alert text.
                        code.equals(Integer.toHexString(1) + "L", true) ||
                            code.equals(Integer.toHexString(2) + "L", true) ||
                            code.equals(Integer.toHexString(3) + "L", true) ||
                            code.equals(Integer.toHexString(4) + "L", true) ->
                            R.string.st_alert_013
                        code.equals("C1120001L", true) -> R.string.C1120001L
                        code.equals("C1120002L", true) -> R.string.C1120002L
                        code.equals("C1120003L", true) -> R.string.C1120003L
                        code.equals("C1120004L", true) -> R.string.C1120004L
                        code.equals("C1120005L", true) -> R.string.C1120005L
                        code.equals("C1120006L", true) -> R.string.C1120006L
                        code.equals("C1120007L", true) -> R.string.C1120007L
                        code.equals("C1120008L", true) -> R.string.C1120008L
                        code.equals("C1120009L", true) -> R.string.C1120009L
                        code.equals("C112000AL", true) -> R.string.C112000AL
                        code.equals("C112000BL", true) -> R.string.C112000BL
                        code.equals("C112000CL", true) -> R.string.C112000CL
                        code.equals("C112000DL", true) -> R.string.C112000DL
                        code.equals("C112000EL", true) -> R.string.C112000EL
                        code.equals("C112000FL", true) -> R.string.C112000FL
                        code.equals("C1120010L", true) -> R.string.C1120010L
                        code.equals("C1120011L", true) -> R.string.C1120011L
                        code.equals("C1120012L", true) -> R.string.C1120012L
                        code.equals("C1120013L", true) -> R.string.C1120013L
                        code.equals("C1120014L", true) -> R.string.C1120014L
                        code.equals("C1120015L", true) -> R.string.C1120015L
                        code.equals("C1120016L", true) -> R.string.C1120016L
                        code.equals("C1120017L", true) -> R.string.C1120017L
                        code.equals("C1120018L", true) -> R.string.C1120018L
                        code.equals("C1120019L", true) -> R.string.C1120019L
                        code.equals("C112001AL", true) -> R.string.C112001AL
                        code.equals("C112001BL", true) -> R.string.C112001BL
                        code.equals("C112001CL", true) -> R.string.C112001CL
                        code.equals("C112001DL", true) -> R.string.C112001DL
                        code.equals("C112001EL", true) -> R.string.C112001EL
                        code.equals("C112001FL", true) -> R.string.C112001FL
                        code.equals("C1120020L", true) -> R.string.C1120020L
                        code.equals("C1120021L", true) -> R.string.C1120021L
                        code.equals("C1120022L", true) -> R.string.C1120022L
                        code.equals("C1120023L", true) -> R.string.C1120023L
                        code.equals("C1120024L", true) -> R.string.C1120024L
                        code.equals("C1120026L", true) -> R.string.C1120026L
                        code.equals("C1120400L", true) -> R.string.C1120400L
                        code.equals("C1120401L", true) -> R.string.C1120401L
                        code.equals("C1120402L", true) -> R.string.C1120402L
                        code.equals("C1120403L", true) -> R.string.C1120403L
                        code.equals("C1120404L", true) -> R.string.C1120404L
                        code.equals("C1120405L", true) -> R.string.C1120405L
                        code.equals("C1120406L", true) -> R.string.C1120406L
                        code.equals("C1120407L", true) -> R.string.C1120407L
                        code.equals("C1120408L", true) -> R.string.C1120408L
                        code.equals("C1120409L", true) -> R.string.C1120409L
                        code.equals("C112040AL", true) -> R.string.C112040AL
                        code.equals("C112040BL", true) -> R.string.C112040BL
                        code.equals("C112040CL", true) -> R.string.C112040CL
                        code.equals("C1120800L", true) -> R.string.C1120800L
                        code.equals("C1120801L", true) -> R.string.C1120801L
                        code.equals("C1120802L", true) -> R.string.C1120802L
                        code.equals("C1120803L", true) -> R.string.C1120803L
                        code.equals("C1120808L", true) -> R.string.C1120808L
                        code.equals("fffffc18L", true) -> R.string.M112000FL
                        else -> null
                    }
                    // Only a matched code gets the prefix; an unmatched result such as 5 is shown
                    // as the bare "5L".
                    if (messageRes != null) {
                        message = prefix + context.getString(messageRes)
                    }
                    // The value is set before the observer below is attached; LiveData still hands
                    // it over once the activity is started, so the toast shows and the screen
                    // finishes.
                    errorMessage.value = Pair(message, true)
                } else {
                    val path = viewModel.bookInfo.path
                    // The DRM open runs on an IO thread so initBook's success does not block the
                    // main thread while the file opens.
                    CoroutineScope(Dispatchers.IO).launch {
                        viewModel.openDrmPdf(path, openCallback)
                    }
                }
            }
        } else {
            val path = viewModel.bookInfo.path
            Log.i("reader", "openPdf =  $path")
            val pdfDocument = Document()
            viewModel.document = pdfDocument
            // The second argument to Open is null; its int result is passed on to handleOpenResult
            // below.
            val openResult = pdfDocument.Open(path, null)
            Log.i("reader", String.format("%s/temp%08x.dat", Global.tmp_path, 0))
            File(String.format("%s/temp%08x.dat", Global.tmp_path, 0))
            // mkdirs also creates missing parent folders of the library's temporary path.
            if (!File(Global.tmp_path).exists()) {
                File(Global.tmp_path).mkdirs()
            }
            // The view model reads the open result and uses the callback for a document that could
            // not be opened.
            viewModel.handleOpenResult(openResult, openCallback)
        }

        // The Boolean in the pair chooses whether the toast is followed by closing the screen.
        viewModel.errorMessage.observe(this, Observer<Pair<String, Boolean>> { (message, shouldFinish) ->
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
            if (shouldFinish) {
                finish()
            }
        })

        // Any value posted to finishEvent closes the screen, whatever its content.
        viewModel.finishEvent.observe(this, Observer<Any?> {
            finish()
        })

        viewModel.controllerEvent.observe(this, Observer<Any?> {
            // Each controller event calls setHideController with false and true and isFrontShow
            // false.
            viewModel.setHideController(false, true, isFrontShow = false)
        })

        // The keep-screen-on setting keeps the window awake while the book is open.
        viewModel.keepScreenOn.observe(this, Observer<Boolean> { ViewUtils.setKeepScreenOn(this, it == true) })

        // Volume keys (with KEY_VOLUM_MOVE), page and arrow keys turn the pages.
        keyController = object : app.listeners.KeyController {
            // Backward keys turn to the previous page and forward keys to the next; handleMenu
            // returns false so the menu key is not consumed.
            override fun movePrevious() = viewModel.turnPage(false)
            override fun moveNext() = viewModel.turnPage(true)
            override fun handleMenu() = false
        }

        // Emissions are observed on the main thread because the immersive flags change the window,
        // and each one re-reads KEY_FULL_SCREEN, defaulting to false.
        viewModel.fullScreenEvents.observeOn(AndroidSchedulers.mainThread()).subscribe {
            ViewUtils.setImmersive(this, Prefs.getBoolean("KEY_FULL_SCREEN", false))
        }.addTo(disposables)

        // Block screen capture of the document views
        val protector = UnCapture()
        // The viewer and container are looked up again by id; they are the same views the view
        // model received.
        protector.init(
            this,
            findViewById<View>(R.id.pdf_viewer) as PDFLayoutView,
            findViewById<View>(R.id.pdf_container) as FrameLayout
        )
        protector.startScreenProtect()
        screenProtector = protector
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing stops the full-screen subscription but leaves the container usable.
        disposables.clear()

        // Protection started in onCreate is released here, and the field is nulled so the instance
        // is not kept.
        screenProtector?.releaseScreenProtect()
        screenProtector = null
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A configuration change recreates nothing here; the view model relayouts the existing
        // views.
        viewModel.refreshLayout()
    }

    override fun onPause() {
        super.onPause()
        // Reading is paused first, then isActive goes false, so the model knows the screen is in
        // the background.
        viewModel.pauseReading()
        viewModel.isActive = false
    }

    override fun onResume() {
        super.onResume()
        // isActive is set true again on every resume, including the first after onCreate.
        viewModel.isActive = true
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // isInMultiWindowMode exists only from API 24, and the short-circuit avoids it on older
        // devices, where the result is false.
        val isInMultiWindow = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode
        // Immersive mode is reapplied only when the window gains focus outside multi-window mode,
        // because losing focus can drop those flags.
        if (hasFocus && !isInMultiWindow) {
            ViewUtils.setImmersive(this, Prefs.getBoolean("KEY_FULL_SCREEN", false))
        }
    }
}
