/*
 * Reads the saved challenge type from preferences and maps the stored ordinal back to a
 * ChallengeType, returning None when nothing was stored.
 */
package app.challenge;

import app.data.Prefs;
import app.challenge.ChallengeType;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChallengeTypeSupplier extends Lambda implements Function0 {
    public static final ChallengeTypeSupplier INSTANCE = new ChallengeTypeSupplier();

    public ChallengeTypeSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        ChallengeType fallback = ChallengeType.None;
        // The stored value is the enum ordinal; -1 means nothing was saved yet.
        int ordinal = Prefs.preferences.getInt("KEY_CHALLENGE_TYPE", -1);
        // Any stored non-negative value must be below ChallengeType.values().length; for example,
        // a stored 2 returns the third constant.
        return ordinal >= 0 ? ChallengeType.values()[ordinal] : fallback;
    }
}
