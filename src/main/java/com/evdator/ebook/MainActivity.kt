/*
 * Decides at app start where to send the user. A deep link logs in and opens the home screen. A
 * plain launch checks connectivity, a policy request and the stored token, then syncs categories
 * and read books before opening home, or falls back to login. onCreate must run first, since it
 * creates disposeBag, which every later subscription joins; onResume then creates the
 * DeepLinkHandler once, and its callbacks start either branch. Each branch ends by starting
 * another activity and finishing this one, or by a dialog whose action finishes it.
 */
package com.evdator.ebook

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.annotation.StringRes
import com.evdator.ebook.api.API
import com.evdator.ebook.ui.EvdatorActivity
import com.evdator.ebook.ui.home.HomeActivity
import com.evdator.ebook.ui.home.api.HomeAPI
import com.evdator.ebook.ui.login.LoginActivity
import com.evdator.ebook.ui.setting.DeviceManagerActivity
import com.google.firebase.messaging.FirebaseMessaging
import common.dateFor
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.login.LoginViewModel
import navigation.NavigationUtil
import app.network.NetworkErrors
import repository.CategoryRepository
import app.data.Prefs
import app.sync.ReadBookManager
import app.util.DeepLinkHandler
import app.util.ThemeUtils
import app.util.ViewUtils
import java.text.SimpleDateFormat

class MainActivity : EvdatorActivity() {
    /**
     * Supplies loginByDeepLink for the deep-link branch; viewModels ties its lifetime to this
     * activity.
     */
    private val viewModel by viewModels<LoginViewModel>()
    /**
     * JvmField exposes homeApi to Java callers as a plain field with no getter.
     */
    @JvmField
    val homeApi = HomeAPI()
    /**
     * Set in onCreate and disposed in onDestroy; every subscription below is added here, so none
     * may start before onCreate.
     */
    lateinit var disposeBag: CompositeDisposable
    private val api: API = API()
    /**
     * Null until the first onResume; moveHome reads its handled flag, which is passed as null when
     * no handler exists.
     */
    var linkHandler: DeepLinkHandler? = null

    /**
     * Receives the outcome of DeepLinkHandler.handleIntent, and each method leads to a different
     * route: deep-link login, normal start, or login screen.
     */
    private val authListener = object : DeepLinkHandler.Callback {
        override fun onLink(cpCode: String, bookCode: String) {
            // On success the returned book code goes to moveHome; any error goes to
            // handleLoginError, which expects a "token:code" message.
            viewModel.loginByDeepLink(cpCode, bookCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { resultBookCode ->
                        moveHome(resultBookCode)
                    },
                    {
                        handleLoginError(it)
                    }
                ).addTo(disposeBag)
        }

        override fun onNoAction() {
            // Without a deep link the normal start path begins with the connectivity check.
            checkConnection(this@MainActivity)
        }

        override fun onError(@StringRes messageId: Int) {
            NavigationUtil.showToast(this@MainActivity, getString(messageId))
            moveLogin()
        }
    }

    @JvmField var coroutineScope: Job? = null

