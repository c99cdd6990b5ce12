/*
 * Shared helpers for the Robolectric tests. open stores the course in preferences, then creates,
 * starts and resumes a screen, and click and webView search its view tree. started, browses and
 * views each take the next intent the screen started off Robolectric's queue and check it, so each
 * click needs exactly one matching check, in the same order.
 */
package com.torrivik.bayhill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Set;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helpers: the shared preferences, opening a screen for a course, clicking a button by its label. */
final class Ui {

    private Ui() {
    }

    static SharedPreferences prefs() {
        // Must name the preferences file the screens read, or the course written by open is never
        // seen; mode 0 is MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences("MenuActivity", 0);
    }

    static String string(String name) {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Looks up a string resource by name, so tests can build names such as website_url_2 from
        // a prefix and a course number.
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }

    static <T extends Activity> T open(Class<T> screen, int course) {
        // commit writes at once, so the course is stored before onCreate reads it.
        prefs().edit().putInt("pref_course", course).commit();
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Opens the screen and waits for the background threads that its onCreate starts. */
    static <T extends Activity> T openAndWait(Class<T> screen, int course) throws InterruptedException {
        // Threads alive before opening are left alone. Only new threads whose class is nested in
        // the screen class, such as an anonymous Thread subclass, are joined, for at most 20
        // seconds each.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        T activity = open(screen, course);
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && thread.getClass().getName().startsWith(screen.getName() + "$")) {
                thread.join(20000);
            }
        }
        return activity;
    }

    static void click(Activity activity, String label) {
        // Takes the first TextView in depth-first order whose text equals the label exactly, with
        // Buttons included as TextView subclasses; the label is the failure message when nothing
        // matches.
        View button = find(activity.getWindow().getDecorView(),
                view -> view instanceof TextView && label.contentEquals(((TextView) view).getText()));
        assertNotNull(label, button);
        button.performClick();
    }

    static WebView webView(Activity activity) {
        return (WebView) find(activity.getWindow().getDecorView(), view -> view instanceof WebView);
    }

    /**
     * Pre-order depth-first search: a parent is tested before its children, and the first match
     * ends the search, with null when nothing matches.
     */
    private static View find(View view, Predicate<View> wanted) {
        if (wanted.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The next screen started, checked to be of the given class, and its intent. */
    static Intent started(Activity activity, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next start
        // in order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The in-app browser is started with the given page. */
    static void browses(Activity activity, String url) {
        assertEquals(url, started(activity, JumbaBrowserActivity.class).getStringExtra("jpath"));
    }

    /** An ACTION_VIEW intent for the given URI is started. */
    static void views(Activity activity, String uri) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }

    static int logo(Activity activity) {
        // The resource id that the logo ImageView's drawable was created from, as Robolectric
        // records it.
        return shadowOf(((ImageView) activity.findViewById(R.id.logo)).getDrawable()).getCreatedFromResId();
    }
}
