package com.evdator.ebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.sync.ReadBookManager;

import com.evdator.ebook.ui.home.HomeActivity;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWirteActivity;
import com.evdator.ebook.ui.purchase.search.PurchaseSearchActivity;
import com.evdator.ebook.ui.readinglounge.ReadingLoungeActivity;
import com.evdator.ebook.ui.setting.NoticeListActivity;
import com.evdator.ebook.ui.setting.SettingActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The controls of the screens a reader opens show a word or art, and a radio choice reaches its group. */
@RunWith(RobolectricTestRunner.class)
public class ControlsTest extends ServerTest {
    @Before
    public void signedOut() {
        ReadBookManager.token = "";
        StartAndLoginTest.online();
    }

    /** The shown buttons, radio buttons, check boxes and clickable texts or images of a's screen that show nothing. */
    static List<String> wordless(Activity a) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        boolean control = v instanceof Button || v instanceof CompoundButton || v instanceof ImageButton || v.hasOnClickListeners();
        if (control && v instanceof TextView && !(v instanceof EditText) && ((TextView) v).getText().length() == 0
                || control && v instanceof ImageView && ((ImageView) v).getDrawable() == null && v.getBackground() == null) {
            out.add(v.getResources().getResourceEntryName(v.getId()));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static <T extends Activity> T open(Activity from, View view, Class<T> expected) throws InterruptedException {
        view.performClick();
        Intent next = StartAndLoginTest.nextStarted(from);
        assertNotNull(next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    @Test
    public void theSearchNoticesLoungeAndReportEditorShowAWordOnEachControl() throws Exception {
        HomeActivity home = StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001");
        View searchButton = new View(home);
        searchButton.setId(R.id.iv_toolbar_search);
        home.onClick(searchButton);
        PurchaseSearchActivity search = Robolectric.buildActivity(PurchaseSearchActivity.class, StartAndLoginTest.nextStarted(home)).setup().get();
        assertEquals(List.of(), wordless(search));

        SettingActivity settings = open(home, home.findViewById(R.id.fl_bottom_set), SettingActivity.class);
        NoticeListActivity notices = open(settings, settings.findViewById(R.id.menu_terms), NoticeListActivity.class);
        assertEquals(List.of(), wordless(notices));

        ReadingLoungeActivity lounge = open(home, home.findViewById(R.id.fl_bottom_lounge), ReadingLoungeActivity.class);
        assertEquals(List.of(), wordless(lounge));

        NotesAndReportsTest.writeReport(home);
        BookReportWirteActivity editor = NotesAndReportsTest.oldEditor(home);
        assertEquals(List.of(), wordless(editor));
        // A tap on a choice of the report's visibility reaches the group's listener, which names it.
        editor.findViewById(R.id.rb_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("소속 기관 공개", ((TextView) editor.findViewById(R.id.tv_private_label)).getText().toString());
        editor.findViewById(R.id.rb_open).performClick();
        assertEquals("모든 기관 공개", ((TextView) editor.findViewById(R.id.tv_private_label)).getText().toString());
    }
}
