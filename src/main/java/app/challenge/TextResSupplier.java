package app.challenge;

import ld.a_2;
import md.i_2;

public final class TextResSupplier extends i_2 implements a_2 {
    public final ChallengeEndDialog $dialog;

    public TextResSupplier(ChallengeEndDialog challengeEndDialog) {
        super(0);
        $dialog = challengeEndDialog;
    }

    @Override
    public Object b() {
        // Bundle.getInt returns 0 when the arguments from d0() lack KEY_TEXT_RES.
        return Integer.valueOf($dialog.d0().getInt("KEY_TEXT_RES"));
    }
}
