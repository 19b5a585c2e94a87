package app.home.recommend;

import androidx.fragment.app.Fragment;

/**
 * Base of the pages of the recommend tab when it shows its groups as pages
 * (RecommendPageFragment). The app creates no such page: the tab lists its groups in
 * RecommendFragment, so a page adds nothing to a plain Fragment.
 */
public abstract class BasePageFragment extends Fragment {
}
