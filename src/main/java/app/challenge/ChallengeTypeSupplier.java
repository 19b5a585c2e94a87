package app.challenge;

import app.data.Prefs;
import app.mode.ChallengeType;

import ld.a_2;
import md.i_2;

public final class ChallengeTypeSupplier extends i_2 implements a_2 {
    public static final ChallengeTypeSupplier INSTANCE = new ChallengeTypeSupplier();

    public ChallengeTypeSupplier() {
        super(0);
    }

    @Override
    public Object b() {
        ChallengeType fallback = ChallengeType.None;
        // The stored value is the enum ordinal; -1 means nothing was saved yet.
        int ordinal = Prefs.preferences.getInt("KEY_CHALLENGE_TYPE", -1);
        // A stored ordinal at or above ChallengeType.values().length throws
        // ArrayIndexOutOfBoundsException. Reordering the enum constants changes what saved values
        // mean.
        return ordinal >= 0 ? ChallengeType.values()[ordinal] : fallback;
    }
}
