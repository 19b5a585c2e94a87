package app.audio;

import cd.m_2;

import com.evdator.ebook.ui.viewer.new_audio.NewAudioActivity;

import ld.a_2;

import md.i_2;

/**
 * A no-argument callback that finishes the given audio activity when run.
 */
public final class FinishActivityAction
        extends i_2
        implements a_2 {
    public final NewAudioActivity activity;

    public FinishActivityAction(NewAudioActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object b() {
        activity.finish();
        return m_2.a;
    }
}
