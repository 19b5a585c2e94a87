/*
 * Turns a spinner selection on the audio note screen into a sort request posted to the settings
 * view model's sortState. Position 0 asks for newest date first and position 1 for ascending
 * start; any other position posts nothing.
 */
package app.notelist;

import android.view.View;
import android.widget.AdapterView;

import androidx.lifecycle.MutableLiveData;

import com.evdator.ebook.ui.viewer.new_audio.ui.read_note.NewAudioReadNoteFragment;

import app.ebook.handlers.AudioSettingViewModel;

import java.util.Objects;

import loading.LoadResult;
import loading.LoadStatus;

public final class SortSelectListener implements AdapterView.OnItemSelectedListener {
    public final NewAudioReadNoteFragment fragment;

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        AudioSettingViewModel viewModel = fragment.getAudioSettingViewModel();
        Objects.requireNonNull(viewModel);
        MutableLiveData<LoadResult> sortState;
        LoadResult sort;
        // Selecting position 1 posts LoadResult.ByStart with Ascending. Position 2 or higher
        // returns early and keeps the current sort.
        if (i != 0) {
            if (i != 1) {
                return;
            }
            sortState = viewModel.sortState;
            sort = new LoadResult.ByStart(LoadStatus.Ascending.INSTANCE);
        } else {
            sortState = viewModel.sortState;
            sort = new LoadResult.ByDate(LoadStatus.Descending.INSTANCE);
        }
        // postValue lets observers see the new sort on the main thread later, not within this
        // call.
        sortState.postValue(sort);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    public SortSelectListener(NewAudioReadNoteFragment newAudioReadNoteFragment) {
        this.fragment = newAudioReadNoteFragment;
    }
}
