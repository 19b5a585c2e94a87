package com.evdator.ebook;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ActivityHomeBinding;
import app.binding.LayoutMarqueeBinding;
import app.binding.LayoutNetworkBinding;
import app.binding.LayoutReaderHeaderBinding;
import app.binding.LoginBinding;
import binding.FragmentLoginGnBinding;

/**
 * The app's data-binding mapper (normally generated): maps each layout that has a binding class to
 * a new binding of the inflated view. The layouts are plain, so nothing is read from view tags.
 * A layout with no binding class gives null, as in a generated mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_home) return new ActivityHomeBinding(component, view);
        if (layoutId == R.layout.layout_reader_header) return new LayoutReaderHeaderBinding(component, view);
        if (layoutId == R.layout.layout_marquee) return new LayoutMarqueeBinding(component, view);
        if (layoutId == R.layout.layout_network) return new LayoutNetworkBinding(component, view);
        if (layoutId == R.layout.activity_login) return new LoginBinding(component, view);
        if (layoutId == R.layout.fragment_login_gn) return new FragmentLoginGnBinding(component, view);
        return null;
    }

    /** No layout of the app has a merge root, so none binds several views. */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /** Binding tags ("layout/..._0") are not used: the layouts are plain. */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    /** The app's layouts bind no variables, so it has no BR ids. */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
