/*
 * Checks, under a plain Application, that resources and the manifest reach Robolectric. The app
 * label must equal app_name, AppTheme must resolve one attribute from the material library and one
 * from appcompat, and the manifest must declare MainActivity.
 */
package com.evdator.ebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The build's own job: aapt's resource package, the generated R and the manifest reach Robolectric. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildResourcesTest {

    @Test
    public void appAndLibraryResourcesResolveThroughTheLinkedPackage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getString(R.string.app_name),
                context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString());

        context.setTheme(R.style.AppTheme);
        // The theme must give colorPrimary a value and set windowActionBar to true. The false
        // default passed to getBoolean makes the check fail if the attribute does not resolve.
        TypedArray values = context.obtainStyledAttributes(new int[] {
                com.google.android.material.R.attr.colorPrimary, androidx.appcompat.R.attr.windowActionBar});
        assertTrue(values.hasValue(0));
        assertTrue(values.getBoolean(1, false));
        values.recycle();

        ActivityInfo launcher = context.getPackageManager().getActivityInfo(
                new android.content.ComponentName(context, "com.evdator.ebook.MainActivity"), PackageManager.GET_META_DATA);
        assertEquals("com.evdator.ebook.MainActivity", launcher.name);
    }
}
