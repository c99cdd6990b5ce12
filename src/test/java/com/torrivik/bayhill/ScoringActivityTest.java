/*
 * Tests the scoring screen, which switches from a choice of modes to a web page. Quick or
 * tournament scoring loads its page with a warning toast. Stopping the screen saves which mode was
 * open and its current URL, and an intent carrying EXTRA_RESUME reopens the saved page without the
 * toast.
 */
package com.torrivik.bayhill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ViewSwitcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScoringActivityTest {

    /**
     * The last URL loaded into the scoring WebView, as Robolectric records it.
     */
    private static String loaded(ScoringActivity scoring) {
        return shadowOf((WebView) scoring.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /**
     * Child 0 is the choice of modes and child 1 is the web page, as the tests below show.
     */
    private static int shown(ScoringActivity scoring) {
        return ((ViewSwitcher) scoring.findViewById(R.id.view_switcher)).getDisplayedChild();
    }

    @Test
    public void quickScoringIsSavedOnStopAndReopenedOnResume() {
        ActivityController<ScoringActivity> controller = Robolectric.buildActivity(ScoringActivity.class).setup();
        ScoringActivity scoring = controller.get();
        assertEquals(0, shown(scoring));
        Ui.click(scoring, "Quick Scoring");
        assertEquals(1, shown(scoring));
        assertEquals(Ui.string("scoring_url"), loaded(scoring));
        assertEquals(Ui.string("scoring_warning"), ShadowToast.getTextOfLatestToast());

        ((WebView) scoring.findViewById(R.id.webview)).loadUrl("https://scoring.example/quick/hole5");
        // Saving happens when the screen stops, and pause must come before stop in the activity
        // lifecycle.
        controller.pause().stop();
        assertTrue(Ui.prefs().getBoolean(ScoringActivity.PREF_IN_QUICK, false));

        // Cleared so the null check below sees only toasts from the resumed instance.
        ShadowToast.reset();
        Intent resume = new Intent(RuntimeEnvironment.getApplication(), ScoringActivity.class)
                .putExtra(ScoringActivity.EXTRA_RESUME, true);
        // A new instance carrying EXTRA_RESUME must show the web page at once, at the URL saved on
        // stop.
        ScoringActivity again = Robolectric.buildActivity(ScoringActivity.class, resume).setup().get();
        assertEquals(1, shown(again));
        assertEquals("https://scoring.example/quick/hole5", loaded(again));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tournamentScoringOpensItsPageAndIsSavedOnStopLeavingAnEarlierQuickPage() {
        // A quick session saved earlier, which tournament scoring must not erase.
        Ui.prefs().edit().putBoolean(ScoringActivity.PREF_IN_QUICK, true)
                .putString(ScoringActivity.PREF_QUICK_URL, "https://scoring.example/quick/3").commit();
        ActivityController<ScoringActivity> controller = Robolectric.buildActivity(ScoringActivity.class).setup();
        Ui.click(controller.get(), "Tournament Scoring");
        assertEquals(Ui.string("escoring_url"), loaded(controller.get()));
        assertEquals(Ui.string("scoring_warning"), ShadowToast.getTextOfLatestToast());
        // Stopping in tournament mode saves its flag and the tournament URL.
        controller.pause().stop();
        assertTrue(Ui.prefs().getBoolean(ScoringActivity.PREF_IN_TOURNEY, false));
        assertEquals(Ui.string("escoring_url"), Ui.prefs().getString(ScoringActivity.PREF_TOURNEY_URL, null));

        // Both modes are saved now: a resume ends on tournament scoring and still keeps the quick page.
        controller = Robolectric.buildActivity(ScoringActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ScoringActivity.class).putExtra(ScoringActivity.EXTRA_RESUME, true)).setup();
        assertEquals(Ui.string("escoring_url"), loaded(controller.get()));
        controller.pause().stop();
        // Stopping the resumed screen still leaves the earlier quick URL in place.
        assertEquals("https://scoring.example/quick/3", Ui.prefs().getString(ScoringActivity.PREF_QUICK_URL, null));
    }

    @Test
    public void yardageGuideNeedsLocationAndHomeCloses() {
        ScoringActivity scoring = Robolectric.buildActivity(ScoringActivity.class).setup().get();
        Ui.click(scoring, "Yardage Guide");
        // Without the permission, Yardage Guide asks for fine location.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(scoring).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // A new screen is built after the grant, so its click finds the permission already held.
        scoring = Robolectric.buildActivity(ScoringActivity.class).setup().get();
        Ui.click(scoring, "Yardage Guide");
        Ui.started(scoring, YardageGuideActivity.class);
        // Starting the guide also finishes the scoring screen.
        assertTrue(scoring.isFinishing());

        scoring = Robolectric.buildActivity(ScoringActivity.class).setup().get();
        Ui.click(scoring, "Home");
        assertTrue(scoring.isFinishing());
    }
}
