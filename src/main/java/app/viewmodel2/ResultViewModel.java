package app.viewmodel2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import app.detail.ResultDetail;
import app.task.NoteItem;

public class ResultViewModel extends ViewModel {
  public final MutableLiveData<Boolean> loading=new MutableLiveData<>();
  /**
   * The list starts empty rather than null, so observers that read it before any load get an empty
   * list.
   */
  public final MutableLiveData<List<NoteItem>> results=new MutableLiveData<>(new ArrayList<>());
  /** results (the notes selected in the list) under the name the edit-mode observer clears it by. */
  public final MutableLiveData<List<NoteItem>> selectedList=results;
  public final MutableLiveData<ResultDetail> detail=new MutableLiveData<>();
  /** The annotation key whose notes are shown; the comic annotation screen lists its notes. */
  public final MutableLiveData<Object> title=new MutableLiveData<>();
  /** [title] under the name the note list's observers read: the key whose notes are shown. */
  public final MutableLiveData<Object> currentItem=title;
  /** Edit (selection) mode of the list; null counts as off. */
  public final MutableLiveData<Boolean> status=new MutableLiveData<>();
}
