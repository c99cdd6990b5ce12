/*
 * Checks the com.torrivik.lib menu, which loads the hole points when it opens. Also checks its
 * info and weather screens, which pick their page from the course stored in preferences.
 */
package com.torrivik.bayhill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import com.torrivik.lib.InfoActivity;
import com.torrivik.lib.WeatherActivity;
import com.torrivik.lib.helpers.HoleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The screens of com.torrivik.lib: its menu, course info and weather. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @Test
    public void menuLoadsThePointsAndEachButtonReachesItsScreen() throws Exception {
        // openAndWait joins the menu's own threads, so the points loading started in onCreate is
        // done before hole 18 of the first course is looked up.
        com.torrivik.lib.MenuActivity menu = Ui.openAndWait(com.torrivik.lib.MenuActivity.class, 1);
        assertNotNull(HoleManager.getHole(0, 18));

        Ui.click(menu, "Tee Times");
        Ui.views(menu, Ui.string("tee_time_webpage"));
        Ui.click(menu, "Handicap");
        Ui.views(menu, "http://www.coursemaker.example/ghin");
        Ui.click(menu, "Location");
        Ui.views(menu, Ui.string("google_maps_locate_query"));
        Ui.click(menu, "Contest");
        // Contest gives a toast and then starts the contact screen.
        assertEquals(Ui.string("tee_time_phone_toast"), ShadowToast.getTextOfLatestToast());
        Ui.started(menu, ContactActivity.class);

        // Each pair is a button label and the screen class that its click must start next.
        Object[][] screens = { { "Yardage Guide", YardageGuideActivity.class }, { "Contact Us", ContactActivity.class },
                { "Photos", GalleryActivity.class }, { "Course Info", InfoActivity.class },
                { "Weather", WeatherActivity.class }, { "Scoring", ScoringActivity.class } };
        for (Object[] screen : screens) {
            Ui.click(menu, (String) screen[0]);
            Ui.started(menu, (Class<?>) screen[1]);
        }
    }

    @Test
    public void infoAndWeatherShowTheSelectedCoursesPages() {
        for (int course = 1; course <= 2; course++) {
            // Course N must load info_url_N and weather_url_N, because the course that open stores
            // is what getPage reads.
            assertEquals(Ui.string("info_url_" + course),
                    shadowOf(Ui.webView(Ui.open(InfoActivity.class, course))).getLastLoadedUrl());
            assertEquals(Ui.string("weather_url_" + course),
                    shadowOf(Ui.webView(Ui.open(WeatherActivity.class, course))).getLastLoadedUrl());
        }
    }
}
