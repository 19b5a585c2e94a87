/*
 * Shows the read-aloud controls over an epub reader: play or pause, next or previous sentence,
 * bookmark, the settings and sleep-timer dialogs, and page progress. Playback state lives in the
 * activity-scoped AnnotationViewModel, which keeps the TextToSpeech engine so the engine outlives
 * this fragment. onCreate builds a TtsSetting from stored preferences, applies its speed and pitch
 * to the engine, and reapplies them whenever TtsSettingFragment.settingSubject emits. The first
 * onCreateView switches the view model into epub TTS mode and toggles playback, while
 * resetPlayback undoes that mode and pops the fragment. Audio focus is requested through the
 * manager set up in onCreate and abandoned in onDestroy.
 */
package app.tts2

import app.epub.task.AnnotationViewModel
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.provider.Settings
import android.speech.tts.TextToSpeech
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator
import app.data.Prefs
import app.epub.TimeFormatter
import app.tts.TtsSetting
import com.evdator.ebook.Evdator
import com.evdator.ebook.R
import manager.AdManager
import databinding.EpubTtsColtrolViewBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import ui.purchase.reading.TouchConsumeListener
import viewer.listeners.TouchBlocker
import java.util.Locale

class TtsControlFragment : Fragment() {

    init {
        // Constructed and discarded; requires a Looper on the constructing thread
        @Suppress("DEPRECATION")
        Handler()
    }

    /**
     * The view model is scoped to the activity, so other fragments of the same activity see the
     * same state. It is lazy because requireActivity throws until the fragment is attached.
     */
    val viewModel: AnnotationViewModel by lazy {
        ViewModelProvider(requireActivity())[AnnotationViewModel::class.java]
    }

    private lateinit var rootView: View
    private lateinit var ttsSettings: app.tts.TtsSetting
    private lateinit var playButton: ImageButton
    private lateinit var remainTimeView: TextView
    /**
     * This is public and lateinit, and it is assigned in onCreateView. Reading it before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var progressIndicator: CircularProgressIndicator
    lateinit var pageSeekBar: SeekBar
    private lateinit var backPressCallback: OnBackPressedCallback
    private lateinit var disposables: CompositeDisposable

    /**
     * These private names delegate to timer and remainingTime, so startSleepTimer and the timer
     * observer read and write the same storage.
     */
    private var sleepTimer: CountDownTimer? get() = timer; set(value) { timer = value }
    private var remainingMillis: Long get() = remainingTime; set(value) { remainingTime = value }

    /** The sleep timer and the time it has left, under the names the timer observer uses (StateObserver case 8). */
    @JvmField
    var timer: CountDownTimer? = null

    @JvmField
    var remainingTime: Long = 0

    /** The remaining-time label, under the name the timer observer hides it. */
    @JvmField
    var timerView: TextView? = null

    /** startSleepTimer under the name the timer observer calls it. */
    fun startTimer(totalMillis: Long) = startSleepTimer(totalMillis)
    /**
     * This stays true until onCreateView runs the one-time session setup. resetPlayback sets it
     * back to true, so a reused instance repeats that setup.
     */
    private var firstStart = true
    private lateinit var tts: TextToSpeech

    /**
     * Holds a "#RRGGBB"-style string from resolveMainColor. It is computed here and again in
     * onCreate, and used to tint the play button.
     */
    private var mainColor: String = resolveMainColor()

    /************ Audio Focus ************/
    private val focusLock = Any()
    /**
     * focusDelayed is set when a request returns AUDIOFOCUS_REQUEST_DELAYED, and
     * focusTransientLost is set on a transient loss. Both are written under focusLock, which
     * requestFocus also holds.
     */
    private var focusDelayed = false
    private var focusTransientLost = false
    private var audioManager: AudioManager? = null
    private var focusRequest: AudioFocusRequest? = null

