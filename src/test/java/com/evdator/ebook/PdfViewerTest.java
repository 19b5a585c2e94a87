/*
 * Robolectric tests of the PDF viewer on B0003, each logging in and downloading through pdfIntent
 * before it builds the activity. The static helpers stand in for a reader: tap sends a down and up
 * pair to the page view, stroke sends a down, move and up to the ink view, and touch lays out a
 * phone-sized window and hands off to ControlsTest. Each input helper then idles the main looper
 * so that posted work runs before the checks. The checks read the view model, the notes stored in
 * Realm and the records on the test server. Tests of persistence destroy the first activity and
 * build a second one from the same intent; those that count server-side notes call restartServer
 * first.
 */
package com.evdator.ebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.data.Prefs;
import app.sync.ReadBookManager;

import com.evdator.ebook.db.data.Note;
import com.evdator.ebook.ui.home.HomeActivity;
import com.evdator.ebook.ui.viewer.pdf.PDFAnnotationFragment;
import com.evdator.ebook.ui.viewer.pdf.PDFActivity;
import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;
import com.evdator.ebook.ui.viewer.pdf.PDFSettingFragment;
import com.evdator.ebook.ui.viewer.pdf.PDFStyleSettingFragment;
import com.evdator.ebook.ui.viewer.pdf.PDFTocFragment;
import com.radaee.reader.PDFLayoutView;

import app.realm.listeners.AnalyticsHub;
import ink.InkHelper;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The PDF viewer, from home after a real download of B0003 (a three-page PDF, one chapter a page). */
@RunWith(RobolectricTestRunner.class)
public class PdfViewerTest extends ServerTest {
    @Before
    public void signedOut() {
        // Clears the static token and sets online mode, so no login state carries over from the
        // previous test.
        ReadBookManager.token = "";
        StartAndLoginTest.online();
        // A fresh start of the app: its download queue and its settings (kept in statics) are empty.
        app.dispatch.BookDownloadQueue.instance.clearAll();
        // Prefs.preferences stays null until something sets it, and then there is nothing to
        // clear.
        if (Prefs.preferences != null) Prefs.preferences.edit().clear().commit();
    }

    /**
     * Each call logs in again and downloads anew. Tests that reopen the book keep one intent, so
     * the second activity gets the same extras.
     */
    static Intent pdfIntent() throws Exception {
        HomeActivity home = StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001");
        return LibraryTest.viewerIntent(home, "B0003");
    }

