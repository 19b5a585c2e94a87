/*
 * Tests the EPUB viewer inside Robolectric against the test server. Each test logs reader1 in,
 * downloads B0001 from home, and opens EpubActivity with the intent that results. It then acts
 * through toolbar buttons, taps, keys, text selection and dialogs. Helpers find what the
 * navigation host shows (shown, main, inNavigation), open the viewer once its pages are counted
 * (open), and make notes (memo, highlight). Results are checked in three places: the
 * AnnotationViewModel's values, the chapter file last loaded in the WebView, and what the server
 * recorded for reader1 and B0001. signedOut runs before every test.
 */
package com.evdator.ebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import annotation.AnnotationColorFragment;
import app.epub.task.AnnotationViewModel;
import app.sync.ReadBookManager;
import com.evdator.ebook.ui.home.HomeActivity;
import com.evdator.ebook.ui.viewer.epub.EpubActivity;
import com.evdator.ebook.ui.viewer.epub.EpubMainFragment;
import com.evdator.ebook.ui.viewer.epub.annotation.EpubAnnotationFragment;
import com.evdator.ebook.ui.viewer.epub.annotation.EpubMemoFragment;
import com.evdator.ebook.ui.viewer.epub.style.EpubStyleSettingDialogFragment;
import com.evdator.ebook.ui.viewer.epub.toc.EpubTocFragment;
import com.evdator.ebook.ui.viewer.imageshare.SharedByImageActivity;
import com.lanbevia.runaengine.BDBePubView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.junit.Before;
import org.junit.Test;

import app.epub.search.EpubSearchFragment2;
import com.evdator.ebook.ui.viewer.epub.search.EpubSearchMetaFragment;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The EPUB viewer, from home after a real download of B0001 (two chapters of one page each). */
@RunWith(RobolectricTestRunner.class)
public class EpubViewerTest extends ServerTest {
    @Before
    public void signedOut() throws Exception {
        // Each test reads the book from its start: a replacement server with its first data.
        restartServer();
        // The static token is emptied so that no session from an earlier test survives; online
        // then restores the network.
        ReadBookManager.token = "";
        StartAndLoginTest.online();
        // A fresh start of the app: its download queue and its settings are empty.
        app.dispatch.BookDownloadQueue.instance.clearAll();
        // There may be no preferences object yet, hence the null check. commit() clears
        // synchronously, so the next login starts with empty settings.
        if (app.data.Prefs.preferences != null) app.data.Prefs.preferences.edit().clear().commit();
    }

    /** The reading screen of the viewer (the start of its navigation). */
    static EpubMainFragment main(EpubActivity epub) {
        // The cast holds only while the reading screen is the current destination. With settings,
        // contents or search open, it throws ClassCastException.
        return (EpubMainFragment) shown(epub);
    }

