/*
 * Opens the booking screen once per course, after Ui.open stores that course. Checks that the logo
 * follows the course, that Phone dials teetimes_tel_N, that Website browses website_url_N, and
 * that Home finishes the screen.
 */
package com.torrivik.bayhill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BookingActivityTest {

    @Test
    public void booksByPhoneOrOnTheCoursesWebsite() {
        for (int course = 1; course <= 2; course++) {
            BookingActivity booking = Ui.open(BookingActivity.class, course);
            assertEquals(course == 1 ? R.drawable.logo_1 : R.drawable.logo_2, Ui.logo(booking));
            Ui.click(booking, "Phone");
            // Each started intent is taken off Robolectric's queue as it is checked, so the order
            // of clicks and checks must match.
            Ui.views(booking, "tel: " + Ui.string("teetimes_tel_" + course));
            Ui.click(booking, "Website");
            Ui.browses(booking, Ui.string("website_url_" + course));
            Ui.click(booking, "Home");
            assertTrue(booking.isFinishing());
        }
    }
}