    static void idle() {
        // Runs the tasks due now on the main looper without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The fragment the viewer's navigation host shows now. */
    static Fragment shown(PDFActivity pdf) {
        idle();
        Fragment host = pdf.getSupportFragmentManager().findFragmentById(R.id.pdf_nav_host_fragment);
        // Under the navigation host, the primary navigation fragment of the child manager is the
        // current destination.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** A tap on the page at x (a fraction of its width), halfway down, as a reader's finger gives it. */
    static void tap(PDFActivity pdf, float fraction) {
        tap(pdf, fraction, 0.5f);
    }

    static void tap(PDFActivity pdf, float xFraction, float yFraction) {
        PDFLayoutView page = pdf.findViewById(R.id.pdf_viewer);
        // The position scales the view's measured size, e.g. a fraction of 0.9 on a 1000 px wide
        // view gives x = 900.
        float x = page.getWidth() * xFraction;
        float y = page.getHeight() * yFraction;
        long t = SystemClock.uptimeMillis();
        // Both events share the down time t so they form one gesture, and the up comes 50 ms after
        // it, which reads as a short tap.
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** A finger line across the ink layer, from (x0, y) to (x1, y) in pixels. */
    static void stroke(PDFActivity pdf, float x0, float x1, float y) {
        View ink = pdf.findViewById(R.id.ink_view);
        long t = SystemClock.uptimeMillis();
        ink.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        // A move to the midpoint puts a point between the line's two ends.
        ink.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, y, 0));
        ink.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x1, y, 0));
        idle();
    }

    /** The stored notes of type of B0003 that are not deleted. */
    static List<Note> storedNotes(int type) {
        Realm realm = AnalyticsHub.openRealmOrNull();
        try {
            // copyFromRealm detaches the results, so they can still be read after the close in
            // finally. Status "D" marks deleted notes. The tests pass type 0 for bookmarks and 3
            // for ink.
            return realm.copyFromRealm(realm.where(Note.class).equalTo("bookcode", "B0003").notEqualTo("status", "D").equalTo("type", type).findAll());
        } finally {
            // Closed even when the query fails, so no Realm instance is left open between tests.
            realm.close();
        }
    }

    /** The pages of reader1's bookmarks in B0003 that the server keeps. */
    static List<String> serverBookmarkPages() {
        return serverPages("0");
    }

    /** The pages of reader1's notes of type in B0003 that the server keeps, one entry a note. */
    static List<String> serverPages(String type) {
        List<String> pages = new ArrayList<>();
        // Each server row holds the type at index 1 and the page at index 2, both as strings.
        for (String[] note : server.notes("reader1", "B0003")) if (note[1].equals(type)) pages.add(note[2]);
        return pages;
    }

    static boolean screenKeptOn(PDFActivity pdf) {
        // True when the window's flags include the keep-screen-on bit.
        return (pdf.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    static int pageColour(PDFActivity pdf) {
        idle();
        // The container's background must be a ColorDrawable, or the cast fails.
        return ((ColorDrawable) pdf.findViewById(R.id.pdf_container).getBackground()).getColor();
    }

    /** A finger's tap at the centre of the control id of the screen shown, the window laid out as a phone's. */
    static void touch(PDFActivity pdf, int id) {
        // Lays out the decor view at 720 × 1280 so the views have real sizes and positions before
        // the touch.
        ControlsTest.layOut(pdf.getWindow().getDecorView(), 720, 1280);
        ControlsTest.touch(pdf.findViewById(id));
    }

    static int page(PDFActivity pdf) {
        idle();
        // The page number starts at zero, so the first page is 0.
        return pdf.getViewModel().currentPage.getValue();
    }

    @Test
    public void aDownloadedPdfOpensOnItsFirstPage() throws Exception {
        PDFActivity pdf = Robolectric.buildActivity(PDFActivity.class, pdfIntent()).setup().get();
        assertNotNull(pdf.getViewModel().document);
        // B0003's three pages, opened on page 0 in the main reading screen.
        assertEquals(3, pdf.getViewModel().document.GetPageCount());
        assertEquals(0, page(pdf));
        assertTrue(shown(pdf) instanceof PDFMainFragment);
    }

    @Test
    public void tapsTurnThePagesAndTheBookReopensWhereItWasLeft() throws Exception {
        Intent viewer = pdfIntent();
        ActivityController<PDFActivity> first = Robolectric.buildActivity(PDFActivity.class, viewer).setup();
        PDFActivity pdf = first.get();
        tap(pdf, 0.9f);
        assertEquals(1, page(pdf));
        tap(pdf, 0.9f);
        assertEquals(2, page(pdf));
        // The page view's own current page agrees with the view model's.
        assertEquals(2, ((PDFLayoutView) pdf.findViewById(R.id.pdf_viewer)).PDFGetCurrPage());
        tap(pdf, 0.1f);
        assertEquals(1, page(pdf));
        first.pause().stop().destroy();

        PDFActivity again = Robolectric.buildActivity(PDFActivity.class, viewer).setup().get();
        // The reopened viewer starts on page 1, the last page shown before the first one was
        // destroyed.
        assertEquals(1, page(again));
    }

    @Test
    public void theContentsJumpToAChaptersPage() throws Exception {
        PDFActivity pdf = Robolectric.buildActivity(PDFActivity.class, pdfIntent()).setup().get();
        pdf.findViewById(R.id.btn_toc).performClick();
        PDFTocFragment toc = (PDFTocFragment) shown(pdf);
        RecyclerView list = toc.recyclerView;
        // One contents entry for each of the three chapters.
        assertEquals(3, list.getAdapter().getItemCount());
        View third = LibraryTest.row(list, 2);
        third.performClick();
        // The third chapter starts on page index 2.
        assertEquals(2, page(pdf));
        assertTrue(shown(pdf) instanceof PDFMainFragment);
    }

    @Test
    public void aScreenSettingIsKeptForTheNextOpening() throws Exception {
        Intent viewer = pdfIntent();
        ActivityController<PDFActivity> first = Robolectric.buildActivity(PDFActivity.class, viewer).setup();
        PDFActivity pdf = first.get();
        pdf.findViewById(R.id.btn_setting).performClick();
        PDFSettingFragment setting = (PDFSettingFragment) shown(pdf);
        // Keep-screen-on starts unchecked because the preferences were cleared before the test.
        assertFalse(setting.cb_keep_screen_on.isChecked());
        setting.cb_keep_screen_on.performClick();
        setting.iv_toolbar_close.performClick();
        assertTrue(shown(pdf) instanceof PDFMainFragment);
        assertTrue(pdf.getViewModel().keepScreenOn.getValue());
        assertTrue(screenKeptOn(pdf));
        first.pause().stop().destroy();

        PDFActivity again = Robolectric.buildActivity(PDFActivity.class, viewer).setup().get();
        assertTrue(screenKeptOn(again));
        again.findViewById(R.id.btn_setting).performClick();
        CheckBox kept = ((PDFSettingFragment) shown(again)).cb_keep_screen_on;
        assertTrue(kept.isChecked());
        // The setting is stored under KEY_KEEP_SCREEN_ON, which the reopened viewer reads back.
        assertTrue(Prefs.getBoolean("KEY_KEEP_SCREEN_ON", false));
    }

    @Test
    public void aPageBookmarkIsListedAndOpensItsPage() throws Exception {
        PDFActivity pdf = Robolectric.buildActivity(PDFActivity.class, pdfIntent()).setup().get();
        tap(pdf, 0.9f);
        assertEquals(1, page(pdf));
        // the page's top right corner (its dog-ear)
        tap(pdf, 0.95f, 0.02f);
        assertTrue(LibraryTest.waitFor(() -> pdf.getViewModel().pdfNotes.size() == 1));
        assertEquals(1, storedNotes(0).size());
        // The bookmark is stored with page index 1, which the list shows one-based as "2P".
        assertEquals(1, storedNotes(0).get(0).getPage());
        tap(pdf, 0.1f);
        assertEquals(0, page(pdf));

        pdf.findViewById(R.id.btn_note).performClick();
        PDFAnnotationFragment notes = (PDFAnnotationFragment) shown(pdf);
        assertEquals(1, notes.bookmarkAdapter.getItemCount());
        View row = LibraryTest.row(notes.rv_bookmark, 0);
        assertEquals("2P", ((PDFAnnotationFragment.BookmarkAdapter.BookmarkViewHolder) notes.rv_bookmark.findViewHolderForAdapterPosition(0)).pageText.getText().toString());
        row.performClick();
        assertEquals(1, page(pdf));
        assertTrue(shown(pdf) instanceof PDFMainFragment);
    }

    @Test
    public void anInkStrokeIsUndoneAndThePagesInkIsSaved() throws Exception {
        Intent viewer = pdfIntent();
        ActivityController<PDFActivity> first = Robolectric.buildActivity(PDFActivity.class, viewer).setup();
        PDFActivity pdf = first.get();
        pdf.findViewById(R.id.btn_ink).performClick();
        idle();
        InkHelper ink = pdf.getViewModel().inkHelper;
        stroke(pdf, 20, 120, 100);
        stroke(pdf, 20, 120, 200);
        // Both strokes land on page 0, where the viewer opened.
        assertEquals(2, ink.strokesOf(0).size());
        ImageButton undo = pdf.findViewById(R.id.btn_ink_next);
        ImageButton redo = pdf.findViewById(R.id.btn_ink_pre);
        // The button named btn_ink_next acts as undo and btn_ink_pre as redo: with nothing undone
        // yet, redo is disabled.
        assertTrue(undo.isEnabled());
        assertFalse(redo.isEnabled());
        undo.performClick();
        idle();
        assertEquals(1, ink.strokesOf(0).size());
        assertTrue(redo.isEnabled());

        // Leaving ink mode saves the page's ink as a type-3 note.
        pdf.findViewById(R.id.btn_ink_back).performClick();
        idle();
        List<Note> saved = storedNotes(3);
        assertEquals(1, saved.size());
        assertEquals(0, saved.get(0).getPage());
        // Each stroke's JSON has one "tool" key, so splitting on it gives one more part than there
        // are strokes: after the undo, 2 parts give 1 stroke.
        assertEquals(1, saved.get(0).getPdfink().split("\"tool\"").length - 1);
        assertNotNull(saved.get(0).getFreewrite());
        first.pause().stop().destroy();

        PDFActivity again = Robolectric.buildActivity(PDFActivity.class, viewer).setup().get();
        // The reopened viewer restores page 0's single stroke from the saved note.
        assertEquals(1, again.getViewModel().inkHelper.strokesOf(0).size());
    }

    @Test
    public void aTouchAreaChosenFromTheSettingsTurnsThePagesOfTheOpenBook() throws Exception {
        ActivityController<PDFActivity> viewer = Robolectric.buildActivity(PDFActivity.class, pdfIntent()).setup();
        PDFActivity pdf = viewer.get();
        pdf.findViewById(R.id.btn_setting).performClick();
        PDFSettingFragment setting = (PDFSettingFragment) shown(pdf);
        setting.btnPageTouch.performClick();
        // Robolectric records a started activity without launching it, so the test builds the
        // page-touch screen itself from the captured intent.
        Intent chooser = shadowOf(pdf).getNextStartedActivity();
        // The page-touch screen covers the viewer, which is paused while the reader chooses.
        viewer.pause();
        com.evdator.ebook.ui.PageTouchActivity touch = Robolectric.buildActivity(com.evdator.ebook.ui.PageTouchActivity.class, chooser).setup().get();
        ((android.widget.RadioButton) touch.findViewById(R.id.rb_rtol)).performClick();
        touch.finish();
        viewer.resume();
        setting.iv_toolbar_close.performClick();
        assertTrue(shown(pdf) instanceof PDFMainFragment);
        // Right to left: a tap on the left side turns forward.
        tap(pdf, 0.1f);
        assertEquals(1, page(pdf));
    }

    /** The dialog of class kind that the page's screen shows, or null. */
    static Fragment dialogOf(PDFActivity pdf, Class<?> kind) {
        // Dialogs are looked for in the child fragment manager of the current reading screen.
        for (Fragment f : shown(pdf).getChildFragmentManager().getFragments()) if (kind.isInstance(f)) return f;
        return null;
    }

    @Test
    public void aRotationKeepsTheFirstOpeningsGuideAndTheInkColourPicker() throws Exception {
        ActivityController<PDFActivity> pdf = Robolectric.buildActivity(PDFActivity.class, pdfIntent()).setup();
        // The first-opening guide is shown because the preferences were cleared before the test.
        assertNotNull(dialogOf(pdf.get(), app.ui.reader.GuideDialogFragment.class));
        pdf.get().findViewById(R.id.btn_ink).performClick();
        idle();
        pdf.get().findViewById(R.id.btn_ink_color).performClick();
        idle();
        assertNotNull(dialogOf(pdf.get(), ui.inkcolor.InkColorFragment.class));
        // Recreating the activity, as on a rotation, restores both dialogs from saved state.
        pdf.recreate();
        app.ui.reader.GuideDialogFragment guide = (app.ui.reader.GuideDialogFragment) dialogOf(pdf.get(), app.ui.reader.GuideDialogFragment.class);
        // The restored guide still shows the PDF coach-mark image.
        assertEquals(R.drawable.coach_mark_pdf, shadowOf(guide.binding.guideImage.getDrawable()).getCreatedFromResId());
        assertNotNull(dialogOf(pdf.get(), ui.inkcolor.InkColorFragment.class));
    }

    /** Two strokes on the page shown, in ink mode, kept as ink mode is left. */
    static void inkTwoStrokes(PDFActivity pdf) {
        pdf.findViewById(R.id.btn_ink).performClick();
        idle();
        stroke(pdf, 20, 120, 100);
        stroke(pdf, 20, 120, 200);
        pdf.findViewById(R.id.btn_ink_back).performClick();
        idle();
    }

    @Test
    public void inkOnTwoPagesIsKeptAsOneNoteAPageAndAnInkNoteDeletedAloneLeavesTheServer() throws Exception {
        restartServer();
        Intent viewer = pdfIntent();
        ActivityController<PDFActivity> first = Robolectric.buildActivity(PDFActivity.class, viewer).setup();
        // Ink on page 0, then a forward tap to page 1 and ink there.
        inkTwoStrokes(first.get());
        tap(first.get(), 0.9f);
        assertEquals(1, page(first.get()));
        inkTwoStrokes(first.get());
        // The second save sends page 1's note again: the server updates it and adds page 2's.
        assertTrue(LibraryTest.waitFor(() -> serverPages("3").size() == 2 && serverPages("3").containsAll(List.of("0", "1"))));
        assertEquals(2, storedNotes(3).size());
        first.pause().stop().destroy();

        PDFActivity again = Robolectric.buildActivity(PDFActivity.class, viewer).setup().get();
        // Each page's two strokes come back after the reopening.
        assertEquals(2, again.getViewModel().inkHelper.strokesOf(0).size());
        assertEquals(2, again.getViewModel().inkHelper.strokesOf(1).size());

        // The ink tab's first note is deleted alone in the list's edit mode.
        again.findViewById(R.id.btn_note).performClick();
        PDFAnnotationFragment notes = (PDFAnnotationFragment) shown(again);
        notes.ink_filter.performClick();
        idle();
        assertEquals(2, notes.bookmarkAdapter.getItemCount());
        notes.toolbar_edit_btn.performClick();
        LibraryTest.row(notes.rv_bookmark, 0);
        // The page of the row that will remain is read before the deletion changes the list.
        String kept = String.valueOf(notes.bookmarkAdapter.note.get(1).getPage());
        ((PDFAnnotationFragment.BookmarkAdapter.BookmarkViewHolder) notes.rv_bookmark.findViewHolderForAdapterPosition(0)).selectIcon.performClick();
        // Only row 0 is selected, so only its note is removed, locally and on the server.
        notes.btn_delete.performClick();
        idle();
        assertEquals(1, storedNotes(3).size());
        assertTrue(LibraryTest.waitFor(() -> serverPages("3").equals(List.of(kept))));
    }

    @Test
    public void twoBookmarksAreListedAndOneIsDeletedInTheListsEditMode() throws Exception {
        restartServer();
        PDFActivity pdf = Robolectric.buildActivity(PDFActivity.class, pdfIntent()).setup().get();
        // A bookmark on page 0, a turn, then a bookmark on page 1.
        tap(pdf, 0.95f, 0.02f);
        tap(pdf, 0.9f);
        tap(pdf, 0.95f, 0.02f);
        assertTrue(LibraryTest.waitFor(() -> pdf.getViewModel().pdfNotes.size() == 2));
        assertEquals(2, serverBookmarkPages().size());

        pdf.findViewById(R.id.btn_note).performClick();
        PDFAnnotationFragment notes = (PDFAnnotationFragment) shown(pdf);
        assertEquals(2, notes.bookmarkAdapter.getItemCount());
        notes.toolbar_edit_btn.performClick();
        assertEquals(View.VISIBLE, notes.edit_area.getVisibility());
        LibraryTest.row(notes.rv_bookmark, 0);
        Note deleted = notes.bookmarkAdapter.note.get(0);
        ((PDFAnnotationFragment.BookmarkAdapter.BookmarkViewHolder) notes.rv_bookmark.findViewHolderForAdapterPosition(0)).selectIcon.performClick();
        notes.btn_delete.performClick();
        idle();
        assertEquals(1, notes.bookmarkAdapter.getItemCount());
        int kept = notes.bookmarkAdapter.note.get(0).getPage();
        // The remaining bookmark is the one on the other page.
        assertTrue(kept != deleted.getPage());
        assertTrue(LibraryTest.waitFor(() -> serverBookmarkPages().equals(List.of(String.valueOf(kept)))));
    }

    @Test
    public void aBookmarkTakenOffItsPageLeavesTheServer() throws Exception {
        restartServer();
        PDFActivity pdf = Robolectric.buildActivity(PDFActivity.class, pdfIntent()).setup().get();
        tap(pdf, 0.95f, 0.02f);
        assertTrue(LibraryTest.waitFor(() -> pdf.getViewModel().pdfNotes.size() == 1));
        assertEquals(List.of("0"), serverBookmarkPages());
        // A second tap on the same dog-ear removes the page's bookmark, locally and then on the
        // server.
        tap(pdf, 0.95f, 0.02f);
        assertTrue(storedNotes(0).isEmpty());
        assertTrue(LibraryTest.waitFor(() -> serverBookmarkPages().isEmpty()));
    }

    @Test
    public void withVolumeKeysOnAVolumeKeyTurnsThePage() throws Exception {
        PDFActivity pdf = Robolectric.buildActivity(PDFActivity.class, pdfIntent()).setup().get();
        pdf.findViewById(R.id.btn_setting).performClick();
        PDFSettingFragment setting = (PDFSettingFragment) shown(pdf);
        setting.cb_use_volumeKey_move_page.performClick();
        setting.iv_toolbar_close.performClick();
        assertTrue(shown(pdf) instanceof PDFMainFragment);
        // The first press shows the volume-key guide; its button closes it.
        pdf.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        Dialog guide = ShadowDialog.getLatestDialog();
        guide.findViewById(R.id.btn_accept).performClick();
        // The first press only showed the guide; the page has not turned.
        assertEquals(0, page(pdf));
        pdf.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        // With the guide closed, volume-down turns forward.
        assertEquals(1, page(pdf));
    }

    @Test
    public void aThemeColoursThePageAndIsKeptOnReopening() throws Exception {
        Intent viewer = pdfIntent();
        ActivityController<PDFActivity> first = Robolectric.buildActivity(PDFActivity.class, viewer).setup();
        PDFActivity pdf = first.get();
        pdf.findViewById(R.id.btn_style_setting).performClick();
        idle();
        PDFStyleSettingFragment style = LibraryTest.fragment(pdf.getSupportFragmentManager(), PDFStyleSettingFragment.class);
        style.findCachedView(R.id.iv_tbg_07).performClick();
        // The chosen theme colours the page container's background, and the reopened viewer reads
        // it back.
        assertEquals(Color.parseColor("#477256"), pageColour(pdf));
        first.pause().stop().destroy();

        PDFActivity again = Robolectric.buildActivity(PDFActivity.class, viewer).setup().get();
        assertEquals(Color.parseColor("#477256"), pageColour(again));
    }

    @Test
    public void theReadingPositionReachesTheServerOnLeaving() throws Exception {
        restartServer();
        ActivityController<PDFActivity> viewer = Robolectric.buildActivity(PDFActivity.class, pdfIntent()).setup();
        tap(viewer.get(), 0.9f);
        tap(viewer.get(), 0.9f);
        assertEquals(2, page(viewer.get()));
        viewer.pause().stop().destroy();
        // Leaving the viewer sends page 2, which the server keeps as the string "2".
        assertTrue(LibraryTest.waitFor(() -> "2".equals(server.readPosition("reader1", "B0003"))));
    }

    @Test
    @Config(qualifiers = ControlsTest.PHONE)
    public void afterTheContentsTheNotesAndTheSettingsThePageAndTheMenuTakeTouches() throws Exception {
        PDFActivity pdf = Robolectric.buildActivity(PDFActivity.class, pdfIntent()).setup().get();
        // A tap in the middle of the page shows the menu.
        touch(pdf, R.id.pdf_viewer);
        // Each pair holds the button that opens a screen and the one that closes it. The loop
        // checks that every screen leaves and then returns to the main reading screen.
        int[][] screens = {{R.id.btn_toc, R.id.iv_toolbar_back}, {R.id.btn_note, R.id.iv_toolbar_back}, {R.id.btn_setting, R.id.iv_toolbar_close}};
        for (int[] screen : screens) {
            touch(pdf, screen[0]);
            assertFalse(shown(pdf) instanceof PDFMainFragment);
            touch(pdf, screen[1]);
            assertTrue(shown(pdf) instanceof PDFMainFragment);
        }
        // A touch near the bottom right still turns the page forward after these screens.
        ControlsTest.touch(pdf.findViewById(R.id.pdf_viewer), 0.9f, 0.9f);
        assertEquals(1, page(pdf));
        touch(pdf, R.id.btn_setting);
        // The menu still takes touches and opens the settings.
        assertTrue(shown(pdf) instanceof PDFSettingFragment);
    }

    @Test
    @Config(qualifiers = ControlsTest.PHONE)
    public void anInkNoteDeletedFromTheListLeavesThePageAndTheNextSaveSendsItNoMore() throws Exception {
        restartServer();
        Intent viewer = pdfIntent();
        ActivityController<PDFActivity> first = Robolectric.buildActivity(PDFActivity.class, viewer).setup();
        PDFActivity pdf = first.get();
        inkTwoStrokes(pdf);
        tap(pdf, 0.9f);
        // Two strokes each on pages 0 and 1, as in inkTwoStrokes.
        inkTwoStrokes(pdf);
        touch(pdf, R.id.pdf_viewer);
        touch(pdf, R.id.btn_note);
        PDFAnnotationFragment notes = (PDFAnnotationFragment) shown(pdf);
        touch(pdf, R.id.fl_ink);
        touch(pdf, R.id.tv_toolbar_edit);
        LibraryTest.row(notes.rv_bookmark, 0);
        // The list's order is not assumed. page2 is the row index of the page-1 note: if row 0 is
        // page 1 it is 0, otherwise 1.
        int page2 = notes.bookmarkAdapter.note.get(0).getPage() == 1 ? 0 : 1;
        ControlsTest.touch(((PDFAnnotationFragment.BookmarkAdapter.BookmarkViewHolder) notes.rv_bookmark.findViewHolderForAdapterPosition(page2)).selectIcon);
        touch(pdf, R.id.btn_delete);
        // Once deleted, only page 0's ink is left on the server.
        assertTrue(LibraryTest.waitFor(() -> serverPages("3").equals(List.of("0"))));
        touch(pdf, R.id.iv_toolbar_back);
        InkHelper ink = pdf.getViewModel().inkHelper;
        // The deletion also clears page 1's strokes from the ink helper.
        assertTrue(ink.strokesOf(1).isEmpty());
        // A touch near the top left turns back to page 0 before the third stroke.
        ControlsTest.touch(pdf.findViewById(R.id.pdf_viewer), 0.1f, 0.1f);
        touch(pdf, R.id.btn_ink);
        stroke(pdf, 20, 120, 300);
        touch(pdf, R.id.btn_ink_back);
        // Page 0 now has 3 strokes while page 1 stays empty, so the save did not resend the
        // deleted page.
        assertEquals(3, ink.strokesOf(0).size());
        assertTrue(ink.strokesOf(1).isEmpty());
        first.pause().stop().destroy();

        PDFActivity again = Robolectric.buildActivity(PDFActivity.class, viewer).setup().get();
        assertEquals(3, again.getViewModel().inkHelper.strokesOf(0).size());
        assertTrue(again.getViewModel().inkHelper.strokesOf(1).isEmpty());
        assertEquals(List.of("0"), serverPages("3"));
    }

    @Test
    @Config(qualifiers = ControlsTest.PHONE)
    public void thePenPopupsThicknessBarIsDraggedAndTheNextStrokeTakesTheWidthChosen() throws Exception {
        PDFActivity pdf = Robolectric.buildActivity(PDFActivity.class, pdfIntent()).setup().get();
        touch(pdf, R.id.pdf_viewer);
        touch(pdf, R.id.btn_ink);
        // A tap on the pen in use (the free pen, taken on entering ink) opens its popup.
        touch(pdf, R.id.btn_ink_pen01);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View bar = popup.getContentView().findViewById(R.id.sb_thick);
        // A touch on the thickness bar at half its width sets a thickness of 10.
        ControlsTest.touch(bar, 0.5f, 1f);
        assertEquals("10", ((TextView) popup.getContentView().findViewById(R.id.tv_thick_text)).getText().toString());
        popup.dismiss();
        stroke(pdf, 20, 120, 100);
        // The next stroke keeps exactly the width chosen; the zero delta demands an exact match.
        assertEquals(10f, pdf.getViewModel().inkHelper.strokesOf(0).get(0).thickness, 0f);
    }
}
