package app.pdf.popup;

import com.evdator.ebook.ui.viewer.pdf.PDFActivity;

/**
 * Callback that finishes the given PDF activity each time it is invoked.
 */
public final class ActivityFinishLambda extends md.i_2 implements ld.a_2 {
    public final PDFActivity activity;

    public ActivityFinishLambda(PDFActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object b() {
        activity.finish();
        return cd.m_2.a;
    }
}
