/*
 * Checks the contact screen for both courses. Each web button opens the in-app browser on that
 * course's page, Phone and Location start view intents, Course Info starts InfoActivity, and Home
 * closes the screen. A second test covers a device where nothing can show the location.
 */
package com.torrivik.bayhill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.torrivik.lib.InfoActivity;

@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {

    @Test
    public void eachButtonReachesTheCoursesPageOrNumber() {
        // Each row is a button label and a string-name prefix to which the course number is added;
        // for example, Website on course 2 expects website_url_2.
        String[][] pages = { { "Directory", "directory_url_" }, { "Website", "website_url_" },
                { "Twitter", "twitter_url_" }, { "Facebook", "facebook_url_" } };
        for (int course = 1; course <= 2; course++) {
            ContactActivity contact = Ui.open(ContactActivity.class, course);
            assertEquals(course == 1 ? R.drawable.logo_1 : R.drawable.logo_2, Ui.logo(contact));
            for (String[] page : pages) {
                Ui.click(contact, page[0]);
                Ui.browses(contact, Ui.string(page[1] + course));
            }
            Ui.click(contact, "Phone");
            Ui.views(contact, "tel: " + Ui.string("contact_phone_" + course));
            Ui.click(contact, "Location");
            Ui.views(contact, Ui.string("google_maps_locate_query_" + course));
            Ui.click(contact, "Course Info");
            // No extras are passed: the info screen learns the course from pref_course, not from
            // the intent.
            assertTrue(Ui.started(contact, InfoActivity.class).getExtras() == null);
            Ui.click(contact, "Home");
            assertTrue(contact.isFinishing());
        }
    }

    @Test
    public void locationWithoutAMapsAppShowsAToast() {
        // With activity checking on, starting an intent that nothing resolves throws, as on a
        // device without a maps app, so the screen must catch the failure and show the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ContactActivity contact = Ui.open(ContactActivity.class, 1);
        Ui.click(contact, "Location");
        assertEquals("Sorry no mapping application found.", ShadowToast.getTextOfLatestToast());
    }
}
