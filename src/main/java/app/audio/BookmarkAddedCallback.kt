package app.audio

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.ebook.handlers.AudioSettingViewModel
import app.state.Outcome
import manager.AdManager

/** Tells the listener how saving an audio bookmark went: a short message once stored, an error otherwise. */
class BookmarkAddedCallback(private val viewModel: AudioSettingViewModel) : (Boolean, String) -> Unit {
    override fun invoke(saved: Boolean, time: String) {
        if (saved) {
            // The save answers on the io thread; a toast is shown from the main thread.
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(AdManager.instance, "$time 책갈피를 추가했습니다.", Toast.LENGTH_SHORT).show()
            }
        } else {
            viewModel.postEvent(Outcome.Failure("책갈피를 저장하지 못했습니다."))
        }
    }
}
