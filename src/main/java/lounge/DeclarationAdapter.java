package lounge;

import android.content.Context;

import app.lounge.ReasonAdapter;

import java.util.List;

/**
 * The reason list of the declaration screen (LoungeBookDiscussionDeclarationActivity), under the
 * name that screen uses: app.lounge.ReasonAdapter built with the screen's reasons and listener.
 */
public class DeclarationAdapter extends ReasonAdapter {
    public DeclarationAdapter(Context context, List<String> reasons, ReasonCallback callback) {
        super(reasons, callback);
    }
}
