/*
 * Drives the flyover screen from the menu for both courses. Every hole button must start the video
 * player with that hole's raw video URI, and course 2 refuses holes 10 to 18 with a toast. The
 * player must show the video it is given and finish when playback completes.
 */
package com.torrivik.bayhill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FlyoverActivityTest {

    /**
     * Builds the android.resource URI of a raw video from its name, using the numeric resource id
     * that the name resolves to, which is the form expected under keyName.
     */
    private static String video(String name) {
        Context context = RuntimeEnvironment.getApplication();
        return "android.resource://" + context.getPackageName() + "/"
                + context.getResources().getIdentifier(name, "raw", context.getPackageName());
    }

    @Test
    public void eachHoleOpensItsCoursesVideoAndCourseTwoHasNine() {
        for (int course = 1; course <= 2; course++) {
            MenuActivity menu = Ui.open(MenuActivity.class, course);
            Ui.click(menu, "Flyovers");
            // The flyover screen is built from the intent the menu actually started, so any extras
            // the menu adds reach it.
            FlyoverActivity flyover = Robolectric.buildActivity(FlyoverActivity.class,
                    Ui.started(menu, FlyoverActivity.class)).setup().get();
            for (int hole = 1; hole <= 18; hole++) {
                // Cleared on each pass so a toast from an earlier hole cannot satisfy or spoil
                // this hole's check.
                ShadowToast.reset();
                Ui.click(flyover, "Hole " + hole);
                if (course == 2 && hole > 9) {
                    assertEquals("This course only has 9 holes, please select another hole.",
                            ShadowToast.getTextOfLatestToast());
                    assertNull(shadowOf(flyover).getNextStartedActivity());
                } else {
                    // The name is the zero-padded hole number, then the course; for example, hole
                    // 7 on course 2 expects hole07_2.
                    assertEquals(video(String.format("hole%02d_%d", hole, course)),
                            Ui.started(flyover, FlyoverVideoActivity.class).getStringExtra("keyName"));
                }
            }
        }
    }

    @Test
    public void theVideoPlaysAndClosesWhenItEnds() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlyoverVideoActivity.class)
                .putExtra("keyName", video("hole18_1"));
        FlyoverVideoActivity player = Robolectric.buildActivity(FlyoverVideoActivity.class, intent).setup().get();
        VideoView view = (VideoView) player.findViewById(R.id.video_view);
        assertEquals(video("hole18_1"), shadowOf(view).getVideoURIString());
        // Calling the completion listener the player registered is how the end of playback is
        // produced here.
        shadowOf(view).getOnCompletionListener().onCompletion(null);
        assertTrue(player.isFinishing());
    }
}
