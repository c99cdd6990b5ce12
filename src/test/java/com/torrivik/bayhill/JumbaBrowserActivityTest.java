/*
 * Takes the intent the menu starts for Privacy and opens the browser with it. This checks that the
 * URL the menu puts under jpath is the one the WebView actually loads.
 */
package com.torrivik.bayhill;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JumbaBrowserActivityTest {

    @Test
    public void showsThePagePassedUnderJpath() {
        MenuActivity menu = Ui.open(MenuActivity.class, 1);
        Ui.click(menu, "Privacy");
        Intent intent = Ui.started(menu, JumbaBrowserActivity.class);

        JumbaBrowserActivity browser = Robolectric.buildActivity(JumbaBrowserActivity.class, intent).setup().get();
        assertEquals("https://www.golfapp.example/privacy", shadowOf(Ui.webView(browser)).getLastLoadedUrl());
    }
}
