package com.evdator.ebook.ui.login

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.binding.LoginBinding
import app.callback.ActionDispatcher
import app.click.ActivityHelper
import app.click.ClickDispatcher
import app.click.ClickDispatcher3
import app.click.ClickHandler
import app.click.OnClickDispatcher
import app.data.Prefs
import app.ebook.handlers.DispatchLambda
import app.listeners.DispatchCallback
import app.login.CompanyAdapter
import app.login.CompanyListener
import app.login.LoginGnFragment
import app.login.LoginViewModel
import app.sync.ReadBookManager
import app.util.DeviceInfo
import com.evdator.ebook.MainActivity
import com.evdator.ebook.R
import com.evdator.ebook.api.API
import com.evdator.ebook.api.CPList
import com.evdator.ebook.api.Companys
import com.evdator.ebook.ui.EvdatorActivity
import com.evdator.ebook.ui.setting.DeviceManagerActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo

/**
 * The login screen. The user searches a library (content provider) by name and picks it from the
 * list, then logs in with id and password (LoginViewModel.login), or through the library's web
 * login page (app.login.LoginGnFragment, whose result comes back through
 * LoginViewModel.loginObservable). A login at the device limit (-102) opens DeviceManagerActivity
 * with the temporary token; any other failure shows the server's message. After a login,
 * MainActivity routes with the new token (category and reading-list sync, then home).
 *
 * The click handlers are the shared dispatchers that take this screen: OnClickDispatcher 4
 * (login button), ClickDispatcher 4 (keep id), ClickDispatcher3 6 (show or hide the password),
 * ClickHandler 5 (web login), DispatchLambda 5 (library search result), DispatchCallback 5 and
 * ActionDispatcher 7 (web login result). A failed web login closes its sheet and is answered as
 * the form's failure is (onLoginError); the next try opens the sheet again.
 */
class LoginActivity : EvdatorActivity() {
    lateinit var binding: LoginBinding

    /** The device id sent with the login (DeviceInfo); set in onCreate. */
    var deviceToken: String? = null

    /** The last library search result, its libraries, and the list's adapter. */
    var cpList: CPList? = null
    var companies: ArrayList<Companys>? = null
    var adapter: CompanyAdapter? = null

    /** The library picked from the list; its code is the login's cp. */
    var selectedCompany: Companys? = null

    private val viewModel by viewModels<LoginViewModel>()
    private val api = API()
    private val disposeBag = CompositeDisposable()
    private var searchRequest: Disposable? = null

    private val companyListener = object : CompanyListener {
        override fun onCompanySelected(company: Companys) {
            // The "no library" row has no code and cannot be picked.
            if (company.code.isNullOrEmpty()) return
            selectedCompany = company
            binding.companyField.setText(company.name)
            binding.companyField.setSelection(binding.companyField.text.length)
            binding.companyList.visibility = View.GONE
        }
    }

    private val companyWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            val keyword = s?.toString()?.trim().orEmpty()
            // Setting the picked library's name into the field must not search again.
            if (selectedCompany != null && keyword == selectedCompany?.name) return
            selectedCompany = null
            searchCompanies(keyword)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        deviceToken = DeviceInfo.getDeviceId()

        // The id is filled in again only when the user chose to keep it.
        val keepId = Prefs.getBoolean("isSave", false)
        binding.ivSave.isSelected = keepId
        if (keepId) {
            binding.userIdField.setText(Prefs.getString("KEY_SAVE_USER_ID", ""))
        }
        // The library of the last login stays picked while its code and name are stored.
        val cpCode = Prefs.getStringOrNull("KEY_CP_CODE")
        val cpName = Prefs.getStringOrNull("KEY_SAVE_CP_NAME")
        if (!cpCode.isNullOrBlank() && !cpName.isNullOrBlank()) {
            selectedCompany = Companys().apply {
                code = cpCode
                name = cpName
            }
            binding.companyField.setText(cpName)
        }

