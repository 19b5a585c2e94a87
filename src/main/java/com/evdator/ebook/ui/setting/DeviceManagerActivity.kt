/*
 * Lists the devices linked to the account and lets the user rename or remove them. onCreate sets
 * the layout and resolves the auth token and the login result from the intent. Every onResume
 * fetches the list off the main thread through ActionHandler, TypedRequestFunction and
 * ResultMapper, stores the result in the repository and installs a fresh DeviceAdapter. The
 * adapter reads the repository's items on each bind, and the isCurrentDevice field links rows: it
 * is set by row 0 and read by the rows after it. The list request is tracked in disposables, which
 * onDestroy clears.
 */
package com.evdator.ebook.ui.setting

import androidx.core.content.ContextCompat
import android.annotation.SuppressLint
import android.app.UiModeManager
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.click.ActivityHelper
import app.click.SwitchClickListener
import app.data.ApiDispatcher
import app.data.Prefs
import network.TypedRequestFunction
import app.callback.ActionHandler
import app.result.ResultMapper
import app.settings.DeviceListRepository
import app.settings.DeviceRemoveClickListener
import app.settings.DeviceRenameClickListener
import app.sync.ReadBookManager
import theme.ThemeModeMapper
import theme.ThemeSwitchMap
import app.util.DeviceInfo
import app.util.ThemeUtils
import com.evdator.ebook.R
import com.evdator.ebook.db.data.Device
import com.evdator.ebook.ui.EvdatorActivity
import io.reactivex.rxkotlin.addTo
import com.evdator.ebook.Evdator
import java.text.SimpleDateFormat
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable

/**
 * 연결된 기기 화면
 */
class DeviceManagerActivity : EvdatorActivity() {
    /** The view of that id in this screen (the device-removal callback looks up the count). */
    fun findCachedView(id: Int): View? = findViewById(id)


    // 시작 인텐트의 "login_result" 값
    private var loginResult = 0

    /**
     * Set only while binding position 0, and read by every other row to pick its header and delete
     * message; it keeps its last value until row 0 is bound again.
     */
    @JvmField
    var isCurrentDevice = false

    /**
     * Filled in onCreate; when blank, onResume shows a toast and leaves the screen instead of
     * loading the list.
     */
    @JvmField
    var authToken: String = ""

    // 연결된 기기 목록조회
    @JvmField
    val presenter = DeviceListRepository()

    /** The device list repository, under the name the delete confirmation reads it. */
    @JvmField
    val deviceRepository: DeviceListRepository = presenter

    /**
     * Holds the list-request subscriptions so onDestroy can drop them.
     */
    @JvmField
    val disposables = CompositeDisposable()

    /**
     * Runs on every return to the screen, so the list is fetched again and a new adapter replaces
     * the old one, for example after a rename or removal elsewhere.
     */
    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()
        // 현재디바이스 체크.다른기기
        val deviceItem = Device()
        // This device's id, name and OS go into the request through ActionHandler.
        deviceItem.deviceId = DeviceInfo.getDeviceId()
        deviceItem.deviceName = DeviceInfo.deviceName
        deviceItem.deviceOS = "Android"
        if (authToken.isNotBlank()) {
            /* 연결된 기기 목록 가져오기 */
            checkNetworkThen {
                ActivityHelper.showLoading(this@DeviceManagerActivity)
                // Starts from "S", moves to the io scheduler, and turns the device into request
                // input with ActionHandler. TypedRequestFunction with the token then performs the
                // call. Results failing ApiDispatcher.resultCheck are dropped, and ResultMapper
                // with the repository shapes the rest on the main thread.
                val request = Observable.just("S").observeOn(Schedulers.io()).map(ActionHandler(deviceItem, "S", 6)).flatMap { TypedRequestFunction(authToken, 2).apply(it) as Observable<Any> }
                    .filter(ApiDispatcher.resultCheck)
                    .observeOn(AndroidSchedulers.mainThread()).map(ResultMapper(presenter, 13)).observeOn(AndroidSchedulers.mainThread())
                // On success the repository's items are replaced before the adapter is built, so
                // the adapter's first count already sees them. On error only the stack trace is
                // printed and the loader hidden, which leaves the previous list in place.
                request.subscribe({
                    // 연결된 기기 화면 List 재설정
                    presenter.setItems(it)
                    val adapter = DeviceAdapter()
                    findViewById<RecyclerView>(R.id.rv_device).adapter = adapter
                    ActivityHelper.hideLoading()
                }, { e ->
                    e.printStackTrace()
                    ActivityHelper.hideLoading()
                }).addTo(disposables)
            }
        } else {
            Toast.makeText(this, "로그인 후에 이용 가능합니다.", Toast.LENGTH_SHORT).show()
            // Without a token, the back button's own click handler runs, just as if the user had
            // tapped it.
            findViewById<ImageView>(R.id.iv_toolbar_back).performClick()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_manage)

