/*
 * Supplies the audio screen's settings view model, built from the book info the activity holds
 * when the view model is first requested. Whatever class is asked for, create returns an
 * AudioSettingViewModel cast to T.
 */
package app.audio;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.evdator.ebook.ui.viewer.new_audio.NewAudioActivity;

import com.lanbevia.bdbebookengine.data.BDBBookInfo;

import app.ebook.handlers.AudioSettingViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class AudioViewModelFactory implements ViewModelProvider.Factory {
    public final NewAudioActivity activity;

    @Override
    public <T extends ViewModel> T create(Class<T> aClass) {
        Intrinsics.checkNotNullParameter(aClass, "aClass");
        // bookInfo must already hold its value at this point, and a value of another type fails
        // the BDBBookInfo cast.
        return (T) (new AudioSettingViewModel((BDBBookInfo) activity.bookInfo.getValue()));
    }

    public AudioViewModelFactory(NewAudioActivity activity) {
        this.activity = activity;
    }
}
