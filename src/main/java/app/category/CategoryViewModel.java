/*
 * Keeps the selected category type and a LiveData with the list display mode, read from Prefs
 * under that type's list-mode key and defaulting to 2 when the key is missing. type, selectType
 * and category all hold the same value, and listMode and listModeLiveData are the same object.
 */
package app.category;

import androidx.lifecycle.MutableLiveData;

import com.evdator.ebook.db.data.CategorySelectType;
import com.evdator.ebook.ui.home.api.HomeAPI;

import app.data.Prefs;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryViewModel {
    public final HomeAPI homeApi;
    public final MutableLiveData<Integer> listModeLiveData;
    public final CategorySelectType selectType;
    public final CategorySelectType type;
    /** listModeLiveData and selectType under the names the list screens read them by. */
    public final MutableLiveData<Integer> listMode;
    public final CategorySelectType category;

    public CategoryViewModel(CategorySelectType categorySelectType) {
        Intrinsics.checkNotNullParameter(categorySelectType, "type");
        this.type = categorySelectType;
        this.homeApi = new HomeAPI();
        this.selectType = categorySelectType;
        MutableLiveData<Integer> liveData = new MutableLiveData<>();
        Prefs prefs = Prefs.INSTANCE;
        // postValue delivers the value later on the main thread, so reading it right after
        // construction can still give null.
        liveData.postValue(prefs.getInt(categorySelectType.toListModeKey(), 2));
        this.listModeLiveData = liveData;
        this.listMode = liveData;
        this.category = categorySelectType;
    }
}
