/*
 * Checks that the photo gallery loads course 2's photos page, shows its horizontal progress bar
 * while the page loads, hides the bar at 100 percent, and finishes on the back key.
 */
package com.torrivik.bayhill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    @Test
    public void showsTheCoursesPhotosWithProgressAndBackCloses() {
        GalleryActivity gallery = Ui.open(GalleryActivity.class, 2);
        WebView page = (WebView) gallery.findViewById(R.id.webview);
        assertEquals(Ui.string("photos_url_2"), shadowOf(page).getLastLoadedUrl());

        View progress = gallery.findViewById(R.id.progressbar_Horizontal);
        // Progress reaches the screen only through the WebChromeClient it set, so the test calls
        // that client directly: at 40 the bar must stay visible, and at 100 it must be gone.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        assertEquals(View.GONE, progress.getVisibility());

        gallery.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(gallery.isFinishing());
    }
}
