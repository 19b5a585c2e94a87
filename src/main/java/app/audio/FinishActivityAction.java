/*
 * Wraps finishing the captured audio activity as a zero-argument Kotlin function that returns
 * Unit, so it can be passed wherever such a callback is expected.
 */
package app.audio;

import kotlin.Unit;

import com.evdator.ebook.ui.viewer.new_audio.NewAudioActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FinishActivityAction
        extends Lambda
        implements Function0 {
    public final NewAudioActivity activity;

    public FinishActivityAction(NewAudioActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.finish();
        return Unit.INSTANCE;
    }
}
