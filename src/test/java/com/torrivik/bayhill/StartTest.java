/*
 * Finds the activity that the manifest marks as the launcher through the package manager's launch
 * intent, then builds it by class name with that intent. It must turn out to be the course
 * chooser, showing both course buttons.
 */
package com.torrivik.bayhill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as the launcher does: the manifest's MAIN/LAUNCHER activity, opened by its intent. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensCourseSelection() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Null here would mean the package has no launcher activity.
        assertNotNull(launch);

        // asSubclass throws ClassCastException if the launcher class is not an Activity, which
        // fails the test before the activity is built.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        assertEquals(SelectCourseActivity.class, activity.getClass());
        assertNotNull(activity.findViewById(R.id.course1));
        assertNotNull(activity.findViewById(R.id.course2));
    }
}
