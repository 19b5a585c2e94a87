package readingnote;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.evdator.ebook.db.data.Note;

import java.util.List;

/**
 * The reading-note part of the report screens' model (bookreport.ReportViewModel): the notes of a
 * book as the annotation list answered them (notes), the ones shown (noteList; without bookmarks
 * while filter.enabled, i.e. while a quote is picked), the empty state and the loading flag. The
 * answer is taken by CallbackDispatcher2 (kind 11), which then calls onNotesLoaded.
 */
public abstract class ReadingNoteViewModel extends AndroidViewModel {
    /** The notes of the last annotation-list answer, as received (may be null). */
    public List<Note> notes;
    /** enabled: bookmarks (type 0), which hold no text, are left out of the shown notes. */
    public final NoteFilter filter = new NoteFilter();
    /** True when there is no note to show. */
    public MutableLiveData<Boolean> showEmpty = new MutableLiveData<>(false);
    /** The notes shown. */
    public final MutableLiveData<List<Note>> noteList = new MutableLiveData<>();
    /** True while a request runs. */
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);

    public ReadingNoteViewModel(Application application) {
        super(application);
    }

    /** The shown notes were just put in noteList. */
    public abstract void onNotesLoaded();

    /** Whether bookmarks are left out of the shown notes. */
    public static final class NoteFilter {
        public boolean enabled;
    }
}
