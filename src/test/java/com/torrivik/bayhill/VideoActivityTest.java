/*
 * Checks that the menu copies the flyover videos to external storage and that the guide and
 * VideoActivity play them. Before each test, storage is mounted, fine location is granted and an
 * accelerometer is added to the shadow SensorManager. tilt then feeds gravity readings to any
 * listener an activity has registered. The copy is judged by the "video_version" preference and by
 * the files under MenuActivity.getExternalPath. The guide and the player are built from the
 * intents that the menu or the guide last started.
 */
package com.torrivik.bayhill;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.VideoView;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import com.torrivik.lib.helpers.HoleManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The menu's copy of the flyover videos to storage, and what plays them: the guide and VideoActivity. */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    /**
     * Activities get their SensorManager and preferences through this same application, so the
     * shadows changed here are the ones they use.
     */
    private final Context mContext = RuntimeEnvironment.getApplication();
    private Sensor mAccelerometer;

    @Before
    public void mountStorageAndAddAnAccelerometer() {
        // Each test starts with mounted storage, and nothingIsCopiedWithoutStorage overrides it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Robolectric has no sensors by default, so without this an activity asking for the
        // accelerometer would get none and tilt would reach no listener.
        mAccelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf((SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE)).addSensor(mAccelerometer);
    }

    /**
     * Gives the expected destination of a copied raw video: "hole09_2" maps to <external
     * path>/hole09_2.mp4.
     */
    private File copied(String name) {
        return new File(MenuActivity.getExternalPath(mContext), name + ".mp4");
    }

    /** Holds the phone upright (0 degrees) or turned to landscape (270). */
    private void tilt(boolean landscape) {
        // Full gravity along x reads as landscape and along y as upright; the event is stamped
        // with the current elapsed time.
        float[] gravity = landscape ? new float[] { 9.8f, 0, 0 } : new float[] { 0, 9.8f, 0 };
        shadowOf((SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(mAccelerometer, gravity).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
    }

    @Test
    public void theMenuCopiesEveryVideoOnceForEachVersion() throws Exception {
        Ui.openAndWait(MenuActivity.class, 1);
        assertEquals(1, Ui.prefs().getInt("video_version", -1));
        // This counts every entry in the folder, so a stray extra file would change the count.
        assertEquals(27, copied("hole01_1").getParentFile().list().length);
        try (InputStream raw = mContext.getResources().openRawResource(R.raw.hole09_2)) {
            assertArrayEquals(raw.readAllBytes(), Files.readAllBytes(copied("hole09_2").toPath()));
        }

        // After one file is deleted, a reopen with the stored version still 1 does not restore it,
        // because the version decides whether to copy, not the files present.
        assertTrue(copied("hole09_2").delete());
        Ui.openAndWait(MenuActivity.class, 1);
        assertFalse(copied("hole09_2").exists());

        // Setting the stored version back to 0 forces a full copy, after which 1 is stored again.
        Ui.prefs().edit().putInt("video_version", 0).commit();
        Ui.openAndWait(MenuActivity.class, 1);
        assertTrue(copied("hole09_2").exists());
        assertEquals(1, Ui.prefs().getInt("video_version", -1));
    }

    @Test
    public void theHolesAreLoadedEvenWhenTheCopyFails() throws Exception {
        // HoleManager keeps its courses in a static map that survives across tests, so it is
        // emptied to make this menu open load the holes itself.
        Field courses = HoleManager.class.getDeclaredField("sCourses");
        courses.setAccessible(true);
        ((Map<?, ?>) courses.get(null)).clear();
        File folder = new File(MenuActivity.getExternalPath(mContext));
        // A plain file is put where the video folder should be, so the copy cannot create the
        // folder; the holes must still load.
        assertTrue(folder.getParentFile().mkdirs() && folder.createNewFile());
        Ui.openAndWait(MenuActivity.class, 1);
        assertNotNull(HoleManager.getHole(0, 1));
    }

    @Test
    public void nothingIsCopiedWithoutStorage() throws Exception {
        // This replaces the mounted state set in the @Before method.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        Ui.openAndWait(MenuActivity.class, 1);
        assertFalse(Ui.prefs().contains("video_version"));
        assertFalse(copied("hole01_1").exists());
    }

    @Test
    public void theGuidePlaysTheCopiedVideoOnAClickOrATilt() throws Exception {
        MenuActivity menu = Ui.openAndWait(MenuActivity.class, 2);
        Ui.click(menu, "Yardage Guide");
        YardageGuideActivity guide = Robolectric.buildActivity(YardageGuideActivity.class,
                Ui.started(menu, YardageGuideActivity.class)).setup().get();
        assertEquals(Ui.string("flyover_toast"), ShadowToast.getTextOfLatestToast());
        Ui.click(guide, "Info");
        assertEquals(Ui.string("yardage_guide_text"),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Next moves to hole 2, so the image click must start the player for hole 2.
        guide.findViewById(R.id.next).performClick();
        guide.findViewById(R.id.course_image).performClick();
        assertEquals(2, Ui.started(guide, VideoActivity.class).getIntExtra(VideoActivity.EXTRA_HOLE_NUMBER, 0));
        // Tilting upright and then to landscape also starts the player, again for hole 2.
        tilt(false);
        tilt(true);
        assertEquals(2, Ui.started(guide, VideoActivity.class).getIntExtra(VideoActivity.EXTRA_HOLE_NUMBER, 0));
    }

    @Test
    public void videoPlaysTheHoleOfTheCourseShowsControlsOnTouchAndClosesOnATiltBack() {
        // Course 2 and hole 7 give the path hole07_2.mp4.
        Ui.prefs().edit().putInt("pref_course", 2).commit();
        Intent intent = new Intent(mContext, VideoActivity.class).putExtra(VideoActivity.EXTRA_HOLE_NUMBER, 7);
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        VideoView view = (VideoView) video.findViewById(R.id.video_view);
        assertEquals(MenuActivity.getExternalPath(mContext) + "/hole07_2.mp4", shadowOf(view).getVideoPath());

        // The controls are a window of their own, added on the first touch only.
        ShadowWindowManagerImpl windows = Shadow.extract(video.getWindowManager());
        // The window count is taken first, so the controls can be seen as exactly one added
        // window.
        int shown = windows.getViews().size();
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        assertTrue(view.dispatchTouchEvent(touch));
        assertEquals(shown + 1, windows.getViews().size());
        // The same touch again is not handled, because the controls are already shown.
        assertFalse(view.dispatchTouchEvent(touch));

        // Turning to landscape alone keeps the player open; only turning back upright finishes it.
        tilt(true);
        assertFalse(video.isFinishing());
        tilt(false);
        assertTrue(video.isFinishing());
    }

    @Test
    public void videoClosesWhenItEnds() {
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class).setup().get();
        // The completion listener is called directly with a null player, so it must not use its
        // argument.
        shadowOf((VideoView) video.findViewById(R.id.video_view)).getOnCompletionListener().onCompletion(null);
        assertTrue(video.isFinishing());
    }
}
