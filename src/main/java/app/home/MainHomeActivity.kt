/*
 * Hosts the four-page home screen: a tab strip kept in step with a view pager whose pages are one
 * recommend fragment and three list fragments. The four page fragments are tracked as they attach,
 * so configuration changes and activity results can refresh the visible page by detaching and
 * reattaching it. On resume it rebuilds the shared category lists in ReadBookManager from
 * ServiceRegistry's categories whenever any of them is empty, and it shows an offline panel when
 * there is no internet. Startup asks once for runtime permissions, then shows a home popup. A
 * "BOOKCODE" extra in the launch or a new intent opens a book's info screen or its viewer.
 */
package app.home

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.binding.ActivityHomeBinding
import app.click.BaseReaderActivity
import app.click.BookActionListener
import app.click.ViewerEvent
import app.click.ViewerManager
import app.data.Prefs
import app.dialog.showAlertWithResId
import app.home.fragment.BaseHomeFragment
import app.home.fragment.HomeInfoDialogFragment
import app.home.fragment.HomeListFragment
import app.home.fragment.NewBookListDialogFragment
import app.home.fragment.NoticeDialogFragment
import app.home.recommend.RecommendFragment
import app.popup.PopupContent
import app.registry.ServiceRegistry
import app.sync.ReadBookManager
import app.util.ThemeUtils
import com.evdator.ebook.R
import com.evdator.ebook.db.data.Category
import com.evdator.ebook.db.data.CategorySelectType
import com.evdator.ebook.ui.home.UpdateBookInfoActivity
import com.google.android.material.tabs.TabLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Subclasses must supply initViews, which onCreate calls right after the binding is set and before
 * the tabs are built.
 */
abstract class MainHomeActivity : BaseReaderActivity(), BookActionListener {

    /**
     * Assigned in onCreate; each view getter below reads through it, so none of them may be called
     * before onCreate's setContentView.
     */
    lateinit var binding: ActivityHomeBinding


    /**
     * Set in onAttachFragment rather than in the pager adapter, so it also refers to a fragment
     * that the FragmentManager restores.
     */
    lateinit var mRecommendFragment: RecommendFragment


    /**
     * Page 1 fragment, assigned in onAttachFragment when its "adapter_type" argument is 1.
     */
    lateinit var mUpdateFragment: HomeListFragment


    /**
     * Page 2 fragment, assigned in onAttachFragment when its "adapter_type" argument is 2.
     */
    lateinit var mPopularFragment: HomeListFragment


    /**
     * Page 3 fragment, assigned in onAttachFragment when its "adapter_type" argument is 3.
     */
    lateinit var mCategoryFragment: HomeListFragment


    /**
     * The pending deep-link coroutine; only the most recent link is kept, so a newer intent
     * cancels an older one that is still waiting.
     */
    private var deepLinkJob: Job? = null

    /**
     * Activity-scoped view model; Java callers see this getter as getViewModel2.
     */
    @get:JvmName("getViewModel2") val viewModel: HomeViewModel by viewModels()


    /**
     * The header layout's root serves as the content view the base reader activity works with.
     */
    override fun getContentView(): View? {
        return binding.layoutHeader.root
    }

    override fun getSettingsButton(): ImageView {
        return binding.layoutHeader.ivSettings
    }

    override fun getCoverView(): ImageView {
        return binding.layoutHeader.ivCover
    }

    abstract fun initViews()

    override fun getProgressBar(): ProgressBar? {
        return binding.layoutHeader.progressBar
    }

    override fun getMenuButton(): ImageButton? {
        return binding.layoutHeader.btnMenu
    }

    override fun getTitleView(): TextView? {
        return binding.layoutHeader.tvTitle
    }

