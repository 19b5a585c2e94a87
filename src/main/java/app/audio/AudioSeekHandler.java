/*
 * Turns a Boolean callback argument into a seek on the audio activity's view model, and always
 * forwards the captured autoPlay flag. The argument picks the other two seek values: either the
 * captured AudioDrmInfo's key and iv, or the view model's current player start and end positions.
 */
package app.audio;

import kotlin.Unit;

import com.evdator.ebook.ui.viewer.new_audio.NewAudioActivity;

import app.audio.AudioDrmInfo;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class AudioSeekHandler
        extends Lambda
        implements Function1 {
    public final NewAudioActivity activity;
    public final boolean autoPlay;
    public final AudioDrmInfo state;

    public AudioSeekHandler(NewAudioActivity activity, boolean autoPlay, AudioDrmInfo state) {
        super(1);
        this.activity = activity;
        this.autoPlay = autoPlay;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        // The argument is unboxed directly, so a null argument throws instead of taking the else
        // branch.
        if ((Boolean) value) {
            NewAudioActivity audioActivity = activity;
            int INITIAL_VALUE = NewAudioActivity.INITIAL_VALUE;
            audioActivity.getViewModel().seek(this.autoPlay, this.state.key, this.state.iv);
        } else {
            NewAudioActivity audioActivity = activity;
            int INITIAL_VALUE = NewAudioActivity.INITIAL_VALUE;
            // Both positions are read when the callback runs, not when the handler is built.
            audioActivity.getViewModel().seek(this.autoPlay, activity.getViewModel().playerState.startPosition, activity.getViewModel().playerState.endPosition);
        }

        return Unit.INSTANCE;
    }
}
