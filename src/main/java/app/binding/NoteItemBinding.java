/*
 * Binds one note row of a report list: its type icon, optional thumbnail, text, page or time,
 * chapter title, memo and date, plus a chapter divider line. Four setters store position, note,
 * activity and view model, and each ORs in one dirty bit. executeBindings reads and clears the
 * bits, then recomputes only the views whose inputs changed. The view model's notes LiveData is
 * observed as local field 0, so a list change sets bit 1 and reruns the divider check. A click on
 * the row hands the note text back to the calling activity when the view model's settings are in
 * select mode.
 */
package app.binding;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.bumptech.glide.RequestBuilder;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.dispatch.DateFormatter;
import bookreport.NoteSettings;
import bookreport.ReportMenuActivity;
import bookreport.ReportViewModel;
import callback.NoteClickListener;
import com.evdator.ebook.R;
import com.evdator.ebook.db.data.Note;
import ui.util.DateParser;
import com.bumptech.glide.Glide;

import java.util.List;
import java.util.regex.Pattern;

public class NoteItemBinding extends NoteItemBindingBase implements NoteClickListener.ClickHandler {
    /**
     * Ids for views set by no expression, placed at slots 10 to 13. mapBindings fills slots 0 to 9
     * from the layout's own tags, which gives 14 slots in all.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Bit values are 1 notes list, 2 position, 4 note, 8 activity, 16 view model and 32 full
     * rebind from invalidateAll.
     */
    public long dirtyFlags = -1L;
    /**
     * This is the slot-0 root of the row, and executeBindings attaches rootClickListener to it on
     * a full rebind.
     */
    public final ConstraintLayout noteRoot;
    /**
     * Built once, with this binding as its ClickHandler and source id 1.
     */
    public final View.OnClickListener rootClickListener;

    static {
        viewIdMap.put(R.id.bar_line, 10);
        viewIdMap.put(R.id.Note_Top_Conainer, 11);
        viewIdMap.put(R.id.Note_Bookmark_Container, 12);
        viewIdMap.put(R.id.clContentConatiner, 13);
    }