    /**
     * The book code and viewer flag travel as extras; clear-top with single-top reuses an existing
     * home activity instead of stacking a new one, and finish removes this screen from the back
     * stack.
     */
    fun moveHome(bookCode: String?) {
        val intent = Intent().apply {
            putExtra("BOOKCODE", bookCode)
            putExtra("viewer", linkHandler?.handled)
            setClass(applicationContext, HomeActivity::class.java)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        startActivity(intent)
        finish()
    }

    fun handleLoginError(error: Throwable) {
        // Example: a message "abc:-102" gives authToken "abc" and loginResult -102, which equals
        // ERROR_LOGIN_DEVICE_OVER and opens the device manager with that token. The message has to
        // hold a colon followed by an integer for this parsing to succeed.
        val authToken = error.localizedMessage.split(":")[0]
        val loginResult = error.localizedMessage.split(":")[1].toInt()
        when (loginResult) {
            ERROR_LOGIN_DEVICE_OVER -> {
                Toast.makeText(
                    this@MainActivity,
                    getString(R.string.st_alert_005),
                    Toast.LENGTH_LONG
                ).show()
                // The request code comes back through onActivityResult, which shows a toast and
                // moves to login whatever the result code was.
                startActivityForResult(
                    Intent(this@MainActivity, DeviceManagerActivity::class.java).apply {
                        putExtra("TEMP_AUTH_TOKEN", authToken)
                        putExtra("login_result", loginResult)
                    }, LOGIN_REQUEST_CODE
                )
            }
            else -> {
                // Any other refusal (no token on a first start, an ended session) opens the login.
                moveLogin()
            }
        }
    }

    /**
     * Works in two stages: first whether the active network offers internet, then whether it is
     * validated; only the second stage chooses between the policy request and the error dialog.
     */
    fun checkConnection(ctx: MainActivity) {
        val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val isConnected: Boolean =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val activeNetwork = cm.activeNetwork
                if (activeNetwork != null) {
                    val caps = cm.getNetworkCapabilities(activeNetwork)
                    caps?.hasCapability(
                        NetworkCapabilities.NET_CAPABILITY_INTERNET
                    ) ?: false
                } else false
            } else {
                @Suppress("DEPRECATION")
                cm.activeNetworkInfo?.isConnected ?: false
            }
        // With no connection the token route still runs directly, skipping the policy request and
        // the validation check.
        if (!isConnected) {
            ctx.routeByToken()
            return
        }
        // On M and later the system's VALIDATED capability answers at once; older versions get the
        // answer asynchronously from the ping below.
        val hasValidated: Boolean =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val activeNetwork = cm.activeNetwork
                if (activeNetwork != null) {
                    val caps = cm.getNetworkCapabilities(activeNetwork)
                    caps?.hasCapability(
                        NetworkCapabilities.NET_CAPABILITY_VALIDATED
                    ) ?: false
                } else false
            } else {
                // Older devices: check reachability with a single ping
                Single.fromCallable {
                    // The ping blocks, so it runs on the io scheduler; a non-zero exit code or any
                    // exception counts as unreachable, and routing resumes on the main thread.
                    try {
                        val p = Runtime.getRuntime().exec("/system/bin/ping -c 1 8.8.8.8")
                        val exit = p.waitFor()
                        exit == 0
                    } catch (_: Exception) {
                        false
                    }
                }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { reachable -> routeByValidation(ctx, reachable) },
                        { routeByValidation(ctx, false) }
                    ).addTo(ctx.disposeBag)
                // Returning here means routeByValidation runs only from the subscription, once the
                // ping finishes.
                return
            }

        routeByValidation(ctx, hasValidated)
    }

    /**
     * The policy request's result is ignored: success and failure both continue to routeByToken.
     * Without validation, the dialog's action finishes the activity and the start ends there.
     */
    private fun routeByValidation(ctx: MainActivity, hasValidated: Boolean) {
        if (hasValidated) {
            api.GetPolicyList("P", 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        ctx.routeByToken()
                    }, {
                        ctx.routeByToken()
                    }
                ).addTo(ctx.disposeBag)
        } else {
            val errorMessage = ctx.getString(R.string.ml_alert_024)
            ctx.showAcceptDialog(errorMessage, false) { ctx.finish() }
        }
    }

    /**
     * A blank token means no session, so login opens; otherwise the push topic is subscribed and
     * category sync starts in a coroutine.
     */
    fun routeByToken() {
        val authToken = ReadBookManager.getToken()
        if (authToken.isBlank()) {
            moveLogin()
        } else {
            subscribeCpTopic()
            GlobalScope.launch {
                syncCategories()
            }
        }
    }

    /**
     * The stored CP code is used as the topic name; a null or blank code subscribes to nothing.
     */
    fun subscribeCpTopic() {
        val cpCodeCP = Prefs.getStringOrNull("KEY_CP_CODE")
        if (cpCodeCP.isNullOrBlank()) {
            // no action
        } else {
            FirebaseMessaging.getInstance().subscribeToTopic(cpCodeCP)
        }
    }

    /**
     * Both outcomes open home with an empty book code, so a failed read-book request does not
     * block start-up.
     */
    fun loadReadBookList(authToken: String, lastSyncDate: String) {
        val disposable = homeApi.GetReadBookList(authToken, lastSyncDate, 1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    moveHome("")
                },
                {
                    moveHome("")
                }
            )
        disposable.addTo(disposeBag)
    }

    fun syncCategories() {
        val authToken: String = ReadBookManager.getToken()
        // A blank token sends the user to login before any request is made.
        if (authToken.isBlank()) {
            moveLogin()
            return
        }
        // An empty lastSyncDate is sent unless both flags are true and the category list already
        // holds entries; then the stored sync date is used. Example: both flags true but a null or
        // empty list still sends "".
        var lastSyncDate = ""
        val updateFilePath = Prefs.getBoolean("KEY_READ_BOOK_UPDATE_FILE_SIZE", false)
        val categoryRenew = Prefs.getBoolean("KEY_CATEGORY_RENEW", false)
        if (updateFilePath && categoryRenew) {
            if (CategoryRepository.categoryList.value != null &&
                CategoryRepository.categoryList.value!!.isNotEmpty()
            ) {
                lastSyncDate = Prefs.getString("KEY_CATEGORY_LAST_SYNC_DATE", "")
            }
        }

        val currentDate = dateFor("yyyy-MM-dd HH:mm:ss")
        val currentDateString = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(currentDate)
        // The new sync time is stored before the request is sent, so the next start uses it
        // whether or not this request succeeds.
        Prefs.putString("KEY_CATEGORY_LAST_SYNC_DATE", currentDateString)

        val disposable: Disposable = homeApi.GetCategory(authToken, lastSyncDate, 1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                    // The read-book list loads after the category request either way, with the
                    // same lastSyncDate; the answer's categories are stored first.
                    app.data.CategoryRefreshCallback(this, authToken, lastSyncDate, categoryRenew),
                {
                    // A failed category request still loads the read-book list, which then leads
                    // to moveHome.
                    loadReadBookList(authToken, lastSyncDate)
                })
        disposable.addTo(disposeBag)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == LOGIN_REQUEST_CODE) {
            NavigationUtil.showToast(this, getString(R.string.deep_link_error_result_device_over))
            moveLogin()
        }
    }

    override fun onResume() {
        super.onResume()

        // onResume runs each time the activity returns to the foreground, such as after the device
        // manager closes; this guard keeps the intent from being handled a second time.
        if (linkHandler != null) {
            return
        }
        linkHandler = DeepLinkHandler(this, intent, authListener).apply {
            handleIntent()
        }
    }

    /**
     * After a 100 ms delay in a coroutine, login starts with clear-top and single-top flags and
     * this activity finishes.
     */
    fun moveLogin() {
        GlobalScope.launch {
            delay(100L)
            Intent().apply {
                setClass(applicationContext, LoginActivity::class.java)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }.also {
                startActivity(it)
            }
            finish()
        }
    }

    /**
     * Sets immersive full-screen mode and, from P on, lets the layout extend into the display
     * cutout on short edges.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThemeUtils.applyStatusBarColor(this, ThemeUtils.StatusBarColor.BASE_STATUS_BAR)
        ViewUtils.setImmersive(this, true)
        setContentView(R.layout.activity_main)
        // hide status bar
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_FULLSCREEN
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LOW_PROFILE)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        // It must exist before onResume lets the deep-link handler start subscriptions.
        disposeBag = CompositeDisposable()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels pending requests so their callbacks cannot route after the activity is gone.
        disposeBag.dispose()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // The flags are applied again each time focus returns; this set adds LAYOUT_FULLSCREEN
            // and leaves out LOW_PROFILE compared with onCreate.
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        }
    }

    /** Opens the page of the book named by bookCode (the home screen on that book; null: home). */
    fun openPage(bookCode: String?) = moveHome(bookCode)

    companion object {
        /** The tab the home screen opens on. */
        const val DEFAULT_TAB = 0
        /** Launch flags the start-screen callbacks read as "none". */
        const val NO_FLAGS = 0
        // Links the device-manager request in handleLoginError to the check in onActivityResult.
        private const val LOGIN_REQUEST_CODE = 111
        // Compared with the integer parsed after the colon in a login error message.
        private const val ERROR_LOGIN_DEVICE_OVER = -102
    }
}