        findViewById<ImageView>(R.id.iv_toolbar_back).setOnClickListener(SwitchClickListener(this, 11))
        findViewById<TextView>(R.id.tv_toolbar_title).text = "연결 기기 관리"

        //임시토큰 조회
        val token = intent.getStringExtra("TEMP_AUTH_TOKEN") ?: ""
        // An intent token that is missing or empty falls back to ReadBookManager.getToken().
        authToken = token.ifEmpty {
            ReadBookManager.getToken()
        }

        // Falls back to DEFAULT_CODE when the intent has no value; the adapter hides the rename
        // button when this is -102.
        loginResult = intent.getIntExtra("login_result", DEFAULT_CODE)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes a pending list request so its callbacks do not touch the destroyed screen's
        // views.
        disposables.clear()
    }

    // 시스템 모드 사용 시 UiModeManager, 아니면 저장된 앱 테마로 다크 모드 여부 판단
    private fun isNightModeOn(): Boolean {
        // With the system mode preference on, night mode comes from UiModeManager; otherwise it
        // comes from the stored app theme.
        return if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
            (Evdator.getInstance().getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).nightMode == UiModeManager.MODE_NIGHT_YES
        } else {
            // An unset theme reads as -1, and then the literal 1 goes to ordinalOf instead of an
            // entry from ThemeSwitchMap.cases(). Ordinal 0 gives false, 1 gives true, and any
            // other value throws.
            val themeIndex = Prefs.preferences.getInt("KEY_APP_THEME", -1)
            when (ThemeModeMapper.ordinalOf(if (themeIndex >= 0) ThemeSwitchMap.cases()[themeIndex] else 1)) {
                0 -> false
                1 -> true
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    inner class DeviceAdapter : RecyclerView.Adapter<DeviceAdapter.DeviceViewHolder>() {

        /**
         * A null item list yields zero rows.
         */
        override fun getItemCount(): Int = presenter.getItems()?.size ?: 0

        override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
            val item = presenter.getItems()?.get(position)
            // The device-info block shows only under the last row. With three items, only position
            // 2 shows it.
            if (presenter.getItems()?.let { position == it.size - 1 } == true) {
                holder.view.findViewById<LinearLayout>(R.id.ll_device_info).visibility = View.VISIBLE
            } else {
                holder.view.findViewById<LinearLayout>(R.id.ll_device_info).visibility = View.GONE
            }
            item?.let {
                val device = Device()
                device.deviceId = it.deviceId
                device.deviceName = it.deviceName
                device.deviceOS = it.deviceOS
                device.userCode = it.userCode
                // Only row 0 decides whether the first listed device is this one, by comparing its
                // id with the local device id.
                if (position == 0) {
                    // 첫 항목이 현재 기기인지 확인
                    isCurrentDevice = device.deviceId == DeviceInfo.getDeviceId()
                }
                // The chosen string goes to the remove listener: st_alert_008 only for row 0 when
                // it is this device, st_alert_010 for all other rows.
                val messageRes = if (isCurrentDevice) {
                    if (position == 0) {
                        holder.view.findViewById<LinearLayout>(R.id.ll_device_list_header).visibility = View.VISIBLE
                        holder.view.findViewById<ImageView>(R.id.iv_cur_device).visibility = View.VISIBLE
                        // eink 빌드 전용 색상
                        val colorTemp = if ("standard" == "eink") {
                            ContextCompat.getColor(holder.view.context, R.color.main_color)
                        } else {
                            ThemeUtils.getMainColorInt()
                        }
                        // The icon tint and the name color share one accent color, marking the
                        // current device.
                        holder.view.findViewById<ImageView>(R.id.iv_cur_device).setColorFilter(colorTemp, PorterDuff.Mode.SRC_IN)
                        holder.view.findViewById<TextView>(R.id.tv_device_list_header_title).text = "현재 연결된 기기"

                        holder.view.findViewById<TextView>(R.id.tv_device_name).setTextColor(colorTemp)
                        R.string.st_alert_008
                    } else {
                        holder.view.findViewById<ImageView>(R.id.iv_cur_device).visibility = View.GONE
                        // When row 0 is this device, the "다른 기기" header moves down to row 1; at
                        // later rows the header is hidden.
                        if (position == 1) {
                            holder.view.findViewById<LinearLayout>(R.id.ll_device_list_header).visibility = View.VISIBLE
                            holder.view.findViewById<TextView>(R.id.tv_device_list_header_title).text = "다른 기기"
                        } else {
                            holder.view.findViewById<LinearLayout>(R.id.ll_device_list_header).visibility = View.GONE
                        }
                        // The name color is set again on every non-current row, because a recycled
                        // view may still carry the accent color from the current-device row.
                        if (isNightModeOn()) {
                            holder.view.findViewById<TextView>(R.id.tv_device_name).setTextColor(ContextCompat.getColor(baseContext, R.color.white))
                        } else {
                            holder.view.findViewById<TextView>(R.id.tv_device_name).setTextColor(ContextCompat.getColor(baseContext, R.color.black))
                        }

                        R.string.st_alert_010
                    }
                } else {
                    // When row 0 is another device, it carries the "다른 기기" header and no
                    // current-device icon.
                    if (position == 0) {
                        holder.view.findViewById<ImageView>(R.id.iv_cur_device).visibility = View.GONE
                        holder.view.findViewById<LinearLayout>(R.id.ll_device_list_header).visibility = View.VISIBLE
                        holder.view.findViewById<TextView>(R.id.tv_device_list_header_title).text = "다른 기기"

                        if (isNightModeOn()) {
                            holder.view.findViewById<TextView>(R.id.tv_device_name).setTextColor(ContextCompat.getColor(baseContext, R.color.white))
                        } else {
                            holder.view.findViewById<TextView>(R.id.tv_device_name).setTextColor(ContextCompat.getColor(baseContext, R.color.black))
                        }
                    } else {
                        holder.view.findViewById<ImageView>(R.id.iv_cur_device).visibility = View.GONE
                        holder.view.findViewById<LinearLayout>(R.id.ll_device_list_header).visibility = View.GONE

                        if (isNightModeOn()) {
                            holder.view.findViewById<TextView>(R.id.tv_device_name).setTextColor(ContextCompat.getColor(baseContext, R.color.white))
                        } else {
                            holder.view.findViewById<TextView>(R.id.tv_device_name).setTextColor(ContextCompat.getColor(baseContext, R.color.black))
                        }
                    }

                    R.string.st_alert_010
                }

                holder.view.findViewById<TextView>(R.id.tv_device_name).text = it.deviceName
                val regDate = it.deviceRegDate
                // A yyyy-MM-dd value is shown with dots in place of dashes. A null or unparsable
                // value is logged and leaves an empty date, so the row reads just " 등록".
                val dateText = try {
                    val date = SimpleDateFormat("yyyy-MM-dd").parse(regDate)
                    SimpleDateFormat("yyyy.MM.dd").format(date)
                } catch (e: Exception) {
                    Log.e("Pagewise Reader", "toDateFormat", e)
                    ""
                }
                holder.view.findViewById<TextView>(R.id.tv_device_date).text = "$dateText 등록"
                // This toggle runs on every bind, so recycled rows always get the right state.
                if (loginResult == -102) {
                    holder.view.findViewById<TextView>(R.id.tv_device_modify).visibility = View.GONE
                } else {
                    holder.view.findViewById<TextView>(R.id.tv_device_modify).visibility = View.VISIBLE
                }
                /* 기기이름 수정 */
                holder.view.findViewById<TextView>(R.id.tv_device_modify).setOnClickListener(DeviceRenameClickListener(this@DeviceManagerActivity, device, this))
                /* 기기 삭제 */
                holder.view.findViewById<TextView>(R.id.tv_device_delete).setOnClickListener(DeviceRemoveClickListener(this@DeviceManagerActivity, messageRes, device, position, this))
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
            // attachToRoot is false because RecyclerView attaches the row itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_device, parent, false)
            return DeviceViewHolder(view)
        }

        /**
         * Only wraps the row view; each bind looks up its children again with findViewById.
         */
        inner class DeviceViewHolder(val view: View) : RecyclerView.ViewHolder(view)
    }

    companion object {
        /**
         * Used as the login_result when the starting intent does not carry one.
         */
        const val DEFAULT_CODE = 0
    }
}