    /**
     * A full loss clears both flags and stops speech through viewModel.stopTts. A transient loss
     * only records the flag and does not pause playback. Any other focus value, such as a ducking
     * loss, is ignored.
     */
    private val focusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                // The flags are read without the lock as a quick check. The lock is taken only
                // when one of them needs clearing.
                if (focusDelayed || focusTransientLost) {
                    synchronized(focusLock) {
                        focusDelayed = false
                        focusTransientLost = false
                    }
                }
            }
            AudioManager.AUDIOFOCUS_LOSS -> {
                synchronized(focusLock) {
                    focusTransientLost = false
                    focusDelayed = false
                }
                viewModel.stopTts()
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                synchronized(focusLock) {
                    focusTransientLost = true
                    focusDelayed = false
                }
            }
        }
    }

    /************ Click Listener ************/
    private val clickListener = View.OnClickListener { v ->
        when (v.id) {
            // The close button and the back-press callback share resetPlayback, so both leave TTS
            // mode the same way.
            R.id.ib_close -> resetPlayback(this)

            R.id.btn_tts_setting -> {
                val fragment = TtsSettingFragment()
                val bundle = Bundle()
                // The dialog gets a new TtsSetting copied field by field under "KEY_TTS_SETTING".
                // Its result comes back through settingSubject, which onCreate subscribes to.
                bundle.putParcelable(
                    "KEY_TTS_SETTING",
                    app.tts.TtsSetting(
                        ttsSettings.speed,
                        ttsSettings.autoChange,
                        ttsSettings.english,
                        ttsSettings.pitch,
                        ttsSettings.bracket,
                        ttsSettings.chineseCharacterExclude,
                        ttsSettings.unicode,
                        ttsSettings.moveType,
                        ttsSettings.useFocus
                    )
                )
                fragment.arguments = bundle
                // activity!! throws if the fragment is detached when the button is clicked.
                fragment.show(activity!!.supportFragmentManager, TtsSettingFragment::class.java.simpleName)
            }

            R.id.btn_tts_timer -> {
                TimerSettingsFragment().show(
                    requireActivity().supportFragmentManager,
                    TimerSettingsFragment::class.java.simpleName
                )
            }

            R.id.ib_tts_play -> {
                // With useFocus on, starting from a stopped state waits for audio focus:
                // requestFocus(resume = true) toggles only when focus is granted at once. Pausing,
                // or any press with useFocus off, toggles directly.
                if (ttsSettings.useFocus) {
                    if (!viewModel.useTts) {
                        requestFocus(resume = true)
                        return@OnClickListener
                    }
                }
                // The selected state is set to the opposite of useTts before toggling. For
                // example, useTts false makes the button selected, matching the state toggleTts
                // switches to.
                playButton.isSelected = !viewModel.useTts
                viewModel.toggleTts()
            }

            R.id.ib_tts_next -> viewModel.nextSentence()
            R.id.ib_tts_prev -> viewModel.previousSentence()

            R.id.ib_menu_bookmark -> viewModel.addBookmark(false)
        }
    }

    /************ Lifecycle ************/
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is created enabled. It is registered with this fragment as lifecycle owner,
        // so it is active only while the fragment is started. onDetach also removes it explicitly.
        backPressCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                resetPlayback(this@TtsControlFragment)
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainColor = resolveMainColor()
        disposables = CompositeDisposable()

        // On API 26 and later, the focus request is built once for media and music usage, accepts
        // delayed gain and reports to focusChangeListener. Older versions pass the listener
        // directly in requestFocus. Both branches store audioManager.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            focusRequest =
                AudioManager::class.java
                    .cast(requireContext().getSystemService(Context.AUDIO_SERVICE))
                    .let { am ->
                        audioManager = am
                        AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                            .setAudioAttributes(
                                AudioAttributes.Builder()
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .build()
                            )
                            .setAcceptsDelayedFocusGain(true)
                            .setOnAudioFocusChangeListener(focusChangeListener)
                            .build()
                    }
        } else {
            audioManager = AudioManager::class.java
                .cast(requireContext().getSystemService(Context.AUDIO_SERVICE))
        }

        // arguments!! requires the fragment to be created with arguments. A missing "key_language"
        // defaults to "", so english becomes false.
        val isEnglish = arguments!!.getString("key_language", "").equals("en", ignoreCase = true)

        // The stored defaults are speed and pitch 1f, the boolean options false, move type 0 and
        // useFocus true. Only english comes from the arguments rather than storage.
        val bracket = AdManager.bdbListener
            .getPrefBoolean("KEY_TTS_BRACKET", false)
        val autoChange = AdManager.bdbListener
            .getPrefBoolean("KEY_TTS_AUTO_CHANGE", false)

        val speed = AdManager.bdbListener
            .getFloatPref("tts_speed", 1f)
        val pitch = AdManager.bdbListener
            .getFloatPref("tts_pitch", 1f)

        val ttsSettings = app.tts.TtsSetting(
            speed,
            autoChange,
            isEnglish,
            pitch,
            bracket,
            AdManager.bdbListener
                .getPrefBoolean("KEY_CHINESE_CHARACTER_EXCLUDE", false),
            AdManager.bdbListener
                .getPrefBoolean("PREF_KEY_UNICODE", false),
            AdManager.bdbListener
                .getPrefInt("PREF_KEY_MOVE_TYPE", 0),
            AdManager.bdbListener
                .getPrefBoolean("PREF_KEY_USE_FOCUS", true)
        )

        // The local val shadows the field, so it is copied here for the click listener and later
        // callbacks.
        this.ttsSettings = ttsSettings

        viewModel.ttsParams[TextToSpeech.Engine.KEY_PARAM_VOLUME] = (ttsSettings.pitch / 25).toString()

        // The engine kept by the view model is reused when present. Otherwise a new one is created
        // with AdManager.instance and viewModel.ttsInitListener. Either way, it receives the
        // current speed and pitch.
        tts = (viewModel.tts ?: run {
            if (viewModel.tts == null) {
                viewModel.tts = TextToSpeech(AdManager.instance, viewModel.ttsInitListener)
            }
            viewModel.tts as TextToSpeech
        }).also {
            it.setSpeechRate(ttsSettings.speed)
            it.setPitch(ttsSettings.pitch)
        }
        viewModel.tts = tts
        // Settings chosen in TtsSettingFragment are applied to the live engine on the main thread.
        // The subscription is cleared in onDestroy.
        disposables.add(
            TtsSettingFragment.settingSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { setting ->
                    this.ttsSettings = setting
                    // The emitted setting also replaces ttsSettings, so later play presses read
                    // its new useFocus value.
                    tts.setSpeechRate(setting.speed)
                    tts.setPitch(setting.pitch)
                    viewModel.ttsParams[TextToSpeech.Engine.KEY_PARAM_VOLUME] = (setting.pitch / 25).toString()
                }
        )

        // This observer uses the fragment rather than the view as owner, yet it touches
        // playButton, which is assigned in onCreateView. It clears the selection when speech stops
        // outside epub TTS mode.
        viewModel.isSpeaking.observe(this) { speaking ->
            if (!speaking && !viewModel.isEpubTtsMode) {
                playButton.isSelected = false
            }
        }
    }

    @SuppressLint("InvalidWakeLockTag")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding's lifecycle owner is the fragment itself. keepScreenOn stays true while the
        // view exists, and onDestroyView restores it from the stored preference.
        val binding = DataBindingUtil.inflate<EpubTtsColtrolViewBinding>(
            inflater, R.layout.epub_tts_coltrol_view, container, false
        )
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        rootView = binding.root
        rootView.keepScreenOn = true

        rootView.findViewById<View>(R.id.ib_close).setOnClickListener(clickListener)
        rootView.findViewById<View>(R.id.btn_tts_timer).setOnClickListener(clickListener)
        rootView.findViewById<View>(R.id.btn_tts_setting).setOnClickListener(clickListener)
        rootView.findViewById<View>(R.id.ib_menu_bookmark).setOnClickListener(clickListener)
        rootView.findViewById<View>(R.id.ib_menu_bookmark).setOnClickListener(clickListener)

        playButton = rootView.findViewById(R.id.ib_tts_play)
        progressIndicator = rootView.findViewById(R.id.circular_progress)
        playButton.setOnClickListener(clickListener)
        // Color.parseColor needs a string that starts with '#', which resolveMainColor always
        // supplies. SRC_IN replaces the icon's colour while keeping its shape.
        playButton.setColorFilter(Color.parseColor(mainColor), android.graphics.PorterDuff.Mode.SRC_IN)

        rootView.findViewById<ImageButton>(R.id.ib_tts_next).setOnClickListener(clickListener)
        rootView.findViewById<ImageButton>(R.id.ib_tts_prev).setOnClickListener(clickListener)

        remainTimeView = rootView.findViewById(R.id.tv_remain_time)
        // timerView aliases the label so the timer observer can hide it by that name.
        timerView = remainTimeView
        pageSeekBar = rootView.findViewById(R.id.sb_move_page)

        rootView.findViewById<ConstraintLayout>(R.id.cl_tts_bottom_area)
            .setOnTouchListener(TouchConsumeListener.CONSUME_SEARCH)
        pageSeekBar.setOnTouchListener(TouchBlocker.sideTouchBlocker)

        // Page number and page count drive both the seek bar and the circular indicator. These
        // observers use viewLifecycleOwner, so they end with the view.
        viewModel.currentPage.observe(viewLifecycleOwner) { progressIndicator.setCurrentProgress(it.toDouble()) }
        viewModel.pageCount.observe(viewLifecycleOwner) {
            pageSeekBar.max = it
            progressIndicator.setMaxProgress(it.toDouble())
        }
        viewModel.timerFinished.observe(viewLifecycleOwner) { pageSeekBar.isEnabled = it }

        // One-time session setup locks rotation, enters epub TTS mode, and resets the per-session
        // fields (page move type, move count 0, no current item or pending page). It then toggles
        // playback. With useFocus on, focus is requested with resume = false, so the toggle here
        // runs whatever the focus result.
        if (firstStart) {
            playButton.isSelected = !viewModel.useTts
            if (ttsSettings.useFocus) requestFocus(resume = false)
            viewModel.lockRotation.value = true
            viewModel.isEpubTtsMode = true
            viewModel.epubView?.setIsEpubTTSMode(true)
            viewModel.updateTtsMode(false)
            viewModel.ttsPaused = false
            viewModel.moveType = AnnotationViewModel.MoveType.MOVE_Page
            viewModel.ttsMoveCount = 0
            viewModel.ttsCurrentItem = null
            viewModel.ttsPendingPage = null
            viewModel.ttsFirstStart = true
            viewModel.epubView?.setUseTTS(viewModel.useTts)
            if (viewModel.tts == null) {
                viewModel.tts = TextToSpeech(AdManager.instance, viewModel.ttsInitListener)
            }
            viewModel.toggleTts()
            // The !! reads require pageCount and currentPage to be set already. A null value
            // throws here.
            pageSeekBar.max = viewModel.pageCount.value!!
            progressIndicator.setMaxProgress(viewModel.pageCount.value!!.toDouble())
            pageSeekBar.progress = viewModel.currentPage.value!!
            progressIndicator.setCurrentProgress(viewModel.currentPage.value!!.toDouble())
            firstStart = false
        }

        // The comparison is an exact string match. "#000000" gives white text, while "#111111" or
        // a lowercase variant gives black.
        binding.titleView.setTextColor(
            if (viewModel.mConfig.backColor.equals("#000000")) Color.WHITE else Color.BLACK
        )

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing stopRequested and playing leaves both LiveData values false once the controls
        // go away. Screen-on then follows "KEY_KEEP_SCREEN_ON", which is false when unset.
        viewModel.stopRequested.value = false
        viewModel.playing.value = false
        rootView.keepScreenOn = Prefs.getBooleanOrFalse("KEY_KEEP_SCREEN_ON")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing the settings subscription stops setting callbacks from reaching a destroyed
        // fragment. Focus is then released; the null checks make this a no-op if no request was
        // built.
        disposables.clear()
        abandonFocus()
    }

    override fun onDetach() {
        super.onDetach()
        backPressCallback.remove()
    }

    override fun onStart() {
        super.onStart()
        // The listener returns false, so touches on the root view are not consumed.
        requireView().setOnTouchListener { _, _ -> false }
    }

    companion object {
        /** The starting index, as the reading screens' touch listener reads it. */
        const val ZERO_VALUE = 0

        /**
         * Takes the fragment as a parameter so the back callback and the close button share one
         * path. The engine is stopped but kept in the view model for reuse. The highlight call
         * receives a null item with false.
         */
        fun resetPlayback(fragment: TtsControlFragment) {
            val viewModel = fragment.viewModel
            viewModel.isEpubTtsMode = false
            viewModel.epubView?.setIsEpubTTSMode(false)
            viewModel.updateTtsMode(false)
            viewModel.ttsPaused = false
            viewModel.ttsCurrentItem = null
            viewModel.ttsIndex = 1
            viewModel.epubView?.setUseTTS(viewModel.useTts)
            viewModel.epubView?.AVDTTSHightlightWithIndex(
                null, viewModel.highlightIndex, viewModel.highlightColor, false
            )
            viewModel.tts?.stop()
            viewModel.isSpeaking.value = false
            viewModel.ttsActive.value = false
            // -1 is not positive, so a later startSleepTimer call takes the branch that hides and
            // cancels the timer.
            viewModel.remainingMillisLive.value = -1L
            // 화면 꺼짐 Flag
            if (!Prefs.getBooleanOrFalse("KEY_KEEP_SCREEN_ON")) {
                fragment.viewModel.keepScreenOn.value = false
            }
            // 자동회전 잠금 해제
            if (!Prefs.getBooleanOrFalse("KEY_USE_LOCK_ROATE")) {
                fragment.viewModel.lockRotation.value = false
            }
            // Resetting firstStart lets the next onCreateView on this instance run the session
            // setup again.
            fragment.firstStart = true
            // ✅ Timer 닫기
            fragment.activity!!.supportFragmentManager.findFragmentByTag(
                TimerSettingsFragment::class.java.simpleName
            )?.let {
                // When the timer dialog is found, one pop is queued for it before the pop for this
                // fragment. popBackStack is asynchronous, so both pops run later in order.
                fragment.activity!!.supportFragmentManager.popBackStack()
            }
            // ✅ Tts Control Fragment 닫기
            fragment.activity!!.supportFragmentManager.popBackStack()
        }
    }

    /************ Timer ************/
    fun startSleepTimer(totalMillis: Long) {
        // The branch depends on viewModel.remainingMillisLive, not on totalMillis. A positive
        // value shows the label and replaces any running timer with a countdown of totalMillis at
        // 1000 ms ticks, started only while TTS is on. For example, 600000 counts down about 600
        // ticks, each updating the label and the LiveData. The !! throws if the LiveData is unset.
        remainingMillis = totalMillis

        if (viewModel.remainingMillisLive.value!! > 0) {
            remainTimeView.visibility = View.VISIBLE
            remainTimeView.text = TimeFormatter.format(remainingMillis)

            sleepTimer?.cancel()
            sleepTimer = object : CountDownTimer(remainingMillis, 1000) {
                // On finish the label shows zero, playback is toggled off if it is on, and
                // isSpeaking is cleared. remainingMillisLive keeps its last tick value.
                override fun onFinish() {
                    remainingMillis = 0L
                    remainTimeView.text = TimeFormatter.format(remainingMillis)
                    if (viewModel.useTts) viewModel.toggleTts()
                    viewModel.isSpeaking.value = false
                }

                override fun onTick(millisUntilFinished: Long) {
                    remainingMillis = millisUntilFinished
                    viewModel.remainingMillisLive.value = millisUntilFinished
                    remainTimeView.text = TimeFormatter.format(remainingMillis)
                }
            }
            if (viewModel.useTts) sleepTimer?.start()
        } else {
            remainingMillis = 0L
            viewModel.remainingMillisLive.value = remainingMillis
            // INVISIBLE, unlike GONE, keeps the label's space in the layout.
            remainTimeView.visibility = View.INVISIBLE
            sleepTimer?.cancel()
            sleepTimer = null
        }
    }

    /**
     * A non-blank saved colour is used as is, with a '#' added when missing: "FF8800" becomes
     * "#FF8800". Otherwise colorPrimary is masked to RGB, written in hex, padded to six digits and
     * uppercased. For example, 0xFF0A1B2C becomes "a1b2c", then "0A1B2C", then "#0A1B2C".
     */
    fun resolveMainColor(): String {
        val savedColor = Prefs.getStringOrNull("KEY_SAVE_MAIN_COLOR")
        return when {
            savedColor.isNullOrBlank() -> {
                Integer.toHexString(ContextCompat.getColor(Evdator.getInstance(), R.color.colorPrimary) and 0x00FFFFFF)
                    .padStart(6, '0')
                    .uppercase(Locale.ROOT).let {
                        if (!it.contains("#")) "#$it" else it
                    }
            }

            savedColor.contains("#") -> savedColor
            else -> "#$savedColor"
        }
    }

    /**
     * audioManager!! needs onCreate to have run, and on API 26 and later so does focusRequest!!.
     * Only a granted request with resume = true changes playback. A failed request does nothing,
     * and a delayed one just sets focusDelayed, which a later gain clears in focusChangeListener.
     */
    fun requestFocus(resume: Boolean) {
        val result = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            audioManager!!.requestAudioFocus(focusRequest!!)
        } else {
            @Suppress("DEPRECATION")
            audioManager!!.requestAudioFocus(
                focusChangeListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        }

        synchronized(focusLock) {
            when (result) {
                AudioManager.AUDIOFOCUS_REQUEST_FAILED -> {}
                AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> if (resume) {
                    playButton.isSelected = !viewModel.useTts
                    viewModel.toggleTts()
                }

                AudioManager.AUDIOFOCUS_REQUEST_DELAYED -> focusDelayed = true
            }
        }
    }

    /**
     * Both branches use null-safe calls, so this does nothing if no manager or request was
     * created.
     */
    private fun abandonFocus() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            focusRequest?.let { audioManager?.abandonAudioFocusRequest(it) }
        } else {
            @Suppress("DEPRECATION")
            audioManager?.abandonAudioFocus(focusChangeListener)
        }
    }

    /**
     * Only request code 0 is handled. An empty result (a cancelled request) or a denied first
     * permission shows a toast and opens this app's settings page. It then sends a back press,
     * which reaches backPressCallback if the callback is still registered.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 0 && (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
             Toast.makeText(requireContext(), R.string.msg_tts_permission_denied, Toast.LENGTH_LONG).show()
             startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireActivity().packageName, null)))
             requireActivity().onBackPressed()
        }
    }
}
