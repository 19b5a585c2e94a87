/*
 * Applies the page-turn effect chosen in the settings spinner: position 1 maps to curl, position 2
 * to slide, and anything else to none. The effect is set on the view model for the current session
 * and also saved to preferences under a fixed key, so it persists.
 */
package app.pdf.popup;

import android.view.View;
import android.widget.AdapterView;

import com.lanbevia.bdbpageflip.data.BDB_PAGE_EFFECT;
import com.evdator.ebook.ui.viewer.pdf.PDFSettingFragment;

import app.data.Prefs;
import viewmodel.PdfViewModel;

import java.util.Objects;

public final class PageEffectSelectListener implements AdapterView.OnItemSelectedListener {
    public final PDFSettingFragment settingFragment;

    public PageEffectSelectListener(PDFSettingFragment fragment) {
        settingFragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        BDB_PAGE_EFFECT type;
        switch (position) {
            case 1:
                type = BDB_PAGE_EFFECT.CURL;
                break;
            case 2:
                type = BDB_PAGE_EFFECT.SLIDE;
                break;
            default:
                type = BDB_PAGE_EFFECT.NONE;
        }
        PDFSettingFragment fragment = settingFragment;
        int defaultFlag = PDFSettingFragment.DEFAULT_FLAG;
        PdfViewModel viewModel = fragment.getViewModel();
        Objects.requireNonNull(viewModel);
        viewModel.pageEffect = type;
        // putEnum stores the enum under this key, so any reader must use the same key string to
        // restore it.
        Prefs.INSTANCE.putEnum("KEY_PDF_PAGE_EFFECT_TYPE", type);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