        binding.companyField.addTextChangedListener(companyWatcher)
        binding.btnLogin.setOnClickListener(OnClickDispatcher(this, 4))
        binding.saveArea.setOnClickListener(ClickDispatcher(this, 4))
        binding.ivPasswordToggle.setOnClickListener(ClickDispatcher3(this, 6))
        binding.btnLoginWeb.setOnClickListener(ClickHandler(this, 5))

        // The web login (LoginGnFragment) reports through the shared view model.
        viewModel.loginObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DispatchCallback(this, 5), ActionDispatcher(this, 7))
            .addTo(disposeBag)
        viewModel.loginErrorSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onWebLoginError(it) }
            .addTo(disposeBag)
    }

    /** A failed web login: its sheet (whose page is hidden while it logs in) and progress go. */
    private fun onWebLoginError(error: Throwable) {
        (supportFragmentManager.findFragmentByTag("login_gn_tag") as? LoginGnFragment)?.dismiss()
        ActivityHelper.hideProgress(this)
        onLoginError(error)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposeBag.dispose()
    }

    /** Searches the libraries whose name contains keyword; a blank keyword hides the list. */
    private fun searchCompanies(keyword: String) {
        searchRequest?.dispose()
        if (keyword.isEmpty()) {
            binding.companyList.visibility = View.GONE
            return
        }
        searchRequest = api.GetCPList(keyword, "", 1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DispatchLambda(this, companyListener, 5), Consumer {
                binding.companyList.visibility = View.GONE
            })
            .addTo(disposeBag)
    }

    /**
     * Logs in with the fields (OnClickDispatcher 4 has checked that they are filled). The library
     * must be one picked from the list, or one whose name was typed in full.
     */
    fun performLogin() {
        val typed = binding.companyField.text.toString().trim()
        val company = selectedCompany ?: companies?.firstOrNull { it.name == typed && !it.code.isNullOrEmpty() }
        if (company == null) {
            showMessageDialog(R.string.bt_alert_cp)
            return
        }
        selectedCompany = company
        binding.loadingView.visibility = View.VISIBLE
        viewModel.login(
            binding.userIdField.text.toString(),
            binding.passwordField.text.toString(),
            company.code,
            "Android",
            DeviceInfo.deviceModel,
            deviceToken.orEmpty()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DispatchCallback(this, 5), Consumer { onLoginError(it) })
            .addTo(disposeBag)
    }

    /** The login went through: the loading view goes and the library's name is kept. */
    fun onLoginSuccess() {
        binding.loadingView.visibility = View.GONE
        selectedCompany?.let { Prefs.putString("KEY_SAVE_CP_NAME", it.name) }
    }

    /** Leaves the login for MainActivity, which routes with the new token. */
    fun finishLogin() {
        startActivity(
            Intent(applicationContext, MainActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        finish()
    }

    /**
     * A failed login. The error's message is "temporary token:result code" for a refused device;
     * at the device limit (-102) the device manager opens with that token, so that a device can
     * be removed. Any other failure shows the message.
     */
    private fun onLoginError(error: Throwable) {
        binding.loadingView.visibility = View.GONE
        val parts = error.localizedMessage?.split(":")
        val code = parts?.getOrNull(1)?.trim()?.toIntOrNull()
        if (code == ERROR_LOGIN_DEVICE_OVER) {
            Toast.makeText(this, getString(R.string.st_alert_005), Toast.LENGTH_LONG).show()
            startActivityForResult(
                Intent(this, DeviceManagerActivity::class.java).apply {
                    putExtra("TEMP_AUTH_TOKEN", parts!![0])
                    putExtra("login_result", code)
                }, DEVICE_REQUEST_CODE
            )
        } else {
            ReadBookManager.handleError(this, error)
        }
    }

    companion object {
        /** No flag: the logout that clears the stored data (SwitchingCallbacks) passes this. */
        const val FLAG_NONE = 0
        private const val DEVICE_REQUEST_CODE = 111
        private const val ERROR_LOGIN_DEVICE_OVER = -102
    }
}
