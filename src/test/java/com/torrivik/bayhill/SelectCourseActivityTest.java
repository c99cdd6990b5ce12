/*
 * Checks the course chooser. Opening it removes the stored course and hole and asks for storage
 * permission, and Privacy browses the privacy page. Tapping a course button stores 1 or 2, starts
 * the menu and closes the chooser.
 */
package com.torrivik.bayhill;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectCourseActivityTest {

    @Test
    public void clearsTheChoiceAsksForStorageAndStoresTheChosenCourse() {
        // Values are put in first so the test can see that opening the chooser removes them.
        Ui.prefs().edit().putInt("pref_course", 2).putInt("pref_hole", 5).commit();
        SelectCourseActivity activity = Robolectric.buildActivity(SelectCourseActivity.class).setup().get();

        assertFalse(Ui.prefs().contains("pref_course"));
        assertFalse(Ui.prefs().contains("pref_hole"));
        assertArrayEquals(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        Ui.click(activity, "Privacy");
        Ui.browses(activity, "https://www.golf-app.example/privacy");

        activity.findViewById(R.id.course2).performClick();
        // A default of 0 means a missing key fails the check instead of matching either course.
        assertEquals(2, Ui.prefs().getInt("pref_course", 0));
        Ui.started(activity, MenuActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void courseOneStoresOne() {
        SelectCourseActivity activity = Robolectric.buildActivity(SelectCourseActivity.class).setup().get();
        activity.findViewById(R.id.course1).performClick();
        assertEquals(1, Ui.prefs().getInt("pref_course", 0));
    }
}
