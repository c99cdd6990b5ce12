/*
 * Lets the user reach the selected course by phone or through its website. onCreate reads the
 * course number once from shared preferences and shows the matching logo. The button handlers then
 * branch on that stored number, either to open the dialer with the course's booking number or to
 * open the course website in JumbaBrowserActivity under the "jpath" extra.
 */
package com.torrivik.bayhill;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class BookingActivity extends Activity {

    private int mCourseNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_booking);

        // The MenuActivity preferences file and its pref_course key are also read by the contact,
        // flyover and gallery screens; when the key is missing the result is course 1.
        SharedPreferences settings = getSharedPreferences("MenuActivity", MODE_PRIVATE);
        mCourseNumber = settings.getInt("pref_course", 1);

        // Only the values 1 and 2 are handled; any other stored number leaves the logo unset by
        // this code and makes every handler below do nothing.
        if(mCourseNumber == 1) {
            ImageView courseLogo = (ImageView) findViewById(R.id.logo);
            courseLogo.setImageResource(R.drawable.logo_1);
        }
        if(mCourseNumber == 2) {
            ImageView courseLogo = (ImageView) findViewById(R.id.logo);
            courseLogo.setImageResource(R.drawable.logo_2);
        }
    }

    public void onPhone(View view) {
        // The number is wrapped in a tel: URI and sent with ACTION_VIEW, so the dialer opens with
        // the number filled in rather than placing the call.
        if(mCourseNumber == 1)
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(String.format("tel: %s", getResources().getString(R.string.teetimes_tel_1)))));

        if(mCourseNumber == 2)
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(String.format("tel: %s", getResources().getString(R.string.teetimes_tel_2)))));
    }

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

    public void onHome(View view) {
        finish();
    }
}
