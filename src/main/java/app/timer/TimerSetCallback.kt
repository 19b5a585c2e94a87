package app.timer

import androidx.navigation.fragment.NavHostFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.timer.NewAudioTimerFragment

/** The sleep timer was set: the timer screen closes. */
class TimerSetCallback(private val fragment: NewAudioTimerFragment) {
    fun onTimerSet() {
        NavHostFragment.findNavController(fragment).popBackStack()
    }
}
