package com.torrivik.bayhill;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * Hole-by-hole flyover video picker. Course 1 has 18 holes with one video each. Course 2 has nine,
 * so its buttons for holes 10 to 18 show a toast instead.
 */
public class FlyoverActivity extends Activity {

    private int mCourseNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_flyover);

        SharedPreferences settings = getSharedPreferences("MenuActivity", 0);
        // A value other than 1 or 2 makes every hole button below do nothing.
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
     * Each handler joins this package's name to a fixed number to build an android.resource URI.
     * The URI goes to FlyoverVideoActivity under "keyName". Course 1 and course 2 use different
     * numbers for the same hole.
     */
    public void onFlyover1(View view) {
        if(mCourseNumber == 1) {
                String path = "android.resource://" + getPackageName() + "/2131492864";

                // FlyoverVideoActivity parses this string straight into a URI, so both sides must
                // use the "keyName" key.
                Intent flyoverIntent = new Intent(this, FlyoverVideoActivity.class);
                flyoverIntent.putExtra("keyName", path);
                startActivity(flyoverIntent);
        }

        if(mCourseNumber == 2) {
                String path = "android.resource://" + getPackageName() + "/2131492865";

                Intent flyoverIntent = new Intent(this, FlyoverVideoActivity.class);
                flyoverIntent.putExtra("keyName", path);
                startActivity(flyoverIntent);
        }
    }

    /**
     * Hole 2. Up to hole 9 the numbers alternate between the courses: course 1 gets the even one,
     * course 2 the next, here 866 and 867.
     */
    public void onFlyover2(View view) {
        if(mCourseNumber == 1) {
                String path = "android.resource://" + getPackageName() + "/2131492866";

                Intent flyoverIntent = new Intent(this, FlyoverVideoActivity.class);
                flyoverIntent.putExtra("keyName", path);
                startActivity(flyoverIntent);
        }

        if(mCourseNumber == 2) {
                String path = "android.resource://" + getPackageName() + "/2131492867";

                Intent flyoverIntent = new Intent(this, FlyoverVideoActivity.class);
                flyoverIntent.putExtra("keyName", path);
                startActivity(flyoverIntent);
        }
    }

    /**
     * Hole 3. This follows the same alternating pattern, with 868 for course 1 and 869 for course
     * 2.
     */
    public void onFlyover3(View view) {
        if(mCourseNumber == 1) {
                String path = "android.resource://" + getPackageName() + "/2131492868";

                Intent flyoverIntent = new Intent(this, FlyoverVideoActivity.class);
                flyoverIntent.putExtra("keyName", path);
                startActivity(flyoverIntent);
        }

        if(mCourseNumber == 2) {
                String path = "android.resource://" + getPackageName() + "/2131492869";

                Intent flyoverIntent = new Intent(this, FlyoverVideoActivity.class);
                flyoverIntent.putExtra("keyName", path);
                startActivity(flyoverIntent);
        }
    }

    /**
     * Hole 4, numbers 870 and 871.
     */
    public void onFlyover4(View view) {
        if(mCourseNumber == 1) {
                String path = "android.resource://" + getPackageName() + "/2131492870";

                Intent flyoverIntent = new Intent(this, FlyoverVideoActivity.class);
                flyoverIntent.putExtra("keyName", path);
                startActivity(flyoverIntent);
        }

        if(mCourseNumber == 2) {
                String path = "android.resource://" + getPackageName() + "/2131492871";

                Intent flyoverIntent = new Intent(this, FlyoverVideoActivity.class);
                flyoverIntent.putExtra("keyName", path);
                startActivity(flyoverIntent);
        }
    }

    /**
     * Hole 5, numbers 872 and 873.
     */
    public void onFlyover5(View view) {
        if(mCourseNumber == 1) {
                String path = "android.resource://" + getPackageName() + "/2131492872";

                Intent flyoverIntent = new Intent(this, FlyoverVideoActivity.class);
                flyoverIntent.putExtra("keyName", path);
                startActivity(flyoverIntent);
        }

        if(mCourseNumber == 2) {
                String path = "android.resource://" + getPackageName() + "/2131492873";

                Intent flyoverIntent = new Intent(this, FlyoverVideoActivity.class);
                flyoverIntent.putExtra("keyName", path);
                startActivity(flyoverIntent);
        }
    }

    /**
     * Hole 6, numbers 874 and 875.
     */
    public void onFlyover6(View view) {
        if(mCourseNumber == 1) {
                String path = "android.resource://" + getPackageName() + "/2131492874";

                Intent flyoverIntent = new Intent(this, FlyoverVideoActivity.class);
                flyoverIntent.putExtra("keyName", path);
                startActivity(flyoverIntent);
        }

        if(mCourseNumber == 2) {
                String path = "android.resource://" + getPackageName() + "/2131492875";

                Intent flyoverIntent = new Intent(this, FlyoverVideoActivity.class);
                flyoverIntent.putExtra("keyName", path);
                startActivity(flyoverIntent);
        }
    }

    /**
     * Hole 7, numbers 876 and 877.
     */
    public void onFlyover7(View view) {
        if(mCourseNumber == 1) {
                String path = "android.resource://" + getPackageName() + "/2131492876";

                Intent flyoverIntent = new Intent(this, FlyoverVideoActivity.class);
                flyoverIntent.putExtra("keyName", path);
                startActivity(flyoverIntent);
        }

        if(mCourseNumber == 2) {
                String path = "android.resource://" + getPackageName() + "/2131492877";

                Intent flyoverIntent = new Intent(this, FlyoverVideoActivity.class);
                flyoverIntent.putExtra("keyName", path);
                startActivity(flyoverIntent);
        }
    }

    /**
     * Hole 8, numbers 878 and 879.
     */
    public void onFlyover8(View view) {
        if(mCourseNumber == 1) {
                String path = "android.resource://" + getPackageName() + "/2131492878";

                Intent flyoverIntent = new Intent(this, FlyoverVideoActivity.class);
                flyoverIntent.putExtra("keyName", path);
                startActivity(flyoverIntent);
        }

        if(mCourseNumber == 2) {
                String path = "android.resource://" + getPackageName() + "/2131492879";

                Intent flyoverIntent = new Intent(this, FlyoverVideoActivity.class);
                flyoverIntent.putExtra("keyName", path);
                startActivity(flyoverIntent);
        }
    }

    /**
     * Hole 9 is the last hole that both courses have, with numbers 880 and 881.
     */
    public void onFlyover9(View view) {
        if(mCourseNumber == 1) {
                String path = "android.resource://" + getPackageName() + "/2131492880";

                Intent flyoverIntent = new Intent(this, FlyoverVideoActivity.class);
                flyoverIntent.putExtra("keyName", path);
                startActivity(flyoverIntent);
        }

        if(mCourseNumber == 2) {
                String path = "android.resource://" + getPackageName() + "/2131492881";

                Intent flyoverIntent = new Intent(this, FlyoverVideoActivity.class);
                flyoverIntent.putExtra("keyName", path);
                startActivity(flyoverIntent);
        }
    }

    /**
     * Hole 10 is the first hole only course 1 has. From here the course 1 numbers go up by one per
     * hole, with no course 2 number in between: 882 for hole 10, up to 890 for hole 18.
     */
    public void onFlyover10(View view) {
        if(mCourseNumber == 1) {
                String path = "android.resource://" + getPackageName() + "/2131492882";

                Intent flyoverIntent = new Intent(this, FlyoverVideoActivity.class);
                flyoverIntent.putExtra("keyName", path);
                startActivity(flyoverIntent);
        }

        if(mCourseNumber == 2) {
                // The toast is the only feedback course 2 gets for holes 10 to 18, and LENGTH_LONG
                // keeps it up longer than the mapping toast in ContactActivity.
                Toast toast = Toast.makeText(this, "This course only has 9 holes, please select another hole.", Toast.LENGTH_LONG);
                toast.show();
        }
    }

    /**
     * Hole 11, course 1 only.
     */
    public void onFlyover11(View view) {
        if(mCourseNumber == 1) {
                String path = "android.resource://" + getPackageName() + "/2131492883";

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
     * Hole 12, course 1 only.
     */
    public void onFlyover12(View view) {
        if(mCourseNumber == 1) {
                String path = "android.resource://" + getPackageName() + "/2131492884";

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
     * Hole 13, course 1 only.
     */
    public void onFlyover13(View view) {
        if(mCourseNumber == 1) {
                String path = "android.resource://" + getPackageName() + "/2131492885";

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
     * Hole 14, course 1 only.
     */
    public void onFlyover14(View view) {
        if(mCourseNumber == 1) {
                String path = "android.resource://" + getPackageName() + "/2131492886";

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
     * Hole 15, course 1 only.
     */
    public void onFlyover15(View view) {
        if(mCourseNumber == 1) {
                String path = "android.resource://" + getPackageName() + "/2131492887";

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
     * Hole 16, course 1 only.
     */
    public void onFlyover16(View view) {
        if(mCourseNumber == 1) {
                String path = "android.resource://" + getPackageName() + "/2131492888";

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
     * Hole 17, course 1 only.
     */
    public void onFlyover17(View view) {
        if(mCourseNumber == 1) {
                String path = "android.resource://" + getPackageName() + "/2131492889";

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
     * Hole 18, the last hole, for course 1 only; its number is 890.
     */
    public void onFlyover18(View view) {
        if(mCourseNumber == 1) {
                String path = "android.resource://" + getPackageName() + "/2131492890";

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
     * Finishing returns to the screen that opened the hole picker.
     */
    public void onHome(View view) {
        finish();
    }
}