    private fun handleDeepLink(intent: Intent?) {
        // The book code may come from the launch intent (onCreate) or a later one (onNewIntent); a
        // null or blank code leaves the screen as it is.
        val bookcode = intent?.getStringExtra("BOOKCODE")

        //BOOKCODE 가 있는경우에만 실행
        if (bookcode == null || bookcode.isBlank()) return

        //onViewer 체크
        val onViewer = intent!!.getBooleanExtra("viewer", false)


        // Cancel any link still inside its 100 ms delay, so two quick intents lead to one
        // navigation, not two.
        deepLinkJob?.cancel()
        deepLinkJob = null


        // Launched on lifecycleScope, so the job is also cancelled when the activity is destroyed.
        deepLinkJob = lifecycleScope.launch(Dispatchers.Main) {
            checkDeepLink(onViewer, bookcode)
        }
    }

    private suspend fun checkDeepLink(onViewer: Boolean, bookcode: String) {

        // The short wait lets the rest of onCreate and the first layout run before navigating; if
        // deepLinkJob is cancelled during it, nothing below runs.
        delay(100)

        //딥링크 처리시작
        if (onViewer) {

            // When the intent's "viewer" flag is true, the book opens straight in the reader;
            // ViewerManager handles the steps before opening.
            val viewerManager = ViewerManager(this@MainHomeActivity, bookcode)

            viewerManager.scope.launch(Dispatchers.Main) {
                //뷰어 실행 플로우 체크
                viewerManager.openViewer()
            }

        } else {
            //책 정보 화면으로
            val intent = Intent(this@MainHomeActivity, UpdateBookInfoActivity::class.java)
            intent.putExtra("bookcode", bookcode)
            intent.putExtra("isHome", true)
            // CLEAR_TOP with SINGLE_TOP reuses an info screen already on the stack and drops the
            // activities above it, so repeated links do not stack up copies.
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        }
    }

    // region 다이얼로그 표시, Dialog Fragment 사용

