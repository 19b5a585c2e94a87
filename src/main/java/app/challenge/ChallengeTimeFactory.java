package app.challenge;

import app.data.Prefs;
import app.model.ChallengeSetting;

public final class ChallengeTimeFactory extends md.i_2 implements ld.a_2 {
    public static final ChallengeTimeFactory INSTANCE = new ChallengeTimeFactory();

    @Override
    public Object b() {
        // Unlike the page setting, the saved time is not capped. 5 is passed as the default.
        return new ChallengeSetting.TimeSetting(Prefs.INSTANCE.getInt("KEY_CHALLENGE_LAST_TIME", 5));
    }

    public ChallengeTimeFactory() {
        super(0);
    }
}
