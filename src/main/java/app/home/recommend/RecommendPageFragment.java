/*
 * Declares a final BasePageFragment subclass that adds no members of its own.
 */
package app.home.recommend;

public final class RecommendPageFragment extends BasePageFragment {
}
