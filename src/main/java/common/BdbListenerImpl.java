package common;

import app.data.Prefs;

import callback.BdbListener;

/**
 * The app's BdbListener. Settings come from the app's preferences. The PDF licence values are the
 * ones the PDF viewer (PDFActivity) also sets; they are the tree's placeholders, not a licence,
 * so the PDF engine's licence check keeps refusing them.
 */
public final class BdbListenerImpl implements BdbListener {
    static final String PDF_COMPANY = "Example Company";
    static final String PDF_EMAIL = "licensee@company.example";
    static final String PDF_KEY = "YOUR_RADAEE_LICENSE_KEY";

    @Override
    public Integer getIntValue(String key) {
        return Prefs.getIntOrNull(key);
    }

    @Override
    public String getCompany() {
        return PDF_COMPANY;
    }

    @Override
    public String getEmail() {
        return PDF_EMAIL;
    }

    @Override
    public String getKey() {
        return PDF_KEY;
    }
}