    /** The screen the viewer's navigation shows. */
    static Fragment shown(EpubActivity epub) {
        NavHostFragment host = (NavHostFragment) epub.getSupportFragmentManager().findFragmentById(R.id.epub_nav_host_fragment);
        // The host's primary navigation fragment in its child manager is the destination now on
        // screen.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Builds the message for page asserts: model page and count, the view's own page, count and
     * last-read position, its height and the loaded file. A failed wait therefore shows which of
     * these disagree.
     */
    static String state(AnnotationViewModel m) {
        return "page " + m.currentPage.getValue() + "/" + m.pageCount.getValue() + " view " + m.epubView.getCurrentPage()
                + "/" + m.epubView.getPageCount() + " at " + m.epubView.getLastReadPosition().LastReadPosition
                + " h " + m.epubView.getHeight() + " " + shownFile(m.epubView);
    }

    /** Login, download of B0001 and its opening: the intent that starts the viewer. */
    static Intent epubIntent() throws Exception {
        // Logs in through the start screens and returns the intent that opens B0001 from home.
        // Tests that reopen the viewer keep this intent and pass it to open twice.
        HomeActivity home = StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001");
        return LibraryTest.viewerIntent(home, "B0001");
    }

    /** The viewer started from intent, once its reading view counted the pages. */
    static EpubActivity open(Intent intent) throws Exception {
        // setup() takes the activity through create, start, resume and visible. The wait then
        // holds until pageCalculated is true, before which page numbers are not settled.
        EpubActivity epub = Robolectric.buildActivity(EpubActivity.class, intent).setup().get();
        assertTrue(LibraryTest.waitFor(() -> Boolean.TRUE.equals(epub.getViewModel().pageCalculated.getValue())));
        return epub;
    }

    static String shownFile(BDBePubView view) {
        // The reading view's first child is taken as its WebView. The shadow's last loaded URL
        // shows which chapter file is displayed, ch1.xhtml or ch2.xhtml.
        return shadowOf((WebView) view.getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void aDownloadedEpubOpensOnItsFirstPage() throws Exception {
        EpubActivity epub = open(epubIntent());
        AnnotationViewModel model = epub.getViewModel();
        // With two chapters of one page each, the book opens on page 1 of 2 at position 0:0 with
        // ch1.xhtml loaded.
        assertEquals(Integer.valueOf(1), model.currentPage.getValue());
        assertEquals(Integer.valueOf(2), model.pageCount.getValue());
        assertEquals("0:0", model.epubView.getLastReadPosition().LastReadPosition);
        assertTrue(shownFile(model.epubView), shownFile(model.epubView).endsWith("ch1.xhtml"));
    }

    @Test
    public void pagesTurnAndThePositionIsKeptOnReopeningAndOnTheServer() throws Exception {
        Intent intent = epubIntent();
        EpubActivity epub = open(intent);
        AnnotationViewModel model = epub.getViewModel();
        // The first page's position, sent when the book opened, has arrived before the next is sent.
        assertTrue(LibraryTest.waitFor(() -> java.util.Objects.toString(model.savedPosition, "").equals(server.readPosition("reader1", "B0001"))));
        // Page 2 is the second chapter, so the loaded file changes along with the page number.
        model.touchArea.listener.onClickedNextPageArea();
        assertTrue(state(model), LibraryTest.waitFor(() -> Integer.valueOf(2).equals(model.currentPage.getValue())));
        assertTrue(shownFile(model.epubView).endsWith("ch2.xhtml"));
        // Each position goes out in its own request: the next one is sent once this one has arrived.
        assertTrue(LibraryTest.waitFor(() -> "1:0".equals(server.readPosition("reader1", "B0001"))));
        // Back and forward again. Since each position is sent only after the previous one arrived,
        // the server shows 0:0 and then 1:0, and neither move is lost.
        model.touchArea.listener.onClickedPreviousPageArea();
        assertTrue(LibraryTest.waitFor(() -> "0:0".equals(server.readPosition("reader1", "B0001"))));
        model.touchArea.listener.onClickedNextPageArea();
        assertTrue(LibraryTest.waitFor(() -> "1:0".equals(server.readPosition("reader1", "B0001"))));
        // The local copy of the book must also hold 1:0 before the viewer is reopened.
        assertTrue(LibraryTest.waitFor(() -> "1:0".equals(
                app.registry.ServiceRegistry.syncManager.findBookCopy("B0001").getLastreadpos())));

        // A second viewer opened from the same intent must start on page 2 at 1:0 with ch2.xhtml.
        EpubActivity again = open(intent);
        assertTrue(LibraryTest.waitFor(() -> Integer.valueOf(2).equals(again.getViewModel().currentPage.getValue())));
        assertEquals("1:0", again.getViewModel().epubView.getLastReadPosition().LastReadPosition);
        assertTrue(shownFile(again.getViewModel().epubView).endsWith("ch2.xhtml"));
    }

    /** A single tap on view at the given fraction of its width, halfway down. */
    static void tap(View view, float across) {
        // x is a fraction of the view's width and y its middle. Down and up come 50 ms apart at
        // one point, so the view sees a tap, not a drag.
        float x = view.getWidth() * across;
        float y = view.getHeight() / 2f;
        long time = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void aTapOnTheRightOfThePageTurnsForwardOnTheLeftBackAndInTheCentreShowsAndHidesTheBars() throws Exception {
        EpubActivity epub = open(epubIntent());
        AnnotationViewModel model = epub.getViewModel();
        // 0.9 of the width turns forward to page 2, and 0.1 turns back to page 1.
        tap(model.epubView, 0.9f);
        assertTrue(state(model), LibraryTest.waitFor(() -> Integer.valueOf(2).equals(model.currentPage.getValue())));
        tap(model.epubView, 0.1f);
        assertTrue(state(model), LibraryTest.waitFor(() -> Integer.valueOf(1).equals(model.currentPage.getValue())));
        // The page opens with the bars; each centre tap flips both.
        databinding.EpubToolbarBinding bars = main(epub).binding.toolbar;
        assertEquals(View.VISIBLE, bars.topBar.getVisibility());
        // The first centre tap must hide both bars (GONE) and the second show them again. The idle
        // lets the visibility change run before the check, and the page stays 1 throughout.
        for (int shown : new int[]{View.GONE, View.VISIBLE}) {
            tap(model.epubView, 0.5f);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(shown, bars.topBar.getVisibility());
            assertEquals(shown, bars.bottomBar.getVisibility());
        }
        assertEquals(Integer.valueOf(1), model.currentPage.getValue());
    }

    @Test
    public void withTheRightToLeftTouchSettingALeftTapTurnsForward() throws Exception {
        Intent intent = epubIntent();
        // The touch-area setting screen is opened with KEY_TOUCH_PAGE, and its right-to-left
        // option is clicked before the viewer is opened.
        Intent setting = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.evdator.ebook.ui.PageTouchActivity.class)
                .putExtra("KEY_TOUCH_PAGE", "key_touch_area");
        com.evdator.ebook.ui.PageTouchActivity touch = Robolectric.buildActivity(com.evdator.ebook.ui.PageTouchActivity.class, setting).setup().get();
        ((android.widget.RadioButton) touch.findViewById(R.id.rb_rtol)).performClick();
        AnnotationViewModel model = open(intent).getViewModel();
        // With that setting, a tap at 0.1 of the width turns forward to page 2.
        tap(model.epubView, 0.1f);
        assertTrue(state(model), LibraryTest.waitFor(() -> Integer.valueOf(2).equals(model.currentPage.getValue())));
    }

    static void press(EpubActivity epub, int keyCode) {
        // A key press is a down and an up. Both go through the activity, not a view.
        epub.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, keyCode));
        epub.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, keyCode));
    }

    @Test
    public void theSettingsScreenClosesAndItsKeepScreenOnAndVolumeKeysApply() throws Exception {
        EpubActivity epub = open(epubIntent());
        AnnotationViewModel model = epub.getViewModel();
        // The settings screen replaces the reading screen in the navigation. Both checkboxes are
        // ticked there before closing.
        main(epub).binding.toolbar.settingButton.performClick();
        assertTrue(LibraryTest.waitFor(() -> shown(epub) instanceof com.evdator.ebook.ui.viewer.epub.setting.EpubSettingFragment));
        View setting = shown(epub).requireView();
        ((android.widget.CheckBox) setting.findViewById(R.id.cb_use_volumeKey_move_page)).setChecked(true);
        ((android.widget.CheckBox) setting.findViewById(R.id.cb_keep_screen_on)).setChecked(true);
        setting.findViewById(R.id.iv_toolbar_close).performClick();
        // The wait covers the return of the reading screen and the reattachment of the reading
        // view, so the window flag and keys are checked on the live view.
        assertTrue(LibraryTest.waitFor(() -> shown(epub) instanceof EpubMainFragment && model.epubView.isAttachedToWindow()));
        // Keep-screen-on must now be set on the activity's window.
        assertTrue((epub.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        // The first volume key shows how the keys turn pages; once it is read, they turn them.
        press(epub, android.view.KeyEvent.KEYCODE_VOLUME_DOWN);
        // The first volume key only shows a dialog. Once it is dismissed and the looper idled,
        // volume down turns to page 2 and volume up back to page 1.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        press(epub, android.view.KeyEvent.KEYCODE_VOLUME_DOWN);
        assertTrue(state(model), LibraryTest.waitFor(() -> Integer.valueOf(2).equals(model.currentPage.getValue())));
        press(epub, android.view.KeyEvent.KEYCODE_VOLUME_UP);
        assertTrue(state(model), LibraryTest.waitFor(() -> Integer.valueOf(1).equals(model.currentPage.getValue())));

        // Back closes the settings screen as its close button does.
        main(epub).binding.toolbar.settingButton.performClick();
        assertTrue(LibraryTest.waitFor(() -> shown(epub) instanceof com.evdator.ebook.ui.viewer.epub.setting.EpubSettingFragment));
        // Back from settings returns to the reading screen and must not finish the viewer.
        epub.onBackPressed();
        assertTrue(LibraryTest.waitFor(() -> shown(epub) instanceof EpubMainFragment));
        assertFalse(epub.isFinishing());
    }

    @Test
    public void theTableOfContentsJumpsToAChapter() throws Exception {
        EpubActivity epub = open(epubIntent());
        AnnotationViewModel model = epub.getViewModel();
        EpubMainFragment main = main(epub);
        main.binding.toolbar.tocButton.performClick();
        assertTrue(LibraryTest.waitFor(() -> shown(epub) instanceof EpubTocFragment));
        // The contents list has one row per chapter. Measuring with zero (unspecified) specs and
        // laying out at 320x480 creates row views, so the second row can be clicked.
        RecyclerView rows = shown(epub).requireView().findViewById(R.id.rv_toc);
        assertEquals(2, rows.getAdapter().getItemCount());
        rows.measure(0, 0);
        rows.layout(0, 0, 320, 480);
        rows.getChildAt(1).performClick();
        // The second row jumps to the second chapter: position 1:0, page 2, ch2.xhtml.
        assertTrue(state(model), LibraryTest.waitFor(() -> "1:0".equals(model.epubView.getLastReadPosition().LastReadPosition)
                && Integer.valueOf(2).equals(model.currentPage.getValue())));
        assertTrue(shownFile(model.epubView).endsWith("ch2.xhtml"));
    }

    /** The fragment of type shown inside the viewer's navigation (a screen or a dialog), or null. */
    static <T extends Fragment> T inNavigation(EpubActivity epub, Class<T> type) {
        // Unlike shown, this finds a fragment of the type anywhere in the host's child manager, so
        // dialogs opened by navigation are found too.
        NavHostFragment host = (NavHostFragment) epub.getSupportFragmentManager().findFragmentById(R.id.epub_nav_host_fragment);
        return LibraryTest.fragment(host.getChildFragmentManager(), type);
    }

    @Test
    public void aFontSizeAndThemeChangeIsKeptForTheNextOpening() throws Exception {
        Intent intent = epubIntent();
        EpubActivity epub = open(intent);
        AnnotationViewModel model = epub.getViewModel();
        // Size and theme are read before the change, to be compared after OK.
        int size = model.mConfig.getFontsize();
        String theme = model.mConfig.getTheme();
        main(epub).binding.toolbar.styleButton.performClick();
        assertTrue(LibraryTest.waitFor(() -> inNavigation(epub, EpubStyleSettingDialogFragment.class) != null));
        View style = inNavigation(epub, EpubStyleSettingDialogFragment.class).requireView();
        // One font-size step up and the third background tile, then OK. The idle lets the choice
        // reach both the model's config and the reading view's config.
        style.findViewById(R.id.ib_font_size_plus).performClick();
        style.findViewById(R.id.iv_tbg_03).performClick();
        style.findViewById(R.id.btn_ok).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(model.mConfig.getFontsize() > size);
        assertNotEquals(theme, model.mConfig.getTheme());
        assertEquals(model.mConfig.getFontsize(), model.epubView.getmConfig().getFontsize());

        // The reopened viewer's view must carry the new size and theme. So they were stored, not
        // only held by the old model.
        EpubActivity again = open(intent);
        assertEquals(model.mConfig.getFontsize(), again.getViewModel().epubView.getmConfig().getFontsize());
        assertEquals(model.mConfig.getTheme(), again.getViewModel().epubView.getmConfig().getTheme());
    }

    /** The font list's row of the font named name (or the add row's label), laid out as the list shows it, or null. */
    static View fontRow(com.evdator.ebook.ui.viewer.epub.style.EpubFontDialogFragment fonts, String name) {
        RecyclerView rows = fonts.binding.fontList;
        // The list is laid out in a 320x800 window so that its visible rows exist as children.
        // Rows outside that window are not children, and the search returns null for them.
        rows.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 320, 800);
        for (int i = 0; i < rows.getChildCount(); i++) {
            android.widget.TextView label = rows.getChildAt(i).findViewById(R.id.font_name);
            // A font row has a font_name label; the add row has only font_add_label. contentEquals
            // compares the label's CharSequence as text.
            if (label == null) label = rows.getChildAt(i).findViewById(R.id.font_add_label);
            if (label != null && name.contentEquals(label.getText())) return rows.getChildAt(i);
        }
        return null;
    }

    /** The font screen, opened from the reading screen's style sheet (글꼴). */
    static com.evdator.ebook.ui.viewer.epub.style.EpubFontDialogFragment fontScreen(EpubActivity epub) throws Exception {
        main(epub).binding.toolbar.styleButton.performClick();
        assertTrue(LibraryTest.waitFor(() -> inNavigation(epub, EpubStyleSettingDialogFragment.class) != null));
        // The font screen is reached from the style sheet's font-family button. It opens in the
        // navigation, so inNavigation finds it.
        inNavigation(epub, EpubStyleSettingDialogFragment.class).requireView().findViewById(R.id.btn_font_family).performClick();
        assertTrue(LibraryTest.waitFor(() -> inNavigation(epub, com.evdator.ebook.ui.viewer.epub.style.EpubFontDialogFragment.class) != null));
        return inNavigation(epub, com.evdator.ebook.ui.viewer.epub.style.EpubFontDialogFragment.class);
    }

    /** The font screen's header control that shows word (as its text or its description). */
    static View header(com.evdator.ebook.ui.viewer.epub.style.EpubFontDialogFragment fonts, String word) {
        ArrayList<View> found = new ArrayList<>();
        // Matches views by text or content description, then keeps only one that has a click
        // listener, so a plain label with the same word is skipped. Throws AssertionError when
        // none matches.
        fonts.requireView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        for (View v : found) if (v.hasOnClickListeners()) return v;
        throw new AssertionError("no control shows " + word);
    }

    @Test
    public void theFontListsHeaderButtonsDoWhatTheirWordsSay() throws Exception {
        EpubActivity epub = open(epubIntent());
        com.evdator.ebook.ui.viewer.epub.style.EpubFontDialogFragment fonts = fontScreen(epub);
        // The add row appears once the list has loaded.
        assertTrue(LibraryTest.waitFor(() -> fontRow(fonts, "글꼴 추가") != null));
        // A short list window, so that the rows can scroll.
        RecyclerView rows = fonts.binding.fontList;
        // A 60 px high window is shorter than the rows need, so a scroll offset can change.
        rows.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 320, 60);
        // The first header control must move the offset above 0, the second must bring it back to
        // 0, and the third must remove the font screen.
        header(fonts, "아래로").performClick();
        assertTrue(rows.computeVerticalScrollOffset() > 0);
        header(fonts, "위로").performClick();
        assertEquals(0, rows.computeVerticalScrollOffset());
        header(fonts, "닫기").performClick();
        assertTrue(LibraryTest.waitFor(() -> inNavigation(epub, com.evdator.ebook.ui.viewer.epub.style.EpubFontDialogFragment.class) == null));
    }

    @Test
    public void aFontOfTheServersListIsDownloadedAndChosenForTheBook() throws Exception {
        EpubActivity epub = open(epubIntent());
        AnnotationViewModel model = epub.getViewModel();
        com.evdator.ebook.ui.viewer.epub.style.EpubFontDialogFragment fonts = fontScreen(epub);
        EpubStyleSettingDialogFragment style = inNavigation(epub, EpubStyleSettingDialogFragment.class);
        // The server's font is listed, to download; a tap downloads it.
        assertTrue(LibraryTest.waitFor(() -> fontRow(fonts, "나눔명조") != null));
        // The row is clicked once, to download. The font counts as stored when its record has a
        // non-empty path to a file of non-zero length.
        fontRow(fonts, "나눔명조").performClick();
        assertTrue(LibraryTest.waitFor(() -> {
            app.task.FontItem stored = manager.AdManager.bdbListener.findFont("NanumMyeongjo");
            return stored != null && !stored.path.isEmpty() && new File(stored.path).length() > 0;
        }));
        // Tapped again once the list shows it downloaded, the font is chosen, and the style takes it on confirming.
        assertTrue(LibraryTest.waitFor(() -> {
            // This polls the adapter's current list, not the stored record, so the second click
            // comes only after the list shows the font with a path.
            for (com.evdator.ebook.db.data.Font font : fonts.adapter.asyncDiffer.getCurrentList()) {
                if ("NanumMyeongjo".equals(font.getFontFamily()) && !font.getPath().isEmpty()) return fontRow(fonts, "나눔명조") != null;
            }
            return false;
        }));
        fontRow(fonts, "나눔명조").performClick();
        // After the second click the style sheet's own config holds the font, while the model's
        // does not until OK.
        assertTrue(LibraryTest.waitFor(() -> "NanumMyeongjo".equals(style.getConfig2().getFont())));
        // The font screen is dismissed first, so the style sheet's OK button is the one pressed.
        fonts.dismiss();
        assertTrue(LibraryTest.waitFor(() -> inNavigation(epub, com.evdator.ebook.ui.viewer.epub.style.EpubFontDialogFragment.class) == null));
        style.requireView().findViewById(R.id.btn_ok).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("NanumMyeongjo", model.mConfig.getFont());
    }

    @Test
    public void aFontOfOnesOwnIsAddedFromAFileAndDeletedOnConfirming() throws Exception {
        EpubActivity epub = open(epubIntent());
        com.evdator.ebook.ui.viewer.epub.style.EpubFontDialogFragment fonts = fontScreen(epub);
        // The add row (from the server's list) asks for a font file; a .ttf is picked.
        assertTrue(LibraryTest.waitFor(() -> fontRow(fonts, "글꼴 추가") != null));
        fontRow(fonts, "글꼴 추가").performClick();
        // The picker intent is answered by hand: the server's MyFont.ttf is copied into the cache
        // and returned as a file Uri with RESULT_OK.
        Intent pick = shadowOf(epub).getNextStartedActivityForResult().intent;
        assertEquals("android.intent.action.GET_CONTENT", pick.getAction());
        File picked = new File(epub.getCacheDir(), "MyFont.ttf");
        try (java.io.InputStream in = new java.net.URL(server.baseUrl() + "/font/MyFont.ttf").openStream()) {
            java.nio.file.Files.copy(in, picked.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        shadowOf(epub).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // It is listed as the reader's own font, its file kept on the device.
        assertTrue(LibraryTest.waitFor(() -> fontRow(fonts, "MyFont") != null));
        File added = new File(manager.AdManager.bdbListener.findFont("MyFont").path);
        // The stored copy must have the same length as the picked file.
        assertEquals(picked.length(), added.length());
        // It is chosen with a tap.
        fontRow(fonts, "MyFont").performClick();
        // The chosen font is read from the font view model's selected family.
        assertTrue(LibraryTest.waitFor(() -> "MyFont".equals(fonts.getFontViewModel().getSelectedFont().getValue().family)));
        // Its more button asks to delete it; confirmed, it leaves the list and the device, and the choice falls back.
        fontRow(fonts, "MyFont").findViewById(R.id.more_button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(LibraryTest.waitFor(() -> fontRow(fonts, "MyFont") == null
                && !"MyFont".equals(fonts.getFontViewModel().getSelectedFont().getValue().family)));
        // After the delete the record is gone, its file no longer exists, and the selection moved
        // away from MyFont.
        assertEquals(null, manager.AdManager.bdbListener.findFont("MyFont"));
        assertFalse(added.exists());
    }

    @Test
    public void readingAloudStartsAndStops() throws Exception {
        // Korean is added to the TTS shadow's available languages before the viewer opens.
        ShadowTextToSpeech.addLanguageAvailability(Locale.KOREA);
        EpubActivity epub = open(epubIntent());
        AnnotationViewModel model = epub.getViewModel();
        EpubMainFragment main = main(epub);
        main.binding.toolbar.ttsButton.performClick();
        assertTrue(LibraryTest.waitFor(() -> model.useTts && model.tts != null
                && !shadowOf(model.tts).getSpokenTextList().isEmpty()));
        // The first utterance must contain the opening sentence of ch1.
        assertTrue(shadowOf(model.tts).getSpokenTextList().toString(), shadowOf(model.tts).getSpokenTextList().get(0).contains("첫 번째 장입니다"));
        // While the viewer is speaking, the panel's play button stops it: useTts turns false and
        // the engine is stopped.
        main.ttsFragment.requireView().findViewById(R.id.ib_tts_play).performClick();
        assertFalse(model.useTts);
        assertTrue(shadowOf(model.tts).isStopped());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = ControlsTest.PHONE)
    public void theReadingAloudPanelsBookmarkAndCloseButtonsTakeATouch() throws Exception {
        ShadowTextToSpeech.addLanguageAvailability(Locale.KOREA);
        EpubActivity epub = open(epubIntent());
        AnnotationViewModel model = epub.getViewModel();
        EpubMainFragment main = main(epub);
        // The server's note count is read first, so the bookmark must add exactly one note.
        int notes = server.notes("reader1", "B0001").size();
        main.binding.toolbar.ttsButton.performClick();
        assertTrue(LibraryTest.waitFor(() -> main.ttsFragment.getView() != null && model.isEpubTtsMode));
        ControlsTest.touch(main.ttsFragment.requireView().findViewById(R.id.ib_menu_bookmark));
        assertTrue(LibraryTest.waitFor(() -> server.notes("reader1", "B0001").size() == notes + 1));
        ControlsTest.touch(main.ttsFragment.requireView().findViewById(R.id.ib_close));
        // Close must end TTS mode and take the panel's view down.
        assertTrue(LibraryTest.waitFor(() -> !model.isEpubTtsMode && main.ttsFragment.getView() == null));
    }

    @Test
    public void readingAloudGoesOnToTheNextSentence() throws Exception {
        ShadowTextToSpeech.addLanguageAvailability(Locale.KOREA);
        EpubActivity epub = open(epubIntent());
        AnnotationViewModel model = epub.getViewModel();
        main(epub).binding.toolbar.ttsButton.performClick();
        // Two or more utterances mean speech went on by itself. The second utterance must be
        // exactly the next sentence, spoken on its own.
        assertTrue(LibraryTest.waitFor(() -> model.tts != null && shadowOf(model.tts).getSpokenTextList().size() >= 2));
        List<String> spoken = shadowOf(model.tts).getSpokenTextList();
        assertTrue(spoken.toString(), spoken.get(0).contains("첫 번째 장입니다."));
        assertEquals(spoken.toString(), "작은 이야기가 시작됩니다.", spoken.get(1));
    }

    @Test
    public void aBookmarkTakesTheReaderBackToItsPage() throws Exception {
        ShadowTextToSpeech.addLanguageAvailability(Locale.KOREA);
        EpubActivity epub = open(epubIntent());
        AnnotationViewModel model = epub.getViewModel();
        EpubMainFragment main = main(epub);
        // The bookmark is made on page 2, after savedPosition shows 1:0. Turning back to page 1
        // then makes the later jump visible.
        model.touchArea.listener.onClickedNextPageArea();
        assertTrue(LibraryTest.waitFor(() -> "1:0".equals(model.savedPosition)));
        // The bookmark button is on the reading-aloud panel.
        main.binding.toolbar.ttsButton.performClick();
        assertTrue(LibraryTest.waitFor(() -> main.ttsFragment.getView() != null));
        main.ttsFragment.requireView().findViewById(R.id.ib_menu_bookmark).performClick();
        model.touchArea.listener.onClickedPreviousPageArea();
        assertTrue(LibraryTest.waitFor(() -> "0:0".equals(model.savedPosition)));

        main.binding.toolbar.annotationButton.performClick();
        // Listed with reader1's three notes of B0001 that the server keeps.
        assertTrue(LibraryTest.waitFor(() -> shown(epub) instanceof EpubAnnotationFragment
                && ((EpubAnnotationFragment) shown(epub)).adapter.getItemCount() == 4));
        EpubAnnotationFragment list = (EpubAnnotationFragment) shown(epub);
        // The new bookmark is the note whose code starts with addNote_; the server's notes have
        // other codes. mine ends at its adapter index.
        int mine = 0;
        while (!((com.evdator.ebook.db.data.Note) list.adapter.items.get(mine)).getCode().startsWith("addNote_")) mine++;
        RecyclerView rows = list.annotationRecycler;
        // Measuring and laying out creates the row views so their texts can be read.
        rows.measure(0, 0);
        rows.layout(0, 0, 320, 480);
        // The server's bookmark (page 3) is listed as a bookmark, by its page, beside the new one (page 2).
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            texts.add(((android.widget.TextView) rows.getChildAt(i).findViewById(R.id.tv_annotation_text)).getText().toString());
        }
        assertTrue(texts.toString(), texts.contains("3 페이지") && texts.contains("2 페이지"));
        // The child index stands for the adapter position here because the list is at its top,
        // with rows created from position 0.
        rows.getChildAt(mine).performClick();
        // The click closes the list and returns to the reading screen at 1:0 on page 2.
        assertTrue(LibraryTest.waitFor(() -> shown(epub) instanceof EpubMainFragment && model.epubView != null
                && "1:0".equals(model.epubView.getLastReadPosition().LastReadPosition)));
        assertEquals(Integer.valueOf(2), model.currentPage.getValue());
    }

    /** A memo with text made on the selection of spine's characters start to end (the selection menu's 메모). */
    static void memo(EpubActivity epub, int spine, int start, int end, String text) throws Exception {
        AnnotationViewModel model = epub.getViewModel();
        // SelectText takes a spine index and a character range. The selection dialog's buttons are
        // found by their tags.
        model.epubView.SelectText(spine, start, end);
        model.epubView.selectionDialog.findViewById(android.R.id.content).findViewWithTag("memo").performClick();
        assertTrue(LibraryTest.waitFor(() -> shown(epub) instanceof EpubMemoFragment));
        View memo = shown(epub).requireView();
        ((EditText) memo.findViewById(R.id.et_memo)).setText(text);
        // Saving must close the memo screen and bring the reading view back, so the next selection
        // acts on it.
        memo.findViewById(R.id.btn_save).performClick();
        assertTrue(LibraryTest.waitFor(() -> shown(epub) instanceof EpubMainFragment && model.epubView.isAttachedToWindow()));
    }

    /** A yellow highlight made on the selection of spine's characters start to end (the selection menu's 하이라이트). */
    static void highlight(EpubActivity epub, int spine, int start, int end) throws Exception {
        epub.getViewModel().epubView.SelectText(spine, start, end);
        epub.getViewModel().epubView.selectionDialog.findViewById(android.R.id.content).findViewWithTag("highlight").performClick();
        // The colour sheet opens in the activity's manager. The yellow choice closes it, which the
        // last wait checks.
        assertTrue(LibraryTest.waitFor(() -> colors(epub) != null && colors(epub).getView() != null));
        colors(epub).requireView().findViewById(R.id.ll_color_y).performClick();
        assertTrue(LibraryTest.waitFor(() -> colors(epub) == null));
    }

    @Test
    public void aMemoAndAHighlightAreSavedListedAndDeleted() throws Exception {
        EpubActivity epub = open(epubIntent());
        // A memo in chapter 1 and a highlight in chapter 2 add two notes to the server's three, so
        // the list must reach 5.
        memo(epub, 0, 3, 12, "기억할 문장");
        highlight(epub, 1, 0, 3);

        main(epub).binding.toolbar.annotationButton.performClick();
        boolean listed = LibraryTest.waitFor(() -> shown(epub) instanceof EpubAnnotationFragment
                && ((EpubAnnotationFragment) shown(epub)).adapter.getItemCount() == 5);
        // On failure the message gives the screen shown and the number of notes stored locally for
        // B0001.
        assertTrue(shown(epub) + " " + manager.AdManager.bdbListener.getNotesByBookCode("B0001").size(), listed);
        EpubAnnotationFragment list = (EpubAnnotationFragment) shown(epub);
        List<String> memos = new ArrayList<>();
        // Appending "" turns a null memo into the text null, so the loop does not throw on notes
        // without a memo.
        for (Object note : list.adapter.items) memos.add(((com.evdator.ebook.db.data.Note) note).getMemo() + "");
        assertTrue(memos.toString(), memos.contains("기억할 문장"));
        // Edit mode, select all, delete and confirm must leave the list empty, the server's notes
        // included.
        list.toolbarEditButton.performClick();
        list.requireView().findViewById(R.id.tv_select_all).performClick();
        list.deleteButton.performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(LibraryTest.waitFor(() -> list.adapter.getItemCount() == 0));
    }

    @Test
    public void aHighlightListsItsTextAndDateAndReachesTheServerAndTheServersNotesShowOnOpening() throws Exception {
        EpubActivity epub = open(epubIntent());
        highlight(epub, 1, 3, 9);

        main(epub).binding.toolbar.annotationButton.performClick();
        // The new highlight plus the server's three notes make 4 rows.
        assertTrue(LibraryTest.waitFor(() -> shown(epub) instanceof EpubAnnotationFragment
                && ((EpubAnnotationFragment) shown(epub)).adapter.getItemCount() == 4));
        RecyclerView rows = ((EpubAnnotationFragment) shown(epub)).annotationRecycler;
        rows.measure(0, 0);
        rows.layout(0, 0, 320, 800);
        List<String> texts = new ArrayList<>();
        String date = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            String text = ((android.widget.TextView) row.findViewById(R.id.tv_annotation_text)).getText().toString();
            texts.add(text);
            // The date is taken from the row that shows the new highlight's text.
            if (text.equals("두 번째 장")) date = ((android.widget.TextView) row.findViewById(R.id.tv_annotation_date)).getText().toString();
        }
        // The highlight's own text and its date; the server's highlight and memo beside it.
        assertTrue(texts.toString(), texts.contains("별이 노래를 불렀다.") && texts.contains("노래는 밤새 이어졌다."));
        assertNotNull(texts.toString(), date);
        // The date must follow the digit pattern yyyy-MM-dd HH:mm:ss.
        assertTrue(date, date.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));

        // The notes left to send go out when the network comes back.
        org.robolectric.RuntimeEnvironment.getApplication().sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(LibraryTest.waitFor(() -> server.noteTexts("reader1", "B0001").contains("두 번째 장")));
    }

    @Test
    public void twoHighlightsAndAMemoMadeOnlineAreOnTheServerWhileTheViewerIsOpen() throws Exception {
        EpubActivity epub = open(epubIntent());
        highlight(epub, 0, 3, 13);
        highlight(epub, 1, 3, 9);
        memo(epub, 1, 14, 24, "끝을 기억하자");
        // All three texts must reach the server with the viewer still open, not on close.
        assertTrue(server.noteTexts("reader1", "B0001").toString(), LibraryTest.waitFor(() -> server.noteTexts("reader1", "B0001")
                .containsAll(java.util.Arrays.asList("첫 번째 장입니다.", "두 번째 장", "이야기가 끝납니다."))));
        assertFalse(epub.isFinishing());
    }

    /** The share choice the selection menu opened over the reading screen, or null. */
    static viewer.listeners.ShareDialogFragment share(EpubActivity epub) {
        // The share choice is a child of the reading screen, not of the activity.
        return LibraryTest.fragment(main(epub).getChildFragmentManager(), viewer.listeners.ShareDialogFragment.class);
    }

    @Test
    public void aSelectedSentenceIsSharedAsTextAndAsAnImage() throws Exception {
        EpubActivity epub = open(epubIntent());
        AnnotationViewModel model = epub.getViewModel();
        model.epubView.SelectText(0, 3, 13);
        model.epubView.selectionDialog.findViewById(android.R.id.content).findViewWithTag("share").performClick();
        assertTrue(LibraryTest.waitFor(() -> share(epub) != null && share(epub).getView() != null));
        // The text option closes the choice and starts a chooser.
        share(epub).requireView().findViewById(R.id.rb_text).performClick();
        assertTrue(LibraryTest.waitFor(() -> share(epub) == null));
        Intent chooser = shadowOf(epub).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // EXTRA_TEXT of the wrapped ACTION_SEND must contain both expected strings.
        assertTrue(text, text.contains("첫 번째 장입니다.") && text.contains("작은 별의 노래"));

        model.epubView.SelectText(0, 3, 13);
        model.epubView.selectionDialog.findViewById(android.R.id.content).findViewWithTag("share").performClick();
        assertTrue(LibraryTest.waitFor(() -> share(epub) != null && share(epub).getView() != null));
        // The image option starts SharedByImageActivity instead, with only the selected sentence
        // in SHARE_TEXT.
        share(epub).requireView().findViewById(R.id.rb_image).performClick();
        assertTrue(LibraryTest.waitFor(() -> share(epub) == null));
        Intent image = shadowOf(epub).getNextStartedActivity();
        assertEquals(SharedByImageActivity.class.getName(), image.getComponent().getClassName());
        assertEquals("첫 번째 장입니다.", image.getStringExtra("SHARE_TEXT"));
    }

    @Test
    public void aSentenceIsSharedOnceAfterTheContentsWereOpenedAndClosed() throws Exception {
        EpubActivity epub = open(epubIntent());
        AnnotationViewModel model = epub.getViewModel();
        main(epub).binding.toolbar.tocButton.performClick();
        assertTrue(LibraryTest.waitFor(() -> shown(epub) instanceof EpubTocFragment));
        // The contents are opened and closed with back before selecting, and binding must be set
        // again before the reading screen is used.
        epub.onBackPressed();
        assertTrue(LibraryTest.waitFor(() -> shown(epub) instanceof EpubMainFragment && main(epub).binding != null));
        model.epubView.SelectText(0, 3, 13);
        model.epubView.selectionDialog.findViewById(android.R.id.content).findViewWithTag("share").performClick();
        assertTrue(LibraryTest.waitFor(() -> share(epub) != null && share(epub).getView() != null));
        share(epub).requireView().findViewById(R.id.rb_text).performClick();
        assertTrue(LibraryTest.waitFor(() -> share(epub) == null));
        // One share must start exactly one chooser. After idling, a second getNextStartedActivity
        // is null, so no second start was queued.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(epub).getNextStartedActivity().getAction());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(epub).getNextStartedActivity());
    }

    @Test
    public void theServerRecordsTheReadingTime() throws Exception {
        Intent intent = epubIntent();
        // This month's reading seconds are read before opening, and only a rise is checked.
        int before = server.readingSecondsThisMonth("reader1");
        // The controller is kept so that pause can be called on it. Pausing stands for leaving the
        // viewer, after which the time must reach the server.
        org.robolectric.android.controller.ActivityController<EpubActivity> viewer = Robolectric.buildActivity(EpubActivity.class, intent).setup();
        assertTrue(LibraryTest.waitFor(() -> Boolean.TRUE.equals(viewer.get().getViewModel().pageCalculated.getValue())));
        // A little over a second of reading, then the reader leaves the viewer.
        Thread.sleep(1100);
        viewer.pause();
        assertTrue(LibraryTest.waitFor(() -> server.readingSecondsThisMonth("reader1") > before));
    }

    static AnnotationColorFragment colors(EpubActivity epub) {
        return LibraryTest.fragment(epub.getSupportFragmentManager(), AnnotationColorFragment.class);
    }

    @Test
    public void theShareImageScreenCropsAPickedPhotoToItsPreview() throws Exception {
        // The share-image screen is opened directly with its text, title and author extras.
        Intent share = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SharedByImageActivity.class)
                .putExtra("SHARE_TEXT", "첫 번째 장입니다.").putExtra("SHARE_TITLE", "작은 별의 노래 1").putExtra("SHARE_AUTHOR", "김하늘");
        SharedByImageActivity screen = Robolectric.buildActivity(SharedByImageActivity.class, share).setup().get();
        File photo = new File(screen.getCacheDir(), "photo.png");
        // An 80x40 PNG is written to the cache with the JVM's ImageIO and returned as the picked
        // photo.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(80, 40, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
        screen.findViewById(R.id.btn_take_camera).performClick();
        // The camera button starts ACTION_PICK, and receiveResult delivers the photo's file Uri
        // with RESULT_OK.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // The screen then asks for a crop. CropImageActivity is built from that intent and
        // finishes at once with its result intent.
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        Intent cropped = shadowOf(cropper).getResultIntent();
        // The crop keeps the preview's ratio (1:1 at first).
        CropImageOptions options = crop.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE").getParcelable("CROP_IMAGE_EXTRA_OPTIONS");
        assertTrue(options.fixAspectRatio);
        assertEquals(options.aspectRatioX, options.aspectRatioY);
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        CropImage.ActivityResult result = cropped.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
        assertTrue(result.isSuccessful());
        assertTrue(new File(result.getUri().getPath()).isFile());
        // Feeding the crop result back must set the preview's background and mark the camera
        // button selected.
        shadowOf(screen).receiveResult(crop, android.app.Activity.RESULT_OK, cropped);
        assertNotNull(screen.findViewById(R.id.toolbar_imageshare_preview).getBackground());
        assertTrue(screen.findViewById(R.id.btn_take_camera).isSelected());
    }

    @Test
    public void theInBookSearchListsItsHitsAsRowsAndAWordNotInTheBookShowsTheNoResultTextAlone() throws Exception {
        EpubActivity epub = open(epubIntent());
        main(epub).binding.toolbar.searchButton.performClick();
        assertTrue(LibraryTest.waitFor(() -> shown(epub) instanceof EpubSearchMetaFragment));
        EpubSearchMetaFragment search = (EpubSearchMetaFragment) shown(epub);
        // The first query appears in both chapters, so the adapter must reach 2 hits.
        search.binding.etSearch.setText("번째 장");
        search.startSearch();
        assertTrue(LibraryTest.waitFor(() -> search.getChildFragmentManager().findFragmentById(R.id.fl_search_way) instanceof EpubSearchFragment2
                && ((EpubSearchFragment2) search.getChildFragmentManager().findFragmentById(R.id.fl_search_way)).searchAdapter.getItemCount() == 2));
        EpubSearchFragment2 hits = (EpubSearchFragment2) search.getChildFragmentManager().findFragmentById(R.id.fl_search_way);
        RecyclerView rows = hits.getBinding().recyclerView;
        // Laid out at 320x480, both hits become rows and the no-result text stays GONE.
        rows.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 320, 480);
        assertEquals(2, rows.getChildCount());
        assertEquals(View.GONE, hits.getBinding().resultText.getVisibility());

        search.binding.etSearch.setText("바다");
        search.startSearch();
        // A query found in neither chapter empties the adapter and shows the no-result text, which
        // names the query.
        assertTrue(LibraryTest.waitFor(() -> hits.searchAdapter.getItemCount() == 0
                && hits.getBinding().resultText.getVisibility() == View.VISIBLE));
        assertEquals("'바다'에 대한 검색 결과가 없습니다.", hits.getBinding().resultText.getText().toString());
        // The list is laid out again after the empty result, so that no row from the earlier
        // search is left.
        rows.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 320, 480);
        assertEquals(0, rows.getChildCount());
    }
}
