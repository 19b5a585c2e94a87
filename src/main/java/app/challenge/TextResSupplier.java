/*
 * Returns the string resource id for ChallengeEndDialog's message, read from that dialog's
 * arguments and boxed as an Integer for its lazy.
 */
package app.challenge;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TextResSupplier extends Lambda implements Function0 {
    public final ChallengeEndDialog $dialog;

    public TextResSupplier(ChallengeEndDialog challengeEndDialog) {
        super(0);
        $dialog = challengeEndDialog;
    }

    /**
     * Runs at most once per dialog, because the dialog reaches it only through that lazy.
     */
    @Override
    public Object invoke() {
        // Bundle.getInt returns 0 when the arguments from requireArguments() lack KEY_TEXT_RES.
        return Integer.valueOf($dialog.requireArguments().getInt("KEY_TEXT_RES"));
    }
}
