package base;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

/**
 * Base of the app's viewer fragments that are bound to a view model (the reader fragments); the
 * observers reach that view model through getBaseViewModel without knowing the viewer.
 */
public abstract class BaseFragment extends Fragment {
    public abstract ViewModel getBaseViewModel();
}
