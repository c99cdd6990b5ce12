/*
 * Checks YardageGuideActivity: moving between holes and storing the current one in "pref_hole",
 * yardages from GPS fixes, the accuracy icon, and the Info, Scoring and Home buttons. Location
 * fixes go through the shadow LocationManager, and the main looper is idled after each one so the
 * guide's listener has run before its TextViews are read. openFromMenu goes through MenuActivity
 * first, so the holes are loaded and the guide gets the intent that the menu's button started.
 */
package com.torrivik.bayhill;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application.ActivityLifecycleCallbacks;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class YardageGuideActivityTest {

    /**
     * This is the same service the guide uses, so provider state and fixes set on its shadow reach
     * the guide.
     */
    private LocationManager mLocationManager;

    @Before
    public void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        mLocationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The guide as the menu's Yardage guide button opens it, after the menu has loaded the holes. */
    private YardageGuideActivity openFromMenu(int course, boolean gps) throws Exception {
        // The GPS provider must be set before the guide is built, because its first screen is
        // gps_disabled or gps_locking depending on it.
        shadowOf(mLocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
        MenuActivity menu = Ui.openAndWait(MenuActivity.class, course);
        Ui.click(menu, "Yardage Guide");
        return Robolectric.buildActivity(YardageGuideActivity.class, Ui.started(menu, YardageGuideActivity.class))
                .setup().get();
    }

    private void fix(double latitude, double longitude, float accuracy) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(accuracy);
        location.setTime(System.currentTimeMillis());
        shadowOf(mLocationManager).simulateLocation(location);
        // The simulated fix is only delivered once the main looper runs its queued work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the front, middle and back distance texts, in that order.
     */
    private static String[] yards(YardageGuideActivity guide) {
        return new String[] { text(guide, R.id.front_distance), text(guide, R.id.middle_distance),
                text(guide, R.id.back_distance) };
    }

    private static String text(YardageGuideActivity guide, int id) {
        return ((TextView) guide.findViewById(id)).getText().toString();
    }

    /**
     * The icon reports one state value, and the accuracy test reads it as 3, 2 or 1.
     */
    private static int[] gpsIcon(YardageGuideActivity guide) {
        return ((ImageView) guide.findViewById(R.id.gps_status_icon)).getDrawable().getState();
    }

    @Test
    public void walksTheHolesOfCourseTwoAndStopsAtItsLast() throws Exception {
        YardageGuideActivity guide = openFromMenu(2, false);
        assertEquals(Ui.string("gps_disabled"), text(guide, R.id.front_distance));
        // The guide opens on hole 1 when no hole has been stored.
        assertEquals(1, Ui.prefs().getInt("pref_hole", 0));
        assertNotNull(((ImageView) guide.findViewById(R.id.course_image)).getDrawable());

        // Prev on hole 1 has no effect, so the stored hole stays 1.
        guide.findViewById(R.id.prev).performClick();
        assertEquals(1, Ui.prefs().getInt("pref_hole", 0));
        // Course 2 steps up to hole 9, and at hole 9 next is disabled.
        for (int hole = 2; hole <= 9; hole++) {
            assertTrue(guide.findViewById(R.id.next).isEnabled());
            guide.findViewById(R.id.next).performClick();
            assertEquals(hole, Ui.prefs().getInt("pref_hole", 0));
        }
        assertFalse(guide.findViewById(R.id.next).isEnabled());
    }

    @Test
    public void courseOneStopsAtHoleEighteenAndReopensOnTheStoredHole() throws Exception {
        Ui.prefs().edit().putInt("pref_hole", 18).commit();
        List<String> lifecycle = new ArrayList<>();
        // A dynamic proxy records the name of each lifecycle callback, which shows the guide was
        // resumed and not paused during setup.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks((ActivityLifecycleCallbacks) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] { ActivityLifecycleCallbacks.class },
                (proxy, method, args) -> {
                    lifecycle.add(method.getName());
                    return null;
                }));
        YardageGuideActivity guide = Robolectric.buildActivity(YardageGuideActivity.class).setup().get();
        assertTrue(lifecycle.contains("onActivityResumed"));
        assertFalse(lifecycle.contains("onActivityPaused"));
        // The stored hole 18 is the last one, so next is disabled and a click on it leaves 18.
        assertFalse(guide.findViewById(R.id.next).isEnabled());
        guide.findViewById(R.id.next).performClick();
        assertEquals(18, Ui.prefs().getInt("pref_hole", 0));
        guide.findViewById(R.id.prev).performClick();
        assertEquals(17, Ui.prefs().getInt("pref_hole", 0));
        assertTrue(guide.findViewById(R.id.next).isEnabled());
    }

    @Test
    public void yardsFromAFixToTheGreenOfTheHoleShown() throws Exception {
        YardageGuideActivity guide = openFromMenu(2, true);
        assertEquals(Ui.string("gps_locking"), text(guide, R.id.front_distance));
        guide.findViewById(R.id.next).performClick();

        // 0.001 degrees of latitude south of the front of course 2's second green (points2).
        fix(40.00018 - 0.001, -74.995, 5f);
        // 0.001 degrees of latitude is about 111 m, which is about 121 yards to the front; middle
        // and back are 15 and 30 yards further.
        assertArrayEquals(new String[] { "121", "136", "151" }, yards(guide));

        // About 0.01 degrees (roughly 1.1 km) north is out of range, so the guide shows
        // gps_too_far_away and blanks the other two distances.
        fix(40.01, -74.995, 5f);
        assertArrayEquals(new String[] { Ui.string("gps_too_far_away"), "", "" }, yards(guide));
    }

    @Test
    public void theFixsAccuracyColoursTheIconAndLocksAgainWhenPoor() throws Exception {
        YardageGuideActivity guide = openFromMenu(1, true);
        // An accuracy of 6.9 m gives icon state 3 and a distance of 121 yards, 0.001 degrees short
        // of the front.
        fix(39.99888, -75.0, 6.9f);
        assertArrayEquals(new int[] { 3 }, gpsIcon(guide));
        assertEquals("121", text(guide, R.id.front_distance));

        // 0.002 degrees south gives 243 yards; an accuracy of 13.9 m drops the icon to state 2.
        fix(39.99788, -75.0, 13.9f);
        assertArrayEquals(new int[] { 2 }, gpsIcon(guide));
        assertEquals("243", text(guide, R.id.front_distance));

        // An accuracy of 14 m drops the icon to state 1, and the next hole then shows gps_locking
        // instead of a distance.
        fix(39.99888, -75.0, 14f);
        assertArrayEquals(new int[] { 1 }, gpsIcon(guide));
        guide.findViewById(R.id.next).performClick();
        assertEquals(Ui.string("gps_locking"), text(guide, R.id.front_distance));
    }

    @Test
    public void infoScoringAndHome() throws Exception {
        YardageGuideActivity guide = openFromMenu(1, false);
        Ui.click(guide, "Info");
        // Course 1 shows the Info text without the flyover part.
        assertEquals(Ui.string("yardage_guide_text_no_flyover"),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        Ui.click(guide, "Scoring");
        // Scoring starts ScoringActivity with EXTRA_RESUME set and closes the guide.
        assertTrue(Ui.started(guide, ScoringActivity.class).getBooleanExtra(ScoringActivity.EXTRA_RESUME, false));
        assertTrue(guide.isFinishing());

        // Home is checked on a new guide because the previous one is already finishing.
        guide = Robolectric.buildActivity(YardageGuideActivity.class).setup().get();
        Ui.click(guide, "Home");
        assertTrue(guide.isFinishing());
    }
}
