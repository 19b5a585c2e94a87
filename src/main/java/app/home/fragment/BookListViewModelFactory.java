/*
 * Supplies ViewModels for a home fragment: whatever class is requested, create returns a
 * HomeViewModel built from the fragment's categoryType value read at that moment, so the value
 * must be set before the model is first requested.
 */
package app.home.fragment;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.evdator.ebook.db.data.CategorySelectType;

import kotlin.jvm.internal.Intrinsics;

public final class BookListViewModelFactory implements ViewModelProvider.Factory {
    public final BaseHomeFragment fragment;

    public BookListViewModelFactory(BaseHomeFragment baseHomeFragment) {
        super();
        this.fragment = baseHomeFragment;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "aClass");
        return (T) new HomeViewModel((CategorySelectType) fragment.categoryType.getValue());
    }
}