    /**
     * 홈 팝업 정보를 불러와 종류에 맞는 다이얼로그를 표시
     */
    fun showHomePopup() {

        // The popup request's result is handled on the main thread, since each branch commits a
        // fragment transaction; on error nothing is shown.
        val subscribe: Disposable = viewModel.homeAPI.GetHomePopup()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ popup: PopupContent ->
                when (popup) {
                    is PopupContent.NoticePopup -> {
                        //팝업이 있을 경우 팝업 출력
                        val fragment = NoticeDialogFragment()
                        val arguments = Bundle()
                        arguments.putParcelable("key_notice_fragment", popup)
                        fragment.arguments = arguments
                        val ft = supportFragmentManager.beginTransaction()
                        // Container id 0 adds the dialog fragment without placing it in a view,
                        // and fragment.tag is still null here, so the fragment is added without a
                        // tag.
                        ft.add(0, fragment, fragment.tag)
                        ft.commit()
                    }

                    is PopupContent.BookPopup -> {
                        val fragment = NewBookListDialogFragment()
                        val arguments = Bundle()
                        arguments.putParcelable("key_new_book_fragment", popup)
                        fragment.arguments = arguments
                        val ft = supportFragmentManager.beginTransaction()
                        ft.add(0, fragment, fragment.tag)
                        ft.commit()
                    }

                    is PopupContent.EmptyPopup -> {
                        // The home info dialog is considered only when a stored CP code exists and
                        // is one of the view model's default codes; any other code, or none,
                        // yields false.
                        val cpcode = Prefs.getStringOrNull("KEY_CP_CODE")

                        val isDefaultCpCode = cpcode != null && viewModel.defaultBookCodes.contains(cpcode)

                        val isPopup = if (isDefaultCpCode) {
                            val dateString: String? = Prefs.getStringOrNull("KEY_HOME_INFO_DATE_STRING")
                            // No stored date string means the dialog has never been put off, so
                            // the let is skipped and the elvis gives true.
                            dateString?.let {
                                // 저장된 날짜가 아직 지나지 않았으면 표시하지 않음
                                val isFutureDate = if (!dateString.isBlank()) {
                                    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                    // An unparseable date gives null, which counts as "not in the
                                    // future", so the dialog is shown.
                                    val fDate = try {
                                        simpleDateFormat.parse(dateString)
                                    } catch (e: Exception) {
                                        null
                                    }
                                    fDate?.let {
                                        val cDate = Calendar.getInstance()
                                        cDate.time = Date()
                                        // Positive only when the stored time is still ahead of
                                        // now. For a time stored one day ahead by the
                                        // IndexedTextEvent branch of onHomeEvent, the difference
                                        // is about 86,400,000 ms, so the result is true and the
                                        // dialog is held back until that moment passes.
                                        fDate.time - cDate.time.time > 0
                                    }
                                } else {
                                    null
                                }
                                // Only a definite true (a future date) suppresses the dialog; null
                                // from a blank or unparseable string and false from a past date
                                // both show it.
                                isFutureDate != true
                            } ?: true
                        } else {
                            false
                        }

                        if (isPopup) {
                            val fragment = HomeInfoDialogFragment()
                            val ft = supportFragmentManager.beginTransaction()
                            ft.add(0, fragment, fragment.tag)
                            ft.commit()
                        }
                    }
                }
            }) { error: Throwable? -> }

        // Adding the subscription to the view model's disposables ties its lifetime to the view
        // model.
        viewModel.disposables.add(subscribe)
    }


    // endregion

    // region 프래그먼트 관리

    // 프래그먼트를 떼었다가 다시 붙여 화면을 새로 그림
    fun replaceFragment(fragment: Fragment, fragmentManager: FragmentManager) {
        val ft: FragmentTransaction = fragmentManager.beginTransaction()
        // Detaching and reattaching in one transaction destroys and recreates the fragment's view
        // while keeping the fragment instance and its arguments, so the page reloads in place.
        ft.detach(fragment)
        ft.attach(fragment)
        ft.commit()
    }

    // endregion

    // region 권한 처리

    /**
     * 권한 확인
     */
    fun checkPermissions() {
        // e-ink 빌드에서는 권한을 확인하지 않음
        if ("standard" == "eink") {
            return
        }

        //최초 한번만 권한 체크 처리
        if (Prefs.getBoolean("KEY_FIRST_PERMISSION_ACTION", true)) {
            //권한 처리
            val PERMISSIONS = getRequiredPermissions()

            // True when at least one required permission is not yet granted, and only then is the
            // notice dialog shown.
            val isGrantedAll = PERMISSIONS.any { PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, it) }

            if (isGrantedAll) {
                //권한 다이얼로그 표시
                val dialogView = layoutInflater.inflate(R.layout.dialog_permission, null)

                //권한 처리 - 호출
                val dialog_permission = dialogView.findViewById<TextView>(R.id.tv_dialog_permission)
                val btn_dialog_confirm = dialogView.findViewById<TextView>(R.id.btn_dialog_confirm)
                val msgPermission = String.format(
                    getString(R.string.msg_permission_setting_info),
                    getString(R.string.app_name)
                )
                dialog_permission.text = msgPermission
                // End index for the highlight: the position just past the first "한" in the
                // formatted message, so the span colors the text from its start through that
                // character.
                val indexHangulEnd = dialog_permission.text.indexOf("한") + 1
                val spannableString = SpannableStringBuilder(
                    dialog_permission.text.toString()
                )
                spannableString.setSpan(
                    ForegroundColorSpan(
                        Color.parseColor(
                            ThemeUtils.getPrimaryColorHex()
                        )
                    ), 0, indexHangulEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                dialog_permission.text = spannableString
                // The dialog theme follows the app's night-mode setting rather than the system
                // one.
                val builder = AlertDialog.Builder(
                    this,
                    if (ThemeUtils.isNightMode()) R.style.Theme_AppCompat_Dialog_Alert else R.style.Theme_AppCompat_Light_Dialog_Alert
                )
                builder.setView(dialogView)
                val dialog = builder.create()
                dialog.show()
                // Made non-cancelable and closed only through the confirm button, so the notice
                // cannot be skipped with back or an outside tap.
                dialog.setCancelable(false)
                // The home popup is deferred until the notice closes, so the two dialogs never
                // show at once.
                dialog.setOnDismissListener(DialogInterface.OnDismissListener {
                    showHomePopup()
                })
                dialog.setCanceledOnTouchOutside(false)
                // 확인 dismisses the notice, records it (shown once) and asks for the permissions (action 0).
                btn_dialog_confirm.setOnClickListener(ActionClickListener(this, dialog, 0))
            } else {
                // All permissions are already granted: skip the notice, show the popup and record
                // the permission step with markPermissionShown.
                showHomePopup()
                markPermissionShown(app.dispatch.ActionType.PERMISSION)
            }
        } else {
            // The notice has been handled before, so only the home popup remains.
            showHomePopup()
        }
    }


    /**
     * Handles events sent by the home fragments: opening a book, putting a popup off for a day,
     * switching pages and toggling the offline panel.
     */
    override fun onHomeEvent(ev: ViewerEvent) {

        when (ev) {
            is ViewerEvent.PairStringEvent -> {
                val intent = Intent(this, UpdateBookInfoActivity::class.java)

                // First of the pair is the book code and second is the group title shown on the
                // info screen.
                intent.putExtra("group_title", ev.second)
                intent.putExtra("bookcode", ev.first)
                intent.putExtra("isHome", true)
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP


                startActivity(intent)
            }

            is ViewerEvent.IndexedTextEvent -> {
                // The second component is used as the preference key for the put-off time; the
                // first is read but not used.
                val (index, bookcode) = ev

                val cal = Calendar.getInstance()
                cal.time = Date()
                // "오늘 하루 보지 않기": the field is Calendar.DAY_OF_MONTH (index is no field), one unit of
                // that field forward. With Calendar.DAY_OF_MONTH, 2024-03-10 09:00:00 becomes
                // 2024-03-11 09:00:00.
                cal.add(Calendar.DAY_OF_MONTH, 1)

                // Same "yyyy-MM-dd HH:mm:ss" pattern that showHomePopup parses, so a value saved
                // here can be read back there.
                val fullDateString = cal.time?.let {
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(it)
                } ?: ""

                Prefs.putString(bookcode, fullDateString)
            }

            is ViewerEvent.RefreshEvent -> {
                // Page 1 is the update list in HomePagerAdapter.
                binding.vpHome.currentItem = 1
            }

            is ViewerEvent.FlagEvent -> {
                // Shows the offline panel when the event's flag is set and hides it otherwise.
                binding.layoutNetwork.root.visibility = if (ev.enabled) View.VISIBLE else View.GONE
            }
        }
    }

    // endregion

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Request 0: when back online, reload whichever page is visible; when offline, show an
        // alert whose positive action does nothing.
        if (requestCode == 0) {
            if (!isNetworkConnected) {
                val positive = { it: Boolean -> }
                showAcceptCancelDialog(
                    R.string.ml_alert_034,
                    doing = positive
                )
            } else {
                when (binding.vpHome.currentItem) {
                    0 -> {
                        // fragmentManager is the manager the page fragment is attached to, here
                        // the activity's supportFragmentManager used by the pager adapter.
                        replaceFragment(mRecommendFragment, mRecommendFragment.fragmentManager!!)
                    }
                    1 -> {
                        replaceFragment(mUpdateFragment, mUpdateFragment.fragmentManager!!)
                    }
                    2 -> {
                        replaceFragment(mPopularFragment, mPopularFragment.fragmentManager!!)
                    }
                    3 -> {
                        replaceFragment(mCategoryFragment, mCategoryFragment.fragmentManager!!)
                    }
                }
            }
        } else if (requestCode == 1) {
            // Request 1 runs the first-launch permission flow again after returning from the
            // screen it opened.
            checkPermissions()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Runs on configuration changes that the activity handles itself without being recreated, so
     * the visible page is redrawn for the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!isNetworkConnected) {
            binding.layoutNetwork.root.visibility =
                View.VISIBLE
        } else {
            binding.layoutNetwork.root.visibility = View.GONE

            // The isInitialized checks return early for a page whose fragment has not attached
            // yet, since reading an unset lateinit field throws.
            val fragment: Fragment = when (binding.vpHome.currentItem) {
                0 -> if (::mRecommendFragment.isInitialized) mRecommendFragment else return
                1 -> if (::mUpdateFragment.isInitialized) mUpdateFragment else return
                2 -> if (::mPopularFragment.isInitialized) mPopularFragment else return
                3 -> if (::mCategoryFragment.isInitialized) mCategoryFragment else return
                else -> return
            }
            replaceFragment(fragment, fragment.fragmentManager!!)
        }
    }

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come first: initViews, the tab setup and every view getter read through binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home)
        // A TextView scrolls marquee text only while selected, so selecting it starts the
        // scrolling.
        binding.layoutMarquee.tvMarquee.isSelected = true
        initViews()

        // The offline panel's two buttons open on-device search screens, which work without a
        // connection.
        binding.layoutNetwork.btnSearchKeyword.setOnClickListener { startSearchKeywordActivity() }
        binding.layoutNetwork.btnSearchTag.setOnClickListener { startSearchTagActivity() }
        // Tabs and pager are skipped when the activity is already finishing, for example if
        // initViews called finish().
        if (!isFinishing) {
            var id = R.string.home_recommend_book_list
            this.addTab(id)
            id = R.string.home_recent_book_list
            this.addTab(id)
            id = R.string.home_best_book_list
            this.addTab(id)
            id = R.string.home_category_book_list
            this.addTab(id)
            // Disables the first child of the selected tab's view and re-enables it when the tab
            // loses selection, so the current tab's own view stops reacting while it is selected.
            binding.tabHome.addOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    val v = tab.view
                    if (v is ViewGroup) {
                        v.getChildAt(0).isEnabled = false
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    val v = tab.view
                    if (v is ViewGroup) {
                        v.getChildAt(0).isEnabled = true
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
            // A tap on a tab shows its page.
            binding.tabHome.addOnTabSelectedListener(TabSelectListener(this))
            // Moves the tab indicator when the user swipes pages, the opposite direction to
            // TabSelectListener.
            binding.vpHome.addOnPageChangeListener(
                TabLayout.TabLayoutOnPageChangeListener(
                    binding.tabHome
                )
            )
            // Keeps two pages on each side of the current one, so with four pages at most one
            // page's view is released while off screen.
            binding.vpHome.setOffscreenPageLimit(2)
            // The adapter is set after both listeners so that the pager and the tabs start in
            // step.
            binding.vpHome.adapter = HomePagerAdapter(supportFragmentManager)
        }
        initCommonViews()

        // The password-change check runs in the view model's scope on the main thread.
        val listener = PasswordChangeChecker(this@MainHomeActivity)
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            PwChangeCheckCoroutine(listener).checkNeedPwChange()
        }
        // Handles a deep link carried by the launch intent; later intents arrive through
        // onNewIntent.
        handleDeepLink(intent)
    }

    /**
     * 탭을 추가하되 첫 번째 탭인 경우 기본으로 선택한다.
     *
     * @param tabName 탭 이름 리소스
     */
    private fun addTab(tabName: Int) {
        // Each tab uses a custom view from createTabView; the addTab call marks it selected only
        // when the strip is still empty, so the recommend tab, added first, starts selected.
        val tab: TabLayout.Tab = binding.tabHome.newTab()

        // Builds custom Tab layout, assigns it, and appends it to the Layout
        tab.customView =
            createTabView(getString(tabName)) // Method returning a
        // custom Tab View
        binding.tabHome.addTab(tab, binding.tabHome.tabCount == 0)
    }

    override fun onResume() {
        super.onResume()

        // Four shared lists in ReadBookManager; the four pages read their category navigation from
        // them.
        val recommendNavigation = ReadBookManager.recommendCategories
        val updateNavigation = ReadBookManager.updateCategories
        val popularNavigation = ReadBookManager.popularCategories
        val categoryNavigation = ReadBookManager.generalCategories

        // The lists are rebuilt only when at least one is empty; then all four are cleared, so
        // they are always filled together from the same source.
        if (!(recommendNavigation.isNotEmpty()
                    && updateNavigation.isNotEmpty()
                    && popularNavigation.isNotEmpty()
                    && categoryNavigation.isNotEmpty())
        ) {
            recommendNavigation.clear()
            updateNavigation.clear()
            popularNavigation.clear()
            categoryNavigation.clear()
            val category = ServiceRegistry
                .navHelper.categories

            // 전체 카테고리
            val recommendAllNavigation = Category().apply {
                name = "카테고리 전체"
                type = "E"
                code = "UCTE000000000"
            }
            val popularAllNavigation = Category().apply {
                name = "카테고리 전체"
                type = "A"
                code = "UCTA000000000"
            }
            if (!recommendNavigation.contains(recommendAllNavigation)) {
                recommendNavigation.add(recommendAllNavigation)
            }
            if (!popularNavigation.contains(popularAllNavigation)) {
                popularNavigation.add(popularAllNavigation)
            }

            // Type "E" categories go to the recommend list (no parent) or the update list (with a
            // parent); every other type, including null, goes to the popular list or the category
            // list in the same way.
            category?.forEach {
                if (it.type?.equals("E") == true) {
                    // An empty-string parent marks a top-level category; a null parent does not
                    // compare equal and takes the else branch.
                    if (it.parent?.equals("") == true) {
                        if (!recommendNavigation.contains(it)) {
                            recommendNavigation.add(it)
                        }
                    } else {
                        // Children are grouped under a synthesized "카테고리 전체" entry for their
                        // parent code. With the update list empty, a child of parent P adds {P's
                        // "카테고리 전체"} and then the child; a second child of P finds an entry with
                        // code P and adds only itself.
                        val parentCategory = Category().apply {
                            name = "카테고리 전체"
                            type = it.type
                            code = it.parent
                        }
                        if (!parentCategory.code.isBlank()) {
                            // The parent entry is looked up by code, not with contains, so an
                            // existing entry with that code, synthesized or real, counts as
                            // present.
                            var isNavigation = false
                            updateNavigation.forEach { c ->
                                if (c.code == parentCategory.code) {
                                    isNavigation = true
                                }
                            }
                            if (!isNavigation) {
                                updateNavigation.add(parentCategory)
                            }
                        }
                        if (!updateNavigation.contains(it)) {
                            updateNavigation.add(it)
                        }
                    }
                } else {
                    if (it.parent?.equals("") == true) {
                        if (!popularNavigation.contains(it)) {
                            popularNavigation.add(it)
                        }
                    } else {
                        // Same grouping as for type "E", but into the category list.
                        val parentCategory = Category().apply {
                            name = "카테고리 전체"
                            type = it.type
                            code = it.parent
                        }
                        if (!parentCategory.code.isBlank()) {
                            var isNavigation = false
                            categoryNavigation.forEach { c ->
                                if (c.code == parentCategory.code) {
                                    isNavigation = true
                                }
                            }
                            if (!isNavigation) {
                                categoryNavigation.add(parentCategory)
                            }
                        }
                        if (!categoryNavigation.contains(it)) {
                            categoryNavigation.add(it)
                        }
                    }
                }
            }
        }

        // Rechecked on each resume so the offline panel reflects the connection at the moment the
        // screen returns.
        if (!isNetworkConnected) {
            binding.layoutNetwork.root.visibility =
                View.VISIBLE
        } else {
            binding.layoutNetwork.root.visibility = View.GONE
        }
    }

    /**
     * Request code 1 asks for permissions; if the answer is empty (an interrupted request) or the
     * first permission is denied, an alert offers the app's system settings page.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        val listener = {
            //권한설정 페이지로
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.parse("package:" + packageName))
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }

        when (requestCode) {

            1 -> {
                // Only the first result is examined, so a denial of a later permission in the same
                // request shows no alert.
                if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showAlertWithResId(
                        R.string.st_alert_014,
                        listener = listener
                    )
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // With the activity reused, for example after SINGLE_TOP or CLEAR_TOP, a new link comes
        // here instead of through onCreate.
        handleDeepLink(intent)
    }

    // endregion

    override fun onAttachFragment(fragment: Fragment) {
        // Fragments are recognized by class and, for list pages, by the "adapter_type" argument; a
        // list fragment with another value or no arguments is not stored.
        if (fragment is RecommendFragment) {
            mRecommendFragment = fragment
            return
        }

        if (fragment is HomeListFragment) {
            val type = fragment.arguments?.getInt("adapter_type")
            when (type) {
                1 -> mUpdateFragment = fragment
                2 -> mPopularFragment = fragment
                3 -> mCategoryFragment = fragment
            }
        }
    }

    /**
     * Offline search by keyword, from the no-network panel: the search over the books on this
     * device (purchase search), which needs no connection.
     */
    private fun startSearchKeywordActivity() {
        // Opens the on-device purchase search screen, which the offline panel offers as its
        // keyword search.
        startActivity(Intent(this, com.evdator.ebook.ui.purchase.search.PurchaseSearchActivity::class.java))
    }

    /**
     * Offline search by tag, from the no-network panel. The app has no separate tag search, so
     * this opens the same on-device search screen.
     */
    private fun startSearchTagActivity() {
        // Opens the same purchase search screen as the keyword button.
        startActivity(Intent(this, com.evdator.ebook.ui.purchase.search.PurchaseSearchActivity::class.java))
    }

    /**
     * Every activity launch from this screen, including the deep-link ones, first clears the view
     * model's loading state.
     */
    override fun startActivity(intent: Intent?) {
        viewModel.loadingState.value = false
        super.startActivity(intent)
    }

    /**
     * Computed on each read, not cached, so every caller sees the current connection.
     */
    private val isNetworkConnected: Boolean
        get() {
            val manager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

            // From API 23 the active network's INTERNET capability decides; before that the older
            // activeNetworkInfo connection state is used, and no active network counts as offline
            // in both cases.
            val isNetworkConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                manager.activeNetwork?.let { manager.getNetworkCapabilities(it) }
                    ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
            } else {
                manager.activeNetworkInfo?.isConnected ?: false
            }

            return isNetworkConnected
        }

    fun getRequiredPermissions(): Array<String> {
        // Up to API 32 the storage permissions are requested; API 33 asks for media images and
        // notifications; from 34 on READ_MEDIA_VISUAL_USER_SELECTED is added for partial photo
        // access.
        return when (Build.VERSION.SDK_INT) {
            in Int.MIN_VALUE..32 -> arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )

            33 -> arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS)

            else ->  arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                Manifest.permission.POST_NOTIFICATIONS
            )
        }

    }


    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach RESUMED, while the
     * neighbouring pages kept by the offscreen limit stay STARTED.
     */
    @SuppressLint("WrongConstant")
    inner class HomePagerAdapter(fragmentManager: FragmentManager) :
        FragmentPagerAdapter(
            fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
        /**
         * Called only when the FragmentManager has no fragment for the position yet; a restored
         * fragment is reused without calling this, which is why onAttachFragment keeps the fields
         * up to date.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> {
                    return RecommendFragment()
                }

                // Positions 1, 2 and 3 map to UPDATE, POPULAR and CATEGORY list types, in the same
                // order as the tabs added in onCreate.
                1, 2, 3 -> {
                    val type = when (position) {
                        1 -> CategorySelectType.UPDATE
                        2 -> CategorySelectType.POPULAR
                        else -> CategorySelectType.CATEGORY
                    }

                    BaseHomeFragment.newInstance(position, type)
                }

                else ->  RecommendFragment()

            }
        }

        /**
         * Must match the four tabs added in onCreate, or swipes and tab taps would point at
         * different pages.
         */
        override fun getCount() = 4
    }

    companion object {


        /**
         * Page index 0, the recommend page in HomePagerAdapter.
         */
        const val DEFAULT_TAB = 0
    }
}