    public NoteItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, viewIdMap));
    }

    private NoteItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed up is the single observed local field, the notes LiveData registered in
        // executeBindings. The base takes the views in its own order, not slot order, for example
        // the slot-12 container first.
        super(bindingComponent, root, 1,
                (ConstraintLayout) bindings[12],
                (ConstraintLayout) bindings[11],
                (View) bindings[10],
                (ConstraintLayout) bindings[13],
                (ImageView) bindings[6],
                (ImageView) bindings[3],
                (LinearLayout) bindings[1],
                (TextView) bindings[9],
                (TextView) bindings[5],
                (TextView) bindings[4],
                (TextView) bindings[8],
                (TextView) bindings[2],
                (View) bindings[7]);
        this.ivThumbnail.setTag(null);
        this.ivType.setTag(null);
        this.lineArea.setTag(null);
        this.noteRoot = (ConstraintLayout) bindings[0];
        this.noteRoot.setTag(null);
        this.tvDate.setTag(null);
        this.tvNote.setTag(null);
        this.tvPage.setTag(null);
        this.tvRead.setTag(null);
        this.tvRound.setTag(null);
        this.viewLine.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The listener is built after the views are mapped and before invalidateAll, so the first
        // pass (bit 32) can attach it.
        rootClickListener = new NoteClickListener(this, 1);
        invalidateAll();
    }

    /**
     * The bound fields are read once, and nothing happens unless the activity, the view model and
     * its settings are all set. sourceId and view are not read. In select mode, setResult gets -1
     * (Activity.RESULT_OK) and an Intent whose "text" extra is the note's text, then the activity
     * finishes.
     */
    @Override
    public final void handleClick(int sourceId, View view) {
        Note note = this.currentNote;
        Activity activity = this.reportActivity;
        ReportViewModel viewModel = this.reportViewModel;
        if (activity != null && viewModel != null) {
            NoteSettings settings = viewModel.settings;
            if (settings != null) {
                boolean selectMode = settings.selectMode;
                // In select mode the note text is handed back to the calling screen.
                if (selectMode) {
                    Intent intent = new Intent();
                    intent.putExtra("text", note.getText());
                    activity.setResult(-1, intent);
                    activity.finish();
                }
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only a full rebind sets 32, and it makes every mask in executeBindings match,
            // because 0x33, 0x34, 0x37, 0x24 and 0x20 all contain bit 32.
            dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the notes LiveData, and any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeReportViewModelNotes((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReportViewModelNotes(androidx.lifecycle.MutableLiveData reportViewModelNotes, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the catch-all change id; it sets bit 1 so the next pass redoes the
            // divider from the new list.
            case 0:
                synchronized(this) {
                    dirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }

    @Override
    public void setPosition(Integer position) {
        this.position = position;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public void setNote(Note note) {
        this.currentNote = note;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public void setActivity(ReportMenuActivity activity) {
        this.reportActivity = activity;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void setViewModel(ReportViewModel viewModel) {
        this.reportViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 16;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets a fresh bit for the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer position = this.position;
        Note note = this.currentNote;
        ReportViewModel viewModel = this.reportViewModel;
        int positionIndex;
        // 0x33 covers the divider's inputs: notes list, position, view model and full rebind.
        // safeUnbox turns a null position into 0.
        if ((dirtyFlags & 0x33L) != 0L) {
            positionIndex = safeUnbox(position);
        } else {
            positionIndex = 0;
        }
        Integer typeIcon = null;
        String chapterTitle;
        String memo;
        int memoVisibility;
        String date;
        String text;
        // 0x34 means note, view model or full rebind. The inner 0x24 check leaves out the view
        // model, so a view model change alone skips the note fields, which are only applied under
        // 0x24, but still reads the date.
        if ((dirtyFlags & 0x34L) != 0L) {
            long noteFlags = dirtyFlags & 0x24L;
            if (noteFlags != 0L) {
                int type;
                if (note != null) {
                    chapterTitle = note.getChaptertitle();
                    memo = note.getMemo();
                    type = note.getType();
                    text = note.getText();
                } else {
                    chapterTitle = null;
                    memo = null;
                    text = null;
                    type = 0;
                }
                // Only type 2 counts as a memo and makes the memo text and its line visible; type
                // 1, for example, gives GONE.
                boolean isMemo = type == 2;
                if (noteFlags != 0L) {
                    dirtyFlags |= isMemo ? 128L : 64L;
                }
                if (!isMemo) {
                    memoVisibility = View.GONE;
                } else {
                    memoVisibility = View.VISIBLE;
                }
            } else {
                chapterTitle = null;
                memo = null;
                text = null;
                memoVisibility = 0;
            }
            if (note != null) {
                date = note.getDate();
            } else {
                date = null;
            }
        } else {
            memoVisibility = 0;
            chapterTitle = null;
            memo = null;
            date = null;
            text = null;
        }
        String formattedDate;
        List<Note> notes;
        // 0x37 joins the date inputs and the list inputs. The date is formatted only when a view
        // model is set, so without one the date view gets null, and a null date gives an empty
        // string.
        if ((dirtyFlags & 0x37L) != 0L) {
            if ((dirtyFlags & 0x34L) != 0L && viewModel != null) {
                if (date != null) {
                    // The stored date is parsed with the yyyy-MM-dd HH:mm:ss pattern and handed to
                    // DateFormatter with the yyyy.MM.dd HH:mm pattern.
                    formattedDate = DateFormatter.format("yyyy.MM.dd HH:mm",
                            DateParser.parse("yyyy-MM-dd HH:mm:ss", date),
                            "{\n            val parser\u2026er.format(date)\n        }");
                } else {
                    formattedDate = "";
                }
            } else {
                formattedDate = null;
            }
            if ((dirtyFlags & 0x33L) != 0L) {
                LiveData notesData;
                if (viewModel != null) {
                    notesData = viewModel.notes;
                } else {
                    notesData = null;
                }
                // The LiveData is registered again on each matching pass, so a different view
                // model swaps the observed list, and a null drops the old registration.
                updateLiveDataRegistration(0, notesData);
                if (notesData != null) {
                    notes = (List<Note>) notesData.getValue();
                } else {
                    notes = null;
                }
            } else {
                notes = null;
            }
        } else {
            notes = null;
            formattedDate = null;
        }
        // 0x24 means a new note or a full rebind.
        if ((dirtyFlags & 0x24L) != 0L) {
            ImageView thumbnailView = this.ivThumbnail;
            String freewrite = note.getFreewrite();
            // The thumbnail shows only for types 0 and 3 with non-empty freewrite data. That data
            // is Base64-decoded to bytes and loaded by Glide with a placeholder.
            if (freewrite != null && freewrite.length() != 0
                    && (note.getType() == 0 || note.getType() == 3)) {
                thumbnailView.setVisibility(View.VISIBLE);
                byte[] imageBytes = Base64.decode(note.getFreewrite(), 0);
                RequestBuilder request = (RequestBuilder) Glide.with(thumbnailView.getContext())
                        .asDrawable().load(imageBytes);
                request.placeholder(R.drawable.img_no_image);
                request.into(thumbnailView);
            } else {
                thumbnailView.setVisibility(View.GONE);
            }
            ImageView typeView = this.ivType;
            int type = note.getType();
            // The type picks the icon: 0 gives icon_bookmark_sm and 3 gives icon_write_bk. For
            // types 1 and 2, the color string picks the variant, and an unmatched color falls back
            // to the _y drawable. Any other type leaves typeIcon null, so Glide is not called and
            // the image view keeps its previous icon.
            if (type != 0) {
                if (type != 1) {
                    if (type != 2) {
                        if (type == 3) {
                            typeIcon = R.drawable.icon_write_bk;
                        }
                    } else {
                        String color = note.getColor();
                        if ("#FBEDB8".equals(color)) {
                            typeIcon = R.drawable.icon_memo_y;
                        } else if ("#E1EFB8".equals(color)) {
                            typeIcon = R.drawable.icon_memo_g;
                        } else if ("#B1E7F9".equals(color)) {
                            typeIcon = R.drawable.icon_memo_b;
                        } else if ("#FBBFBE".equals(color)) {
                            typeIcon = R.drawable.icon_memo_pk;
                        } else if ("#CEC0E9".equals(color)) {
                            typeIcon = R.drawable.icon_memo_pp;
                        } else if ("UNDERLINE".equals(color)) {
                            typeIcon = R.drawable.img_underline;
                        } else {
                            typeIcon = R.drawable.icon_memo_y;
                        }
                    }
                } else {
                    String color = note.getColor();
                    if ("#FBEDB8".equals(color)) {
                        typeIcon = R.drawable.icon_highlight_y;
                    } else if ("#E1EFB8".equals(color)) {
                        typeIcon = R.drawable.icon_highlight_g;
                    } else if ("#B1E7F9".equals(color)) {
                        typeIcon = R.drawable.icon_highlight_b;
                    } else if ("#FBBFBE".equals(color)) {
                        typeIcon = R.drawable.icon_highlight_pk;
                    } else if ("#CEC0E9".equals(color)) {
                        typeIcon = R.drawable.icon_highlight_pp;
                    } else if ("UNDERLINE".equals(color)) {
                        typeIcon = R.drawable.img_underline;
                    } else {
                        typeIcon = R.drawable.icon_highlight_y;
                    }
                }
            } else {
                typeIcon = R.drawable.icon_bookmark_sm;
            }
            if (typeIcon != null) {
                ((RequestBuilder) Glide.with(typeView.getContext()).asDrawable().load(typeIcon))
                        .into(typeView);
            }
            TextViewBindingAdapter.setText(this.tvNote, text);
            TextView pageView = this.tvPage;
            // A start value in hh:mm:ss form is shown as is, otherwise the page number.
            Pattern pattern = Pattern.compile("^\\d{2}:\\d{2}:\\d{2}$");
            String start = note.getStart();
            // A null or non-matching start falls back to the page, so page 12 shows 12P.
            pageView.setText((start != null && pattern.matcher(start).matches()) ? note.getStart()
                    : note.getPage() + "P");
            // The memo text and its line share the visibility from the type check above.
            this.tvRead.setVisibility(memoVisibility);
            TextViewBindingAdapter.setText(this.tvRead, memo);
            TextViewBindingAdapter.setText(this.tvRound, chapterTitle);
            this.viewLine.setVisibility(memoVisibility);
        }
        if ((dirtyFlags & 0x33L) != 0L) {
            // The divider is shown where a new chapter starts.
            View dividerView = this.lineArea;
            // The first row shows the divider unless its chapter is negative. A later row shows it
            // only when both chapters are non-negative and differ, so chapters 2 then 3 show it
            // and 2 then -1 hide it.
            Note current = notes.get(positionIndex);
            if (positionIndex < 1) {
                dividerView.setVisibility(View.VISIBLE);
                if (current.getChapter() < 0) {
                    dividerView.setVisibility(View.GONE);
                }
            } else {
                dividerView.setVisibility(View.GONE);
                Note previous = notes.get(positionIndex - 1);
                if (current.getChapter() >= 0 && previous.getChapter() >= 0
                        && current.getChapter() != previous.getChapter()) {
                    dividerView.setVisibility(View.VISIBLE);
                }
            }
        }
        if ((dirtyFlags & 0x20L) != 0L) {
            // The listener never changes, so it is attached only on a full rebind (bit 32).
            this.noteRoot.setOnClickListener(rootClickListener);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            // Under 0x34 the date view is rewritten, with null when no view model is set.
            TextViewBindingAdapter.setText(this.tvDate, formattedDate);
        }
    }
}
