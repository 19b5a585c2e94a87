/*
 * Base activity for the app's screens. It themes itself from the system night mode and a saved
 * accent color, provides the dialog helpers that screens and click handlers call, and routes
 * bottom-bar, toolbar and hardware-key input. Every dialog uses dialogThemeRes, which stays 0
 * until onCreate picks the light or dark alert theme. Actions that need the network go through
 * checkNetworkThen, which can stop at a no-connection alert or a mobile-data prompt before the
 * action runs. Paging keys reach the screen through keyController only when it is set. Each
 * instance subscribes to the shared loaderRegistry in onCreate and disposes that subscription in
 * onDestroy.
 */
package com.evdator.ebook.ui

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.click.ConfirmClickListener
import app.click.DialogClickDispatcher
import app.click.DispatchingClickListener
import app.click.DoingClickListener
import app.click.BooleanClickListener
import app.click.OpenPurchaseSearchAction
import app.click.VolumeKeyTipDismissListener
import app.data.Prefs
import app.dispatch.ActionType
import app.listeners.DispatchCallback
import app.listeners.KeyController
import app.util.ThemeUtils
import com.evdator.ebook.R
import com.evdator.ebook.db.data.MyBook
import com.evdator.ebook.ui.home.HomeActivity
import com.evdator.ebook.ui.purchase.PurchaseActivity
import com.evdator.ebook.ui.push.PushActivity
import com.evdator.ebook.ui.readinglounge.ReadingLoungeActivity
import com.evdator.ebook.ui.setting.SettingActivity
import taldatro.ReaderState
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

