/*
 * A zero-argument function, shared as one INSTANCE, that builds a time challenge setting from the
 * last saved time in Prefs.
 */
package app.challenge;

import app.data.Prefs;
import app.model.ChallengeSetting;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ChallengeTimeFactory extends Lambda implements Function0 {
    public static final ChallengeTimeFactory INSTANCE = new ChallengeTimeFactory();

    @Override
    public Object invoke() {
        // Prefs is read afresh on each invoke, and 5 is used when no time has been saved.
        return new ChallengeSetting.TimeSetting(Prefs.INSTANCE.getInt("KEY_CHALLENGE_LAST_TIME", 5));
    }

    public ChallengeTimeFactory() {
        super(0);
    }
}
