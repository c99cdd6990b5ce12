/*
 * Shows a fixed description text and the course 1 logo, and offers two buttons: one opens a fixed
 * event address in JumbaBrowserActivity, the other closes the screen. Unlike the other screens it
 * reads no course preference, so the same logo appears whichever course is selected.
 */
package com.torrivik.bayhill;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ApiActivity extends Activity {

    private int mCourseNumber;

    private TextView mInfoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_api);

        mInfoView = (TextView)findViewById(R.id.course_info);
        mInfoView.setText(R.string.api_description);

        ImageView courseLogo = (ImageView) findViewById(R.id.logo);
        courseLogo.setImageResource(R.drawable.logo_1);
    }

    public void onApi(View view) {
        Intent jumbaBrowserIntent = new Intent(this, JumbaBrowserActivity.class);
        // The address goes under "jpath", the same extra key every screen here uses when it starts
        // JumbaBrowserActivity.
        jumbaBrowserIntent.putExtra("jpath", "https://golf-event.example");
        startActivity(jumbaBrowserIntent);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void onHome(View view) {
        finish();
    }

}
