/*
 * Loads the points files in a mixed order, with one file loaded twice, and checks that holes still
 * land on the course written in each line rather than on one taken from the load order.
 */
package com.torrivik.bayhill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.torrivik.lib.helpers.HoleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HoleManagerTest {

    @Test
    public void eachCourseKeepsItsHolesWhateverFilesAreLoadedAndInWhatOrder() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HoleManager.loadHoles(context, R.raw.points2);
        HoleManager.loadHoles(context, R.raw.points);
        HoleManager.loadHoles(context, R.raw.points1);
        HoleManager.loadHoles(context, R.raw.points2);

        // The middle of course 1's 18th green and of course 2's 9th, as points1 and points2 give them.
        assertEquals(0, HoleManager.getHole(0, 18).getMiddle().distanceTo(40.0015, -74.9984), 0.01);
        assertEquals(0, HoleManager.getHole(1, 9).getMiddle().distanceTo(40.0006, -74.9934), 0.01);
        // The front of course 2's 9th green lies about 13.3 metres from its middle, within 0.1 m,
        // and no loaded file gives course 2 a 10th hole.
        assertEquals(13.3, HoleManager.getHole(1, 9).getFront().distanceTo(40.0006, -74.9934), 0.1);
        assertNull(HoleManager.getHole(1, 10));
    }
}
