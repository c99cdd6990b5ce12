/*
 * Lists flyover videos for the holes of the selected course. onCreate reads the course number once
 * from the shared MenuActivity preferences and shows that course's logo. Each hole button then
 * builds an android.resource URI for the raw video that matches both the hole and the course. It
 * hands that URI to FlyoverVideoActivity under the "keyName" extra, which that activity reads back
 * to play the video. Course 1 has videos for holes 1 to 18 and course 2 only for holes 1 to 9, so
 * course 2's buttons for holes 10 to 18 show a toast instead.
 */
package com.torrivik.bayhill;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

public class FlyoverActivity extends Activity {

    /**
     * The value 1 or 2 selects the video set. It is read only in onCreate, so a preference change
     * made while this screen stays alive is not seen until the screen is recreated.
     */
    private int mCourseNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before findViewById, or the logo lookup finds no view.
        setContentView(R.layout.activity_flyover);

        SharedPreferences settings = getSharedPreferences("MenuActivity", MODE_PRIVATE);
        // A missing key gives course 1. A stored value other than 1 or 2 matches no branch, so the
        // logo is not set here and no hole button does anything.
        mCourseNumber = settings.getInt("pref_course", 1);

        // The two ifs are separate checks, not else-if, but the course number holds one value, so
        // at most one body runs; every hole handler follows the same pattern.
        if(mCourseNumber == 1) {
            ImageView courseLogo = (ImageView) findViewById(R.id.logo);
            // logo_1 goes with course 1 and logo_2 with course 2, the same pair the booking and
            // contact screens use.
            courseLogo.setImageResource(R.drawable.logo_1);
        }
        if(mCourseNumber == 2) {
            ImageView courseLogo = (ImageView) findViewById(R.id.logo);
            courseLogo.setImageResource(R.drawable.logo_2);
        }
    }
    /**
     * Each handler joins this package's name to a raw video's id to build an android.resource URI.
     * The URI goes to FlyoverVideoActivity under "keyName". Course 1 and course 2 have different
     * videos for the same hole.
     */
    public void onFlyover1(View view) {
        if(mCourseNumber == 1) {
                String path = "android.resource://" + getPackageName() + "/" + R.raw.hole01_1;

                // This explicit intent names FlyoverVideoActivity, so the system starts that class
                // in this app without resolving other handlers.
                Intent flyoverIntent = new Intent(this, FlyoverVideoActivity.class);
                // The key "keyName" must match the one FlyoverVideoActivity passes to
                // getStringExtra, or the player receives no URI.
                flyoverIntent.putExtra("keyName", path);
                // The video screen finishes itself when playback completes, which brings the user
                // back to this list.
                startActivity(flyoverIntent);
        }

        // Course 2 builds the same form of path from its own raw video for this hole.
        if(mCourseNumber == 2) {
                String path = "android.resource://" + getPackageName() + "/" + R.raw.hole01_2;

                Intent flyoverIntent = new Intent(this, FlyoverVideoActivity.class);
                flyoverIntent.putExtra("keyName", path);
                startActivity(flyoverIntent);
        }
    }

    /**
     * Hole 2. Up to hole 9 each course has its own video, holeNN_1 for course 1 and holeNN_2 for
     * course 2.
     */
    public void onFlyover2(View view) {
        // Holes 2 to 9 build the path and intent exactly as hole 1 does, so any change to the URI
        // format or the extra key has to be made in every handler.
        if(mCourseNumber == 1) {
                String path = "android.resource://" + getPackageName() + "/" + R.raw.hole02_1;

                Intent flyoverIntent = new Intent(this, FlyoverVideoActivity.class);
                flyoverIntent.putExtra("keyName", path);
                startActivity(flyoverIntent);
        }

        if(mCourseNumber == 2) {
                String path = "android.resource://" + getPackageName() + "/" + R.raw.hole02_2;

                Intent flyoverIntent = new Intent(this, FlyoverVideoActivity.class);
                flyoverIntent.putExtra("keyName", path);
                startActivity(flyoverIntent);
        }
    }

    /**
     * Hole 3.
     */
    public void onFlyover3(View view) {
        if(mCourseNumber == 1) {
                // Each video is referenced through an R.raw field, so removing its raw file breaks
                // the build rather than failing at playback.
                String path = "android.resource://" + getPackageName() + "/" + R.raw.hole03_1;

                Intent flyoverIntent = new Intent(this, FlyoverVideoActivity.class);
                flyoverIntent.putExtra("keyName", path);
                startActivity(flyoverIntent);
        }

        if(mCourseNumber == 2) {
                String path = "android.resource://" + getPackageName() + "/" + R.raw.hole03_2;

                Intent flyoverIntent = new Intent(this, FlyoverVideoActivity.class);
                flyoverIntent.putExtra("keyName", path);
                startActivity(flyoverIntent);
        }
    }

    /**
     * Hole 4.
     */
    public void onFlyover4(View view) {
        if(mCourseNumber == 1) {
                String path = "android.resource://" + getPackageName() + "/" + R.raw.hole04_1;

                Intent flyoverIntent = new Intent(this, FlyoverVideoActivity.class);
                flyoverIntent.putExtra("keyName", path);
                startActivity(flyoverIntent);
        }

        if(mCourseNumber == 2) {
                String path = "android.resource://" + getPackageName() + "/" + R.raw.hole04_2;

                Intent flyoverIntent = new Intent(this, FlyoverVideoActivity.class);
                flyoverIntent.putExtra("keyName", path);
                startActivity(flyoverIntent);
        }
    }

    /**
     * Hole 5.
     */
    public void onFlyover5(View view) {
        if(mCourseNumber == 1) {
                String path = "android.resource://" + getPackageName() + "/" + R.raw.hole05_1;

                Intent flyoverIntent = new Intent(this, FlyoverVideoActivity.class);
                flyoverIntent.putExtra("keyName", path);
                startActivity(flyoverIntent);
        }

        if(mCourseNumber == 2) {
                String path = "android.resource://" + getPackageName() + "/" + R.raw.hole05_2;

                Intent flyoverIntent = new Intent(this, FlyoverVideoActivity.class);
                flyoverIntent.putExtra("keyName", path);
                startActivity(flyoverIntent);
        }
    }

    /**
     * Hole 6.
     */
    public void onFlyover6(View view) {
        if(mCourseNumber == 1) {
                String path = "android.resource://" + getPackageName() + "/" + R.raw.hole06_1;

                Intent flyoverIntent = new Intent(this, FlyoverVideoActivity.class);
                flyoverIntent.putExtra("keyName", path);
                startActivity(flyoverIntent);
        }

        if(mCourseNumber == 2) {
                String path = "android.resource://" + getPackageName() + "/" + R.raw.hole06_2;

                Intent flyoverIntent = new Intent(this, FlyoverVideoActivity.class);
                flyoverIntent.putExtra("keyName", path);
                startActivity(flyoverIntent);
        }
    }

    /**
     * Hole 7.
     */
    public void onFlyover7(View view) {
        if(mCourseNumber == 1) {
                String path = "android.resource://" + getPackageName() + "/" + R.raw.hole07_1;

                Intent flyoverIntent = new Intent(this, FlyoverVideoActivity.class);
                flyoverIntent.putExtra("keyName", path);
                startActivity(flyoverIntent);
        }

        if(mCourseNumber == 2) {
                String path = "android.resource://" + getPackageName() + "/" + R.raw.hole07_2;

                Intent flyoverIntent = new Intent(this, FlyoverVideoActivity.class);
                flyoverIntent.putExtra("keyName", path);
                startActivity(flyoverIntent);
        }
    }

    /**
     * Hole 8.
     */
    public void onFlyover8(View view) {
        if(mCourseNumber == 1) {
                String path = "android.resource://" + getPackageName() + "/" + R.raw.hole08_1;

                Intent flyoverIntent = new Intent(this, FlyoverVideoActivity.class);
                flyoverIntent.putExtra("keyName", path);
                startActivity(flyoverIntent);
        }

        if(mCourseNumber == 2) {
                String path = "android.resource://" + getPackageName() + "/" + R.raw.hole08_2;

                Intent flyoverIntent = new Intent(this, FlyoverVideoActivity.class);
                flyoverIntent.putExtra("keyName", path);
                startActivity(flyoverIntent);
        }
    }

    /**
     * Hole 9 is the last hole that both courses have.
     */
    public void onFlyover9(View view) {
        if(mCourseNumber == 1) {
                String path = "android.resource://" + getPackageName() + "/" + R.raw.hole09_1;

                Intent flyoverIntent = new Intent(this, FlyoverVideoActivity.class);
                flyoverIntent.putExtra("keyName", path);
                startActivity(flyoverIntent);
        }

        if(mCourseNumber == 2) {
                String path = "android.resource://" + getPackageName() + "/" + R.raw.hole09_2;

                Intent flyoverIntent = new Intent(this, FlyoverVideoActivity.class);
                flyoverIntent.putExtra("keyName", path);
                startActivity(flyoverIntent);
        }
    }

    /**
     * Hole 10 is the first hole only course 1 has. From here only course 1 has a video.
     */
    public void onFlyover10(View view) {
        // Course 1 keeps its own holeNN_1 videos through hole 18.
        if(mCourseNumber == 1) {
                String path = "android.resource://" + getPackageName() + "/" + R.raw.hole10_1;

                Intent flyoverIntent = new Intent(this, FlyoverVideoActivity.class);
                flyoverIntent.putExtra("keyName", path);
                startActivity(flyoverIntent);
        }

        // Course 2 has no raw video from hole 10 on, so instead of starting the player this branch
        // shows a long toast and leaves the user on this list.
        if(mCourseNumber == 2) {
                // The same message literal is repeated in each handler from hole 10 to hole 18, so
                // changing the wording means editing all nine copies.
                Toast toast = Toast.makeText(this, "This course only has 9 holes, please select another hole.", Toast.LENGTH_LONG);
                toast.show();
        }
    }

    /**
     * Holes 11 to 17 repeat hole 10's split: course 1 plays its holeNN_1 video and course 2 gets
     * the same nine-hole toast.
     */
    public void onFlyover11(View view) {
        if(mCourseNumber == 1) {
                String path = "android.resource://" + getPackageName() + "/" + R.raw.hole11_1;

                Intent flyoverIntent = new Intent(this, FlyoverVideoActivity.class);
                flyoverIntent.putExtra("keyName", path);
                startActivity(flyoverIntent);
        }

        if(mCourseNumber == 2) {
                Toast toast = Toast.makeText(this, "This course only has 9 holes, please select another hole.", Toast.LENGTH_LONG);
                toast.show();
        }
    }

    public void onFlyover12(View view) {
        if(mCourseNumber == 1) {
                String path = "android.resource://" + getPackageName() + "/" + R.raw.hole12_1;

                Intent flyoverIntent = new Intent(this, FlyoverVideoActivity.class);
                flyoverIntent.putExtra("keyName", path);
                startActivity(flyoverIntent);
        }

        if(mCourseNumber == 2) {
                Toast toast = Toast.makeText(this, "This course only has 9 holes, please select another hole.", Toast.LENGTH_LONG);
                toast.show();
        }
    }

    public void onFlyover13(View view) {
        if(mCourseNumber == 1) {
                String path = "android.resource://" + getPackageName() + "/" + R.raw.hole13_1;

                Intent flyoverIntent = new Intent(this, FlyoverVideoActivity.class);
                flyoverIntent.putExtra("keyName", path);
                startActivity(flyoverIntent);
        }

        if(mCourseNumber == 2) {
                Toast toast = Toast.makeText(this, "This course only has 9 holes, please select another hole.", Toast.LENGTH_LONG);
                toast.show();
        }
    }

    public void onFlyover14(View view) {
        if(mCourseNumber == 1) {
                String path = "android.resource://" + getPackageName() + "/" + R.raw.hole14_1;

                Intent flyoverIntent = new Intent(this, FlyoverVideoActivity.class);
                flyoverIntent.putExtra("keyName", path);
                startActivity(flyoverIntent);
        }

        if(mCourseNumber == 2) {
                Toast toast = Toast.makeText(this, "This course only has 9 holes, please select another hole.", Toast.LENGTH_LONG);
                toast.show();
        }
    }

    public void onFlyover15(View view) {
        if(mCourseNumber == 1) {
                String path = "android.resource://" + getPackageName() + "/" + R.raw.hole15_1;

                Intent flyoverIntent = new Intent(this, FlyoverVideoActivity.class);
                flyoverIntent.putExtra("keyName", path);
                startActivity(flyoverIntent);
        }

        if(mCourseNumber == 2) {
                Toast toast = Toast.makeText(this, "This course only has 9 holes, please select another hole.", Toast.LENGTH_LONG);
                toast.show();
        }
    }

    public void onFlyover16(View view) {
        if(mCourseNumber == 1) {
                String path = "android.resource://" + getPackageName() + "/" + R.raw.hole16_1;

                Intent flyoverIntent = new Intent(this, FlyoverVideoActivity.class);
                flyoverIntent.putExtra("keyName", path);
                startActivity(flyoverIntent);
        }

        if(mCourseNumber == 2) {
                Toast toast = Toast.makeText(this, "This course only has 9 holes, please select another hole.", Toast.LENGTH_LONG);
                toast.show();
        }
    }

    public void onFlyover17(View view) {
        if(mCourseNumber == 1) {
                String path = "android.resource://" + getPackageName() + "/" + R.raw.hole17_1;

                Intent flyoverIntent = new Intent(this, FlyoverVideoActivity.class);
                flyoverIntent.putExtra("keyName", path);
                startActivity(flyoverIntent);
        }

        if(mCourseNumber == 2) {
                Toast toast = Toast.makeText(this, "This course only has 9 holes, please select another hole.", Toast.LENGTH_LONG);
                toast.show();
        }
    }

    /**
     * Hole 18, the last hole, for course 1 only.
     */
    public void onFlyover18(View view) {
        // The handlers stop at hole 18, which matches the last raw video for course 1.
        if(mCourseNumber == 1) {
                String path = "android.resource://" + getPackageName() + "/" + R.raw.hole18_1;

                Intent flyoverIntent = new Intent(this, FlyoverVideoActivity.class);
                flyoverIntent.putExtra("keyName", path);
                startActivity(flyoverIntent);
        }

        if(mCourseNumber == 2) {
                Toast toast = Toast.makeText(this, "This course only has 9 holes, please select another hole.", Toast.LENGTH_LONG);
                toast.show();
        }
    }

    /**
     * Finishing returns to the screen that opened this list; this screen never changes the stored
     * course.
     */
    public void onHome(View view) {
        finish();
    }
}
