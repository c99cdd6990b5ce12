/*
 * Opens the events screen for course 2 and checks its description text. It also checks that the
 * logo stays logo_1 although course 2 is chosen, that Event Site opens the in-app browser on the
 * events page, and that Home closes the screen.
 */
package com.torrivik.bayhill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiActivityTest {

    @Test
    public void showsTheEventsAndOpensTheEventSite() {
        ApiActivity events = Ui.open(ApiActivity.class, 2);
        assertEquals(Ui.string("api_description"), ((TextView) events.findViewById(R.id.course_info)).getText().toString());
        assertEquals(R.drawable.logo_1, Ui.logo(events));
        Ui.click(events, "Event Site");
        Ui.browses(events, "https://golf-event.example");
        Ui.click(events, "Home");
        assertTrue(events.isFinishing());
    }
}
