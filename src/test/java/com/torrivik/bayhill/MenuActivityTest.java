/*
 * Exercises the bayhill menu for both courses: which button starts which screen or intent, and how
 * tee times choose between a web page and a phone call. It also covers the location permission
 * step before the yardage guide, the licence gate that toasts instead of opening screens, and the
 * preferences cleared when the menu is destroyed.
 */
package com.torrivik.bayhill;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    private static final String EXPIRED = "License Expired.  Please contact the course for details.";

    /**
     * LICENSE is a static field that outlives each test, so it is set back to Valid after every
     * test; otherwise a gated run would toast in the tests that follow.
     */
    @After
    public void validLicence() {
        MenuActivity.LICENSE = "Valid";
    }

    @Test
    public void eachButtonOpensItsScreen() {
        MenuActivity menu = Ui.open(MenuActivity.class, 1);

        Ui.click(menu, "Handicap");
        // Each check takes the next started intent off the queue, so clicks and checks must
        // alternate in this order.
        Ui.browses(menu, "http://www.golfapp.example/ghin");
        Ui.click(menu, "Privacy");
        Ui.browses(menu, "https://www.golfapp.example/privacy");
        Ui.click(menu, "Contact Us");
        Ui.started(menu, ContactActivity.class);
        Ui.click(menu, "Events");
        Ui.started(menu, ApiActivity.class);
        Ui.click(menu, "Scoring");
        Ui.started(menu, ScoringActivity.class);
        Ui.click(menu, "Flyovers");
        Ui.started(menu, FlyoverActivity.class);

        // contest_url is empty: a toast, then the contact screen.
        Ui.click(menu, "Contest");
        assertEquals(Ui.string("tee_time_phone_toast"), ShadowToast.getTextOfLatestToast());
        Ui.started(menu, ContactActivity.class);

        Ui.click(menu, "Select Course");
        Ui.started(menu, SelectCourseActivity.class);
        // Besides starting the chooser, Select Course finishes the menu.
        assertTrue(menu.isFinishing());
    }

    @Test
    public void eachCourseShowsItsLogoAndPages() {
        // Rows pair a label with a string-name prefix, and the course number is appended; for
        // example, Photos on course 2 expects photos_url_2.
        String[][] pages = { { "Golf Shop", "promos_url_" }, { "Food and Beverage", "menu_url_" },
                { "Photos", "photos_url_" }, { "Course Info", "info_url_" }, { "Weather", "weather_url_" } };
        for (int course = 1; course <= 2; course++) {
            MenuActivity menu = Ui.open(MenuActivity.class, course);
            assertEquals(course == 1 ? R.drawable.logo_1 : R.drawable.logo_2, Ui.logo(menu));
            for (String[] page : pages) {
                Ui.click(menu, page[0]);
                Ui.browses(menu, Ui.string(page[1] + course));
            }
            Ui.click(menu, "Location");
            Ui.views(menu, Ui.string("google_maps_locate_query_" + course));
        }
    }

    @Test
    public void teeTimesBookOnlineOrByPhoneWhenTheCourseHasNoPage() {
        MenuActivity menu = Ui.open(MenuActivity.class, 1);
        // Course 1 has a tee-time page and browses it, while course 2 falls back to a tel view
        // intent with its tee-time number.
        Ui.click(menu, "Tee Times");
        Ui.browses(menu, Ui.string("teetimes_url_1"));

        menu = Ui.open(MenuActivity.class, 2);
        Ui.click(menu, "Tee Times");
        Ui.views(menu, "tel: " + Ui.string("teetimes_tel_2"));
    }

    @Test
    public void locationWithoutAMapsAppShowsAToast() {
        // Makes an unresolvable intent throw, so the menu must catch the failure and toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MenuActivity menu = Ui.open(MenuActivity.class, 2);
        Ui.click(menu, "Location");
        assertEquals("Sorry no mapping application found.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void yardageGuideAsksForLocationFirst() {
        MenuActivity menu = Ui.open(MenuActivity.class, 1);
        Ui.click(menu, "Yardage Guide");
        // Robolectric records the request and queues a permission-request intent. That intent is
        // taken off the queue here so later checks see only the menu's own starts.
        assertArrayEquals(new String[] { Manifest.permission.ACCESS_FINE_LOCATION },
                shadowOf(menu).getLastRequestedPermission().requestedPermissions);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(menu).getNextStartedActivity().getAction());

        // A denial starts nothing, and a grant through the same callback then starts the yardage
        // guide.
        menu.onRequestPermissionsResult(0, new String[] { Manifest.permission.ACCESS_FINE_LOCATION },
                new int[] { PackageManager.PERMISSION_DENIED });
        assertNull(shadowOf(menu).getNextStartedActivity());
        menu.onRequestPermissionsResult(0, new String[] { Manifest.permission.ACCESS_FINE_LOCATION },
                new int[] { PackageManager.PERMISSION_GRANTED });
        Ui.started(menu, YardageGuideActivity.class);

        // Once the permission is already held, the click starts the guide directly, with no
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Ui.click(menu, "Yardage Guide");
        Ui.started(menu, YardageGuideActivity.class);
    }

    @Test
    public void expiredLicenceShowsTheToastInsteadOfTheGatedScreens() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MenuActivity menu = Ui.open(MenuActivity.class, 1);
        // Set after the menu is created, so the gate is checked on each click and not only when
        // the menu is built.
        MenuActivity.LICENSE = "Invalid";
        String[] gated = { "Tee Times", "Handicap", "Contest", "Yardage Guide", "Contact Us", "Golf Shop",
                "Food and Beverage", "Photos", "Events", "Course Info", "Weather", "Scoring", "Select Course",
                "Flyovers" };
        for (String label : gated) {
            ShadowToast.reset();
            Ui.click(menu, label);
            // The label is the assertion message, so a failure names the button that broke.
            assertEquals(label, EXPIRED, ShadowToast.getTextOfLatestToast());
            assertNull(label, shadowOf(menu).getNextStartedActivity());
        }
        // Privacy is not gated and still opens the privacy page.
        Ui.click(menu, "Privacy");
        Ui.browses(menu, "https://www.golfapp.example/privacy");
    }

    @Test
    public void leavingTheMenuClearsTheCourseAndTheScoringState() {
        // Stores a course and a saved quick-scoring session, then destroys a fresh menu; all three
        // keys must be gone afterwards.
        Ui.prefs().edit().putInt("pref_course", 2).putBoolean(ScoringActivity.PREF_IN_QUICK, true)
                .putString(ScoringActivity.PREF_QUICK_URL, "https://scoring.example/quick/3").commit();
        Robolectric.buildActivity(MenuActivity.class).setup().destroy();
        assertFalse(Ui.prefs().contains("pref_course"));
        assertFalse(Ui.prefs().contains(ScoringActivity.PREF_IN_QUICK));
        assertFalse(Ui.prefs().contains(ScoringActivity.PREF_QUICK_URL));
    }
}