open class EvdatorActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Holds the handle returned by loaderRegistry.subscribe in onCreate so onDestroy can call dispose() on it.
     */
    private var disposable: Disposable? = null
    /**
     * Passed as the theme to every AlertDialog.Builder here. With a value of 0 the builder
     * resolves the alert theme from the activity itself.
     */
    var dialogThemeRes = 0
    /**
     * Receives the paging and menu keys in onKeyDown and onKeyUp. While it is null, those keys
     * fall through to super.
     */
    var keyController: KeyController? = null
    /**
     * The exit toast now showing, kept so that a later back press, or leaving a non-root screen,
     * can cancel it before a new one replaces it.
     */
    private var exitToast: Toast? = null
    /**
     * Time in milliseconds of the back press that last showed the exit toast. A value of 0 means
     * no press yet on this instance.
     */
    private var lastBackPressTime = 0L
    /**
     * Set by every onKeyDown, whatever the key, and cleared by the next onKeyUp.
     */
    private var volumeKeyPressed = false

    /**
     * Yes and no both report to doing, each through its own BooleanClickListener built with a
     * different index. No cancel listener is set, so dismissing with back or an outside tap
     * (allowed when cancelable) never calls doing.
     */
    fun showConfirmDialog(
        msg: String, cancelable: Boolean = true,
        doing: (Boolean) -> Unit
    ) {
        AlertDialog.Builder(this@EvdatorActivity, dialogThemeRes)
            .setMessage(msg)
            .setCancelable(cancelable)
            .setPositiveButton(R.string.yes, BooleanClickListener(doing, 0))
            .setNegativeButton(R.string.no, BooleanClickListener(doing, 1))
            .show()
    }

    /** Yes/no dialog of a message resource; [onConfirm] runs on yes only. */
    fun showConfirmDialog(msgId: Int, onConfirm: () -> Unit) {
        showConfirmDialog(getString(msgId)) { if (it) onConfirm() }
    }

    /**
     * Accept and cancel pass doing to two different listener types. There is no neutral button,
     * and cancelling the dialog reports nothing to doing.
     */
    fun showAcceptCancelDialog(msgId: Int, cancelable: Boolean = true, doing: (Boolean) -> Unit) {
        AlertDialog.Builder(this@EvdatorActivity, dialogThemeRes)
            .setMessage(msgId)
            .setCancelable(cancelable)
            .setPositiveButton(R.string.accept, ConfirmClickListener(doing))
            .setNegativeButton(R.string.cancel, DialogClickDispatcher(doing, 0))
            .show()
    }

    /**
     * Accept/cancel dialog under the name the click handlers use; [listener] gets true for accept.
     * It takes the handlers' Java-written Function1 lambdas as they are.
     */
    fun showCancelableDialog(msgId: Int, cancelable: Boolean = true, listener: (Boolean) -> Any?) {
        // The wrapper drops listener's return value so that it fits the Unit callback.
        showAcceptCancelDialog(msgId, cancelable) { listener(it) }
    }

    /**
     * A message with one accept button, under the name the report screens' click handlers use;
     * [listener] runs on accept. It takes their Java-written Function0 lambdas as they are.
     */
    fun showCancelableDialog(msg: String, cancelable: Boolean, listener: () -> Any?) {
        showAcceptDialog(msg, cancelable) { listener() }
    }

    /** Runs [action] now, on this screen; the call the click dispatchers make. */
    fun runAction(action: () -> Any?) {
        action()
    }

    /**
     * A null listener makes accept only dismiss the dialog. Because setCancelable is not called,
     * the builder's default cancelable setting applies.
     */
    fun showMessageDialog(msgId: Int) {
        AlertDialog.Builder(this@EvdatorActivity, dialogThemeRes)
            .setMessage(msgId)
            .setPositiveButton(R.string.accept, null)
            .show()
    }

    /**
     * doing runs only from the accept button, through DoingClickListener. Cancelling the dialog
     * skips it.
     */
    fun showAcceptDialog(msg: String, cancelable: Boolean = true, doing: () -> Unit) {
        AlertDialog.Builder(this@EvdatorActivity, dialogThemeRes)
            .setMessage(msg)
            .setCancelable(cancelable)
            .setPositiveButton(R.string.accept, DoingClickListener(doing, 0))
            .show()
    }

    /**
     * Same wiring as showConfirmDialog, but the message may be null and the builder's default
     * cancelable setting applies.
     */
    fun showYesNoDialog(msg: String?, doing: (Boolean) -> Unit) {
        AlertDialog.Builder(this, dialogThemeRes)
            .setMessage(msg)
            .setPositiveButton(R.string.yes, BooleanClickListener(doing, 0))
            .setNegativeButton(R.string.no, BooleanClickListener(doing, 1))
            .show()
    }

    /**
     * Shows the volume-key guide only while KEY_FIRST_VOLUMNE_KEY_ACTION reads true, which is its
     * default when unset. Returns whether the guide was shown, so that onKeyDown can consume the
     * press instead of paging.
     */
    fun showVolumeKeyGuide(): Boolean {
        val isFirst = Prefs.getBoolean("KEY_FIRST_VOLUMNE_KEY_ACTION", true)
        if (!isFirst) return false
        // Inflated with no parent, so the whole view is handed to the dialog through setView.
        val inflater = LayoutInflater.from(this)
            .inflate(R.layout.volume_key_guide, null)
        val builder = AlertDialog.Builder(this, dialogThemeRes)
            .setView(inflater)
        val dialog = builder.create()
        // What happens on dismiss is left to VolumeKeyTipDismissListener. This method never writes
        // the preference itself.
        dialog.setOnDismissListener(VolumeKeyTipDismissListener.INSTANCE)
        // The accept button needs the created dialog instance, so create() has to come before this
        // line and show() after it.
        inflater.findViewById<TextView>(R.id.btn_accept).setOnClickListener(DispatchingClickListener(dialog, 0))
        dialog.show()
        return true
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Only the task root runs the double-press exit. On other screens the toast is cancelled,
        // ExitHelper is cleared and super closes the screen.
        if (isTaskRoot.not()) {
            exitToast?.cancel()
            ExitHelper.clear()
            super.onBackPressed()
            return
        }
        // Example: a press at t=1000 stores the time, and a press at t=2500 (1500 ms later) exits.
        // A second press at t=3500 (2500 ms later) shows the toast again and stores that time,
        // so a press within 2000 ms of it exits.
        if (lastBackPressTime == 0L) {
            exitToast?.cancel()
            exitToast = Toast.makeText(
                this,
                " \ud55c \ubc88 \ub354 \ub204\ub974\uba74 \uc885\ub8cc\ub429\ub2c8\ub2e4.",
                Toast.LENGTH_LONG
            )
            exitToast?.show()
            lastBackPressTime = System.currentTimeMillis()
        } else {
            // A press more than 2000 ms after the stored one counts as a fresh first press.
            if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
                exitToast?.cancel()
                exitToast = Toast.makeText(
                    this,
                    " \ud55c \ubc88 \ub354 \ub204\ub974\uba74 \uc885\ub8cc\ub429\ub2c8\ub2e4.",
                    Toast.LENGTH_LONG
                )
                exitToast?.show()
                lastBackPressTime = System.currentTimeMillis()
            } else {
                // Inside the 2000 ms window, shared exit and reader state are cleared before the
                // root screen finishes.
                exitToast?.cancel()
                ExitHelper.clear()
                // ReaderState is reset only on this double-press exit, never when a non-root
                // screen closes.
                ReaderState.getInstance().reset()
                finish()
            }
        }
    }

    /**
     * Handles clicks from the views registered by initCommonViews. A null view, or an id not
     * listed, does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.fl_bottom_home -> {
                // CLEAR_TOP with SINGLE_TOP reuses an existing HomeActivity in this task and
                // closes the screens above it rather than stacking a new copy. Passing 0 to
                // overridePendingTransition removes the switch animation. The other tabs follow
                // the same pattern.
                startActivity(
                    Intent(applicationContext, HomeActivity::class.java)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                )
                overridePendingTransition(0, 0)
            }

            R.id.fl_bottom_library -> {
                startActivity(
                    Intent(applicationContext, PurchaseActivity::class.java)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                )
                overridePendingTransition(0, 0)
            }

            R.id.fl_bottom_lounge -> {
                // Device-type build check: e-ink builds open the search action instead
                if ("standard" == "eink") {
                    checkNetworkThen(OpenPurchaseSearchAction(this))
                } else {
                    startActivity(
                        Intent(applicationContext, ReadingLoungeActivity::class.java)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    )
                    overridePendingTransition(0, 0)
                }
            }

            R.id.fl_bottom_set -> {
                startActivity(
                    Intent(applicationContext, SettingActivity::class.java)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                )
                overridePendingTransition(0, 0)
            }

            R.id.iv_toolbar_notice -> {
                // Opening notices requires a connection, so the launch is passed to
                // checkNetworkThen as a lambda.
                checkNetworkThen {
                    startActivity(
                        Intent(applicationContext, PushActivity::class.java)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    )
                    overridePendingTransition(0, 0)
                }
            }

            R.id.iv_toolbar_search -> {
                // Search is wrapped as an action object so that the same connection check and data
                // prompt apply.
                checkNetworkThen(OpenPurchaseSearchAction(this))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The mask keeps only the night bits. For example, uiMode 0x21 (UI_MODE_NIGHT_YES 0x20
        // with UI_MODE_TYPE_NORMAL 0x01) gives 0x20 and stores true, while NIGHT_NO or
        // NIGHT_UNDEFINED stores false. The preference is written before ThemeUtils.isNightMode is
        // consulted below.
        resources?.configuration?.uiMode?.let {
            when (Configuration.UI_MODE_NIGHT_MASK and it) {
                Configuration.UI_MODE_NIGHT_YES -> Prefs.putBoolean("KEY_USE_SYSTEM_MODE", true)
                Configuration.UI_MODE_NIGHT_NO, Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                    Prefs.putBoolean("KEY_USE_SYSTEM_MODE", false)
                }
            }
        }

        // Sets the base theme and the matching alert theme. dialogThemeRes is assigned here and
        // nowhere else in this class.
        if (ThemeUtils.isNightMode()) {
            setTheme(R.style.Theme_Evdator_Dark)
            dialogThemeRes = R.style.Theme_AppCompat_Dialog_Alert
        } else {
            setTheme(R.style.Theme_Evdator_Light)
            dialogThemeRes = R.style.Theme_AppCompat_Light_Dialog_Alert
        }
        // Normalizes the saved accent color. Null or blank falls back to
        // ThemeUtils.getPrimaryColorHex(), and a missing '#' is added, so a saved "2D80D3" becomes
        // "#2D80D3" and selects the BLUE theme below.
        val colorHex = Prefs.getStringOrNull("KEY_SAVE_MAIN_COLOR").let {
            if (it.isNullOrBlank()) {
                ThemeUtils.getPrimaryColorHex()
            } else {
                if (it.startsWith("#").not()) {
                    "#$it"
                } else {
                    it
                }
            }
        }
        // Matching is on the exact string, so case matters: "#2d80d3" matches no case and gets the
        // plain Dark or Light theme.
        setTheme(
            when (colorHex) {
                "#18B542" -> {
                    if (ThemeUtils.isNightMode()) R.style.Theme_Evdator_Dark_GREEN else R.style.Theme_Evdator_Light_GREEN
                }

                "#2D80D3" -> {
                    if (ThemeUtils.isNightMode()) R.style.Theme_Evdator_Dark_BLUE else R.style.Theme_Evdator_Light_BLUE
                }

                "#875FD3" -> {
                    if (ThemeUtils.isNightMode()) R.style.Theme_Evdator_Dark_PURPLE else R.style.Theme_Evdator_Light_PURPLE
                }

                "#C2845E" -> {
                    if (ThemeUtils.isNightMode()) R.style.Theme_Evdator_Dark_BROWN else R.style.Theme_Evdator_Light_BROWN
                }

                "#F23E4F" -> {
                    if (ThemeUtils.isNightMode()) R.style.Theme_Evdator_Dark_RED else R.style.Theme_Evdator_Light_RED
                }

                "#FCBE07" -> {
                    if (ThemeUtils.isNightMode()) R.style.Theme_Evdator_Dark_YELLOW else R.style.Theme_Evdator_Light_YELLOW
                }

                else -> {
                    // Any other color, including a primary color that is not one of the six
                    // listed, uses the plain theme for the current mode.
                    if (ThemeUtils.isNightMode()) R.style.Theme_Evdator_Dark else R.style.Theme_Evdator_Light
                }
            }
        )

        // Subscribes this screen to the shared loaderRegistry. A PublishSubject delivers only
        // values emitted after this point, so anything sent before onCreate is missed.
        disposable = loaderRegistry
            .subscribe(
                DispatchCallback(this, 2)
            )
    }

    /**
     * Runs action only when a network is up. On mobile or WiMAX data, and only while
     * KEY_DATA_POPUP is on, it first asks the user and runs action only if they accept. With no
     * network, ml_alert_034 is shown and action is dropped.
     */
    fun checkNetworkThen(action: () -> Any?) {
        val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On API 23 and above, connected means the active network reports NET_CAPABILITY_INTERNET;
        // no active network, or no capabilities for it, counts as disconnected. Older versions use
        // the deprecated NetworkInfo.isConnected.
        val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            manager.activeNetwork?.let { network ->
                manager.getNetworkCapabilities(network)
                    ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            } ?: false
        } else {
            @Suppress("DEPRECATION")
            manager.activeNetworkInfo?.isConnected ?: false
        }
        if (isConnected.not()) {
            // Returns the Unit result of the dialog call. IgnoreBooleanCallback ignores the
            // answer, so action never runs on this path.
            return showAcceptCancelDialog(R.string.ml_alert_034, doing = IgnoreBooleanCallback)
        }

        @Suppress("DEPRECATION")
        val type = (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.type
        @Suppress("DEPRECATION")
        if ((ConnectivityManager.TYPE_MOBILE == type || ConnectivityManager.TYPE_WIMAX == type)
            && Prefs.getBooleanOrFalse("KEY_DATA_POPUP")) {
            // Accepting turns KEY_DATA_POPUP off through DataPopupCallback, so the next call on
            // mobile data runs without asking. Cancelling drops the action.
            showAcceptCancelDialog(R.string.ml_alert_003, doing = DataPopupCallback { action() })
        } else {
            action()
        }
    }

    fun downloadBook(purchase: MyBook) {
        // Downloads go through the same connection and data checks. BookSaveAction enqueues the
        // book only when it has a code.
        checkNetworkThen(BookSaveAction(purchase))
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Stops loaderRegistry emissions from reaching this destroyed screen. The field is null
        // only if onCreate never reached the subscribe call.
        disposable?.dispose()
    }

    /**
     * For ActionType.PERMISSION, stores false under KEY_FIRST_PERMISSION_ACTION so later reads of
     * that flag see it as already shown.
     */
    fun markPermissionShown(type: ActionType) = when (type) {
        ActionType.PERMISSION -> Prefs.putBoolean("KEY_FIRST_PERMISSION_ACTION", false)
    }

    /**
     * A, PAGE_DOWN, DPAD down and DPAD right page forward; B, PAGE_UP, DPAD up and DPAD left page
     * back; MENU returns handleMenu's result. Each of these falls back to super when keyController
     * is null.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        volumeKeyPressed = true
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                // run is inline, so each return here exits onKeyDown itself. With volume paging
                // on, a press that shows the guide is consumed. With it off, the stream is set to
                // music and super adjusts the volume. Only the paging path reaches the trailing
                // true.
                return keyController?.run {
                    if (Prefs.getBoolean("KEY_VOLUM_MOVE", false)) {
                        if (showVolumeKeyGuide()) return true
                        movePrevious()
                    } else {
                        setVolumeControlStream(AudioManager.STREAM_MUSIC)
                        return super.onKeyDown(keyCode, event)
                    }
                    true
                } ?: kotlin.run {
                    // Without a keyController, volume keys keep their platform behavior.
                    super.onKeyDown(keyCode, event)
                }
            }

            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                // Mirrors VOLUME_UP, but pages forward instead of back.
                return keyController?.run {
                    if (Prefs.getBoolean("KEY_VOLUM_MOVE", false)) {
                        if (showVolumeKeyGuide()) return true
                        moveNext()
                    } else {
                        setVolumeControlStream(AudioManager.STREAM_MUSIC)
                        return super.onKeyDown(keyCode, event)
                    }
                    true
                } ?: kotlin.run {
                    super.onKeyDown(keyCode, event)
                }
            }

            KeyEvent.KEYCODE_A -> {
                // A and B page even when volume paging is off; only the volume keys depend on
                // KEY_VOLUM_MOVE.
                return keyController?.run {
                    moveNext()
                    true
                } ?: kotlin.run {
                    super.onKeyDown(keyCode, event)
                }
            }

            KeyEvent.KEYCODE_B -> {
                return keyController?.run {
                    movePrevious()
                    true
                } ?: kotlin.run {
                    super.onKeyDown(keyCode, event)
                }
            }

            KeyEvent.KEYCODE_MENU -> {
                return keyController?.run {
                    // handleMenu's result is returned unchanged, so it decides whether the menu
                    // key is consumed.
                    handleMenu()
                } ?: kotlin.run {
                    super.onKeyDown(keyCode, event)
                }
            }

            KeyEvent.KEYCODE_PAGE_UP -> {
                return keyController?.run {
                    movePrevious()
                    true
                } ?: kotlin.run {
                    super.onKeyDown(keyCode, event)
                }
            }

            KeyEvent.KEYCODE_PAGE_DOWN -> {
                return keyController?.run {
                    moveNext()
                    true
                } ?: kotlin.run {
                    super.onKeyDown(keyCode, event)
                }
            }

            KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_LEFT -> {
                return keyController?.run {
                    movePrevious()
                    true
                } ?: kotlin.run {
                    super.onKeyDown(keyCode, event)
                }
            }

            KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT -> {
                return keyController?.run {
                    moveNext()
                    true
                } ?: kotlin.run {
                    super.onKeyDown(keyCode, event)
                }
            }

            else -> {
                return super.onKeyDown(keyCode, event)
            }
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Key-up paging is only handled while no key-down has been received
        if (volumeKeyPressed) {
            volumeKeyPressed = false
            return super.onKeyUp(keyCode, event)
        }
        // Uses the same key-to-direction mapping as onKeyDown, without the volume and menu keys.
        when (keyCode) {
            KeyEvent.KEYCODE_A -> {
                return keyController?.run {
                    moveNext()
                    true
                } ?: kotlin.run {
                    super.onKeyUp(keyCode, event)
                }
            }

            KeyEvent.KEYCODE_B, KeyEvent.KEYCODE_PAGE_UP -> {
                return keyController?.run {
                    movePrevious()
                    true
                } ?: kotlin.run {
                    super.onKeyUp(keyCode, event)
                }
            }

            KeyEvent.KEYCODE_PAGE_DOWN -> {
                return keyController?.run {
                    moveNext()
                    true
                } ?: kotlin.run {
                    super.onKeyUp(keyCode, event)
                }
            }

            KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_LEFT -> {
                return keyController?.run {
                    movePrevious()
                    true
                } ?: kotlin.run {
                    super.onKeyUp(keyCode, event)
                }
            }

            KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT -> {
                return keyController?.run {
                    moveNext()
                    true
                } ?: kotlin.run {
                    super.onKeyUp(keyCode, event)
                }
            }

            else -> {
                return super.onKeyUp(keyCode, event)
            }
        }
    }

    /**
     * Wires the views the main screens share, the bottom bar and the toolbar's notice and search
     * buttons, to onClick. A screen that lacks one of them skips it.
     */
    fun initCommonViews() {
        val ids = intArrayOf(
            R.id.fl_bottom_home, R.id.fl_bottom_library, R.id.fl_bottom_lounge, R.id.fl_bottom_set,
            R.id.iv_toolbar_notice, R.id.iv_toolbar_search
        )
        for (id in ids) {
            findViewById<View>(id)?.setOnClickListener(this)
        }
    }

    /**
     * Builds a custom tab view carrying the given title. Because the layout is inflated with a
     * null root, its root layout params are not applied until the tab is attached.
     */
    fun createTabView(tabText: String?): View {
        val tabView = LayoutInflater.from(this).inflate(R.layout.tab_layout, null)
        val tabTextView: TextView = tabView.findViewById(R.id.tv_tab_title)
        tabTextView.text = tabText
        return tabView
    }

    companion object {
        /**
         * One subject shared by every EvdatorActivity instance, so each live screen's subscription
         * receives the same emissions.
         */
        @JvmField val loaderRegistry = PublishSubject.create<Unit>()

        /**
         * showAcceptDialog as Java callers reach it with Kotlin's default-argument mask: bit 2 set
         * means cancelable takes its default (true).
         */
        @JvmStatic
        fun showAcceptDialogDefault(activity: EvdatorActivity, msg: String, cancelable: Boolean, doing: () -> Any?, mask: Int, marker: Any?) {
            // Example: mask 2 or 3 makes cancelable true whatever was passed, while mask 0 or 1
            // keeps the passed value.
            activity.showAcceptDialog(msg, if (mask and 2 != 0) true else cancelable) { doing() }
        }

        /**
         * showConfirmDialog of activity as Java callers reach it with Kotlin's default-argument mask:
         * bit 2 set means cancelable takes its default (true).
         */
        @JvmStatic
        fun showConfirmDialog(activity: EvdatorActivity, msg: String, cancelable: Boolean, doing: Function1<Any?, Any?>, mask: Int, marker: Any?) {
            // Same mask rule as above. The Boolean answer reaches doing as Any?, and doing's
            // result is discarded.
            activity.showConfirmDialog(msg, if (mask and 2 != 0) true else cancelable) { doing.invoke(it) }
        }

        /** showAcceptDialogDefault, under the name the report editor's Java listeners call. */
        @JvmStatic
        @JvmName("showAcceptDialogDefault\$default")
        fun showAcceptDialogDefaultMasked(activity: EvdatorActivity, msg: String, cancelable: Boolean, doing: () -> Any?, mask: Int, marker: Any?) {
            // Forwards every argument unchanged, the mask included.
            showAcceptDialogDefault(activity, msg, cancelable, doing, mask, marker)
        }
    }
}
