/*
 * Builds the mount point screen under Robolectric and checks that the help icon stays hidden until
 * a help path is set. It then clicks the icon, builds the started activity from the captured
 * intent and reads the URL its WebView loaded.
 */
package com.example.customview.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.example.customview.R;
import com.example.mygnss.GPS.CORS.AtvMountPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A screen given a help file shows the help icon; the icon opens the help page on that file. */
@RunWith(RobolectricTestRunner.class)
public class HelpPageTest {

    @Test
    public void helpIconOpensHelpPageOnTheFile() {
        AtvMountPoint screen = Robolectric.buildActivity(AtvMountPoint.class).setup().get();
        View icon = screen.findViewById(R.id.igv_help);
        assertEquals(View.GONE, icon.getVisibility());

        screen.setHelpFilePath("file:///android_asset/help/mountpoint.html");
        assertEquals(View.VISIBLE, icon.getVisibility());
        icon.performClick();

        // Robolectric records started activities instead of launching them, so the help screen is
        // built by hand from this intent.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        AtvHelp help = Robolectric.buildActivity(AtvHelp.class, opened).setup().get();
        WebView page = help.findViewById(R.id.webv_content);
        assertEquals("file:///android_asset/help/mountpoint.html", shadowOf(page).getLastLoadedUrl());
    }
}
