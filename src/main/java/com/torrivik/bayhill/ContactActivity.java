/*
 * Gathers the contact options for the selected course. onCreate reads the course number once from
 * the shared MenuActivity preferences and sets the logo. Each button handler then branches on that
 * number to pick a course-specific string resource, which it turns into a phone intent, a map
 * intent or a page opened in JumbaBrowserActivity under the "jpath" extra. The course info and
 * home buttons behave the same for both courses.
 */
package com.torrivik.bayhill;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.torrivik.lib.InfoActivity;

public class ContactActivity extends Activity {

    /**
     * Holds course 1 or 2 and is read once in onCreate, so a later change to the preference takes
     * effect only when this screen is created again.
     */
    private int mCourseNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contact);

        SharedPreferences settings = getSharedPreferences("MenuActivity", MODE_PRIVATE);
        // A missing preference gives course 1; for any value other than 1 or 2, every
        // course-specific handler here does nothing.
        mCourseNumber = settings.getInt("pref_course", 1);

        if(mCourseNumber == 1) {
            ImageView courseLogo = (ImageView) findViewById(R.id.logo);
            courseLogo.setImageResource(R.drawable.logo_1);
        }
        if(mCourseNumber == 2) {
            ImageView courseLogo = (ImageView) findViewById(R.id.logo);
            courseLogo.setImageResource(R.drawable.logo_2);
        }
    }

    /**
     * Opens the course's directory page resource in the in-app browser; no email is composed.
     */
    public void onEmail(View view) {

        if(mCourseNumber == 1) {
            String vendorUrl = getResources().getString(R.string.directory_url_1);

            Intent jumbaBrowserIntent = new Intent(this, JumbaBrowserActivity.class);
            jumbaBrowserIntent.putExtra("jpath", vendorUrl);
            startActivity(jumbaBrowserIntent);
        }


        if(mCourseNumber == 2) {
            String vendorUrl = getResources().getString(R.string.directory_url_2);

            Intent jumbaBrowserIntent = new Intent(this, JumbaBrowserActivity.class);
            jumbaBrowserIntent.putExtra("jpath", vendorUrl);
            startActivity(jumbaBrowserIntent);
        }
    }

    /**
     * Builds a tel: URI from the course's contact number and views it, which brings up the dialer
     * without placing a call.
     */
    public void onPhone(View view) {
        if(mCourseNumber == 1)
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(String.format("tel: %s", getResources().getString(R.string.contact_phone_1)))));
        if(mCourseNumber == 2)
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(String.format("tel: %s", getResources().getString(R.string.contact_phone_2)))));
    }

    /**
     * Uses the same website resources as the website button in BookingActivity and opens them the
     * same way.
     */
    public void onWebsite(View view) {
        if(mCourseNumber == 1) {
            String vendorUrl = getResources().getString(R.string.website_url_1);

            Intent jumbaBrowserIntent = new Intent(this, JumbaBrowserActivity.class);
            jumbaBrowserIntent.putExtra("jpath", vendorUrl);
            startActivity(jumbaBrowserIntent);
        }

        if(mCourseNumber == 2) {
            String vendorUrl = getResources().getString(R.string.website_url_2);

            Intent jumbaBrowserIntent = new Intent(this, JumbaBrowserActivity.class);
            jumbaBrowserIntent.putExtra("jpath", vendorUrl);
            startActivity(jumbaBrowserIntent);
        }
    }

    /**
     * Views the course's map query string as a URI. If no installed app handles it, startActivity
     * throws ActivityNotFoundException and a short toast is shown instead of the screen crashing.
     */
    public void onLocation(View view) {
        if(mCourseNumber == 1){
            try {
                Intent mapIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(getString(R.string.google_maps_locate_query_1)));
                startActivity(mapIntent);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(this, "Sorry no mapping application found.", Toast.LENGTH_SHORT).show();
            }
        }
        if(mCourseNumber == 2){
            try {
                Intent mapIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(getString(R.string.google_maps_locate_query_2)));
                startActivity(mapIntent);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(this, "Sorry no mapping application found.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens the course's social page resource in the in-app browser; onFacebook below works the
     * same way with its own pair of resources.
     */
    public void onTwitter(View view) {
        if(mCourseNumber == 1) {
            String vendorUrl = getResources().getString(R.string.twitter_url_1);

            Intent jumbaBrowserIntent = new Intent(this, JumbaBrowserActivity.class);
            jumbaBrowserIntent.putExtra("jpath", vendorUrl);
            startActivity(jumbaBrowserIntent);
        }

        if(mCourseNumber == 2) {
            String vendorUrl = getResources().getString(R.string.twitter_url_2);

            Intent jumbaBrowserIntent = new Intent(this, JumbaBrowserActivity.class);
            jumbaBrowserIntent.putExtra("jpath", vendorUrl);
            startActivity(jumbaBrowserIntent);
        }
    }

    public void onFacebook(View view) {
        if(mCourseNumber == 1) {
            String vendorUrl = getResources().getString(R.string.facebook_url_1);

            Intent jumbaBrowserIntent = new Intent(this, JumbaBrowserActivity.class);
            jumbaBrowserIntent.putExtra("jpath", vendorUrl);
            startActivity(jumbaBrowserIntent);
        }

        if(mCourseNumber == 2) {
            String vendorUrl = getResources().getString(R.string.facebook_url_2);

            Intent jumbaBrowserIntent = new Intent(this, JumbaBrowserActivity.class);
            jumbaBrowserIntent.putExtra("jpath", vendorUrl);
            startActivity(jumbaBrowserIntent);
        }
    }

   /**
    * Starts InfoActivity from the shared library with no extra, so that screen gets no course
    * number from here.
    */
   public void onCourseInfo(View view) {
        startActivity(new Intent(this, InfoActivity.class));
    }

    /**
     * Finishing returns to the screen that started this one; no result is set.
     */
    public void onHome(View view) {
        finish();
    }
}
