/*
 * Reads the challenge type from the start fragment's arguments under KEY_TYPE and turns a missing,
 * wrong-typed or None value into Page, so callers always get a concrete type. Both branches apply
 * the same rules and differ only in the Bundle call used to read the value.
 */
package app.challenge;

import android.os.Build;

import app.listeners.BaseViewerViewModel;
import app.challenge.ChallengeType;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ChallengeTypeResolver extends Lambda implements Function0 {
    public final ChallengeStartFragment<BaseViewerViewModel> fragment;

    public ChallengeTypeResolver(ChallengeStartFragment<BaseViewerViewModel> challengeStartFragment) {
        super(0);
        this.fragment = challengeStartFragment;
    }

    @Override
    public Object invoke() {
        ChallengeType none = ChallengeType.None;
        ChallengeType page = ChallengeType.Page;
        // API 33 adds a type-checked getSerializable overload. Older releases use the untyped get
        // plus an instanceof check, which gives null for a value of another type.
        if (Build.VERSION.SDK_INT >= 33) {
            ChallengeType challengeType = (ChallengeType) fragment.requireArguments().getSerializable("KEY_TYPE", ChallengeType.class);
            if (challengeType == null) {
                challengeType = page;
            }
            // None is mapped to null and then to Page, so the result is never None: KEY_TYPE set
            // to None gives Page, while any other type is returned as it is.
            if (challengeType == none) {
                challengeType = null;
            }
            if (challengeType == null) {
                return page;
            }
            return challengeType;
        }
        Object obj = fragment.requireArguments().get("KEY_TYPE");
        ChallengeType challengeType2 = obj instanceof ChallengeType ? (ChallengeType) obj : null;
        if (challengeType2 == null) {
            challengeType2 = page;
        }
        if (challengeType2 == none) {
            challengeType2 = null;
        }
        if (challengeType2 == null) {
            return page;
        }
        return challengeType2;
    }
}
