/*
 * Opens the browser on course 2's weather page when pref_course holds 2, and on course 1's page
 * for any other value, including an unset key, which defaults to 1.
 */
package com.torrivik.lib;

import com.torrivik.bayhill.JumbaBrowserActivity;

/**
 * Weather page of the course stored under pref_course.
 */
public class WeatherActivity extends JumbaBrowserActivity {

	@Override
	protected String getPage() {
		int course = getSharedPreferences(MenuActivity.PREFS, MODE_PRIVATE).getInt("pref_course", 1);
		return getString(course == 2 ? R.string.weather_url_2 : R.string.weather_url_1);
	}
}
