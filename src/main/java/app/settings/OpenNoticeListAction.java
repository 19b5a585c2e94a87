/*
 * Starts NoticeListActivity with KEY_NOTICE_TYPE set to N and returns Unit.
 * SettingLicenseClickListener runs it through runAction for any kind other than 0, and the string
 * extra is the only extra the notice list gets from here.
 */
package app.settings;

import android.content.Intent;

import com.evdator.ebook.ui.setting.NoticeListActivity;
import com.evdator.ebook.ui.setting.SettingActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class OpenNoticeListAction extends Lambda implements Function0 {
    public final SettingActivity activity;

    @Override
    public Object invoke() {
        activity.startActivity(new Intent(activity, NoticeListActivity.class).setFlags(0x24000000).putExtra("KEY_NOTICE_TYPE", "N"));
        return Unit.INSTANCE;
    }

    public OpenNoticeListAction(SettingActivity activity) {
        super(0);
        this.activity = activity;
    }
}
