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
        ReadBookManager.token = "";
        StartAndLoginTest.online();
        // A fresh start of the app: its download queue and its settings are empty.
        app.dispatch.BookDownloadQueue.instance.clearAll();
        if (app.data.Prefs.preferences != null) app.data.Prefs.preferences.edit().clear().commit();
    }

    /** The reading screen of the viewer (the start of its navigation). */
    static EpubMainFragment main(EpubActivity epub) {
        return (EpubMainFragment) shown(epub);
    }

    /** The screen the viewer's navigation shows. */
    static Fragment shown(EpubActivity epub) {
        NavHostFragment host = (NavHostFragment) epub.getSupportFragmentManager().findFragmentById(R.id.epub_nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static String state(AnnotationViewModel m) {
        return "page " + m.currentPage.getValue() + "/" + m.pageCount.getValue() + " view " + m.epubView.getCurrentPage()
                + "/" + m.epubView.getPageCount() + " at " + m.epubView.getLastReadPosition().LastReadPosition
                + " h " + m.epubView.getHeight() + " " + shownFile(m.epubView);
    }

    /** Login, download of B0001 and its opening: the intent that starts the viewer. */
    static Intent epubIntent() throws Exception {
        HomeActivity home = StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001");
        return LibraryTest.viewerIntent(home, "B0001");
    }

    /** The viewer started from intent, once its reading view counted the pages. */
    static EpubActivity open(Intent intent) throws Exception {
        EpubActivity epub = Robolectric.buildActivity(EpubActivity.class, intent).setup().get();
        assertTrue(LibraryTest.waitFor(() -> Boolean.TRUE.equals(epub.getViewModel().pageCalculated.getValue())));
        return epub;
    }

    static String shownFile(BDBePubView view) {
        return shadowOf((WebView) view.getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void aDownloadedEpubOpensOnItsFirstPage() throws Exception {
        EpubActivity epub = open(epubIntent());
        AnnotationViewModel model = epub.getViewModel();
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
        model.touchArea.listener.onClickedNextPageArea();
        assertTrue(state(model), LibraryTest.waitFor(() -> Integer.valueOf(2).equals(model.currentPage.getValue())));
        assertTrue(shownFile(model.epubView).endsWith("ch2.xhtml"));
        // Each position goes out in its own request: the next one is sent once this one has arrived.
        assertTrue(LibraryTest.waitFor(() -> "1:0".equals(server.readPosition("reader1", "B0001"))));
        model.touchArea.listener.onClickedPreviousPageArea();
        assertTrue(LibraryTest.waitFor(() -> "0:0".equals(server.readPosition("reader1", "B0001"))));
        model.touchArea.listener.onClickedNextPageArea();
        assertTrue(LibraryTest.waitFor(() -> "1:0".equals(server.readPosition("reader1", "B0001"))));
        assertTrue(LibraryTest.waitFor(() -> "1:0".equals(
                app.registry.ServiceRegistry.syncManager.findBookCopy("B0001").getLastreadpos())));

        EpubActivity again = open(intent);
        assertTrue(LibraryTest.waitFor(() -> Integer.valueOf(2).equals(again.getViewModel().currentPage.getValue())));
        assertEquals("1:0", again.getViewModel().epubView.getLastReadPosition().LastReadPosition);
        assertTrue(shownFile(again.getViewModel().epubView).endsWith("ch2.xhtml"));
    }

    /** A single tap on view at the given fraction of its width, halfway down. */
    static void tap(View view, float across) {
        float x = view.getWidth() * across;
        float y = view.getHeight() / 2f;
        long time = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void aTapOnTheRightOfThePageTurnsForwardOnTheLeftBackAndInTheCentreShowsTheMenu() throws Exception {
        EpubActivity epub = open(epubIntent());
        AnnotationViewModel model = epub.getViewModel();
        tap(model.epubView, 0.9f);
        assertTrue(state(model), LibraryTest.waitFor(() -> Integer.valueOf(2).equals(model.currentPage.getValue())));
        tap(model.epubView, 0.1f);
        assertTrue(state(model), LibraryTest.waitFor(() -> Integer.valueOf(1).equals(model.currentPage.getValue())));
        Boolean menu = model.menuVisible.getValue();
        tap(model.epubView, 0.5f);
        assertNotEquals(menu, model.menuVisible.getValue());
        assertEquals(Integer.valueOf(1), model.currentPage.getValue());
    }

    @Test
    public void withTheRightToLeftTouchSettingALeftTapTurnsForward() throws Exception {
        Intent intent = epubIntent();
        Intent setting = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.evdator.ebook.ui.PageTouchActivity.class)
                .putExtra("KEY_TOUCH_PAGE", "key_touch_area");
        com.evdator.ebook.ui.PageTouchActivity touch = Robolectric.buildActivity(com.evdator.ebook.ui.PageTouchActivity.class, setting).setup().get();
        ((android.widget.RadioButton) touch.findViewById(R.id.rb_rtol)).performClick();
        AnnotationViewModel model = open(intent).getViewModel();
        tap(model.epubView, 0.1f);
        assertTrue(state(model), LibraryTest.waitFor(() -> Integer.valueOf(2).equals(model.currentPage.getValue())));
    }

    @Test
    public void theTableOfContentsJumpsToAChapter() throws Exception {
        EpubActivity epub = open(epubIntent());
        AnnotationViewModel model = epub.getViewModel();
        EpubMainFragment main = main(epub);
        main.binding.toolbar.tocButton.performClick();
        assertTrue(LibraryTest.waitFor(() -> shown(epub) instanceof EpubTocFragment));
        RecyclerView rows = shown(epub).requireView().findViewById(R.id.rv_toc);
        assertEquals(2, rows.getAdapter().getItemCount());
        rows.measure(0, 0);
        rows.layout(0, 0, 320, 480);
        rows.getChildAt(1).performClick();
        assertTrue(state(model), LibraryTest.waitFor(() -> "1:0".equals(model.epubView.getLastReadPosition().LastReadPosition)
                && Integer.valueOf(2).equals(model.currentPage.getValue())));
        assertTrue(shownFile(model.epubView).endsWith("ch2.xhtml"));
    }

    /** The fragment of type shown inside the viewer's navigation (a screen or a dialog), or null. */
    static <T extends Fragment> T inNavigation(EpubActivity epub, Class<T> type) {
        NavHostFragment host = (NavHostFragment) epub.getSupportFragmentManager().findFragmentById(R.id.epub_nav_host_fragment);
        return LibraryTest.fragment(host.getChildFragmentManager(), type);
    }

    @Test
    public void aFontSizeAndThemeChangeIsKeptForTheNextOpening() throws Exception {
        Intent intent = epubIntent();
        EpubActivity epub = open(intent);
        AnnotationViewModel model = epub.getViewModel();
        int size = model.mConfig.getFontsize();
        String theme = model.mConfig.getTheme();
        main(epub).binding.toolbar.styleButton.performClick();
        assertTrue(LibraryTest.waitFor(() -> inNavigation(epub, EpubStyleSettingDialogFragment.class) != null));
        View style = inNavigation(epub, EpubStyleSettingDialogFragment.class).requireView();
        style.findViewById(R.id.ib_font_size_plus).performClick();
        style.findViewById(R.id.iv_tbg_03).performClick();
        style.findViewById(R.id.btn_ok).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(model.mConfig.getFontsize() > size);
        assertNotEquals(theme, model.mConfig.getTheme());
        assertEquals(model.mConfig.getFontsize(), model.epubView.getmConfig().getFontsize());

        EpubActivity again = open(intent);
        assertEquals(model.mConfig.getFontsize(), again.getViewModel().epubView.getmConfig().getFontsize());
        assertEquals(model.mConfig.getTheme(), again.getViewModel().epubView.getmConfig().getTheme());
    }

    @Test
    public void readingAloudStartsAndStops() throws Exception {
        ShadowTextToSpeech.addLanguageAvailability(Locale.KOREA);
        EpubActivity epub = open(epubIntent());
        AnnotationViewModel model = epub.getViewModel();
        EpubMainFragment main = main(epub);
        main.binding.toolbar.ttsButton.performClick();
        assertTrue(LibraryTest.waitFor(() -> model.useTts && model.tts != null
                && shadowOf(model.tts).getLastSpokenText() != null));
        assertTrue(shadowOf(model.tts).getLastSpokenText(), shadowOf(model.tts).getLastSpokenText().contains("첫 번째 장입니다"));
        main.ttsFragment.requireView().findViewById(R.id.ib_tts_play).performClick();
        assertFalse(model.useTts);
        assertTrue(shadowOf(model.tts).isStopped());
    }

    @Test
    public void aBookmarkTakesTheReaderBackToItsPage() throws Exception {
        ShadowTextToSpeech.addLanguageAvailability(Locale.KOREA);
        EpubActivity epub = open(epubIntent());
        AnnotationViewModel model = epub.getViewModel();
        EpubMainFragment main = main(epub);
        model.touchArea.listener.onClickedNextPageArea();
        assertTrue(LibraryTest.waitFor(() -> "1:0".equals(model.savedPosition)));
        // The bookmark button is on the reading-aloud panel.
        main.binding.toolbar.ttsButton.performClick();
        assertTrue(LibraryTest.waitFor(() -> main.ttsFragment.getView() != null));
        main.ttsFragment.requireView().findViewById(R.id.ib_menu_bookmark).performClick();
        model.touchArea.listener.onClickedPreviousPageArea();
        assertTrue(LibraryTest.waitFor(() -> "0:0".equals(model.savedPosition)));

        main.binding.toolbar.annotationButton.performClick();
        assertTrue(LibraryTest.waitFor(() -> shown(epub) instanceof EpubAnnotationFragment
                && ((EpubAnnotationFragment) shown(epub)).adapter.getItemCount() == 1));
        RecyclerView rows = ((EpubAnnotationFragment) shown(epub)).annotationRecycler;
        rows.measure(0, 0);
        rows.layout(0, 0, 320, 480);
        rows.getChildAt(0).performClick();
        assertTrue(LibraryTest.waitFor(() -> shown(epub) instanceof EpubMainFragment && model.epubView != null
                && "1:0".equals(model.epubView.getLastReadPosition().LastReadPosition)));
        assertEquals(Integer.valueOf(2), model.currentPage.getValue());
    }

    @Test
    public void aMemoAndAHighlightAreSavedListedAndDeleted() throws Exception {
        EpubActivity epub = open(epubIntent());
        AnnotationViewModel model = epub.getViewModel();
        model.epubView.SelectText(0, 3, 12);
        model.epubView.selectionDialog.findViewById(android.R.id.content).findViewWithTag("memo").performClick();
        assertTrue(LibraryTest.waitFor(() -> shown(epub) instanceof EpubMemoFragment));
        View memo = shown(epub).requireView();
        ((EditText) memo.findViewById(R.id.et_memo)).setText("기억할 문장");
        memo.findViewById(R.id.btn_save).performClick();
        assertTrue(LibraryTest.waitFor(() -> shown(epub) instanceof EpubMainFragment && model.epubView.isAttachedToWindow()));

        model.epubView.SelectText(1, 0, 3);
        model.epubView.selectionDialog.findViewById(android.R.id.content).findViewWithTag("highlight").performClick();
        assertTrue(LibraryTest.waitFor(() -> colors(epub) != null && colors(epub).getView() != null));
        colors(epub).requireView().findViewById(R.id.ll_color_y).performClick();
        assertTrue(LibraryTest.waitFor(() -> colors(epub) == null));

        main(epub).binding.toolbar.annotationButton.performClick();
        boolean listed = LibraryTest.waitFor(() -> shown(epub) instanceof EpubAnnotationFragment
                && ((EpubAnnotationFragment) shown(epub)).adapter.getItemCount() == 2);
        assertTrue(shown(epub) + " " + manager.AdManager.bdbListener.getNotesByBookCode("B0001").size(), listed);
        EpubAnnotationFragment list = (EpubAnnotationFragment) shown(epub);
        List<String> memos = new ArrayList<>();
        for (Object note : list.adapter.items) memos.add(((com.evdator.ebook.db.data.Note) note).getMemo() + "");
        assertTrue(memos.toString(), memos.contains("기억할 문장"));
        list.toolbarEditButton.performClick();
        list.requireView().findViewById(R.id.tv_select_all).performClick();
        list.deleteButton.performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(LibraryTest.waitFor(() -> list.adapter.getItemCount() == 0));
    }

    static AnnotationColorFragment colors(EpubActivity epub) {
        return LibraryTest.fragment(epub.getSupportFragmentManager(), AnnotationColorFragment.class);
    }

    @Test
    public void theShareImageScreenCropsAPickedPhotoToItsPreview() throws Exception {
        Intent share = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SharedByImageActivity.class)
                .putExtra("SHARE_TEXT", "첫 번째 장입니다.").putExtra("SHARE_TITLE", "작은 별의 노래 1").putExtra("SHARE_AUTHOR", "김하늘");
        SharedByImageActivity screen = Robolectric.buildActivity(SharedByImageActivity.class, share).setup().get();
        File photo = new File(screen.getCacheDir(), "photo.png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(80, 40, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
        screen.findViewById(R.id.btn_take_camera).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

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
        shadowOf(screen).receiveResult(crop, android.app.Activity.RESULT_OK, cropped);
        assertNotNull(screen.findViewById(R.id.toolbar_imageshare_preview).getBackground());
        assertTrue(screen.findViewById(R.id.btn_take_camera).isSelected());
    }

    @Test
    public void theInBookSearchFindsAWordOfTheBook() throws Exception {
        EpubActivity epub = open(epubIntent());
        main(epub).binding.toolbar.searchButton.performClick();
        assertTrue(LibraryTest.waitFor(() -> shown(epub) instanceof EpubSearchMetaFragment));
        EpubSearchMetaFragment search = (EpubSearchMetaFragment) shown(epub);
        search.binding.etSearch.setText("번째 장");
        search.startSearch();
        assertTrue(LibraryTest.waitFor(() -> search.getChildFragmentManager().findFragmentById(R.id.fl_search_way) instanceof EpubSearchFragment2
                && ((EpubSearchFragment2) search.getChildFragmentManager().findFragmentById(R.id.fl_search_way)).searchAdapter.getItemCount() > 0));
    }
}
