/*
 * Robolectric tests of the work screen, WorkActivity20, opened as a user would open it. The home
 * activity links to the sample device, a tap on the device card starts the work screen, and the
 * test builds that intent into an activity and waits for a first frame. Helpers tap views, pick
 * mode radio buttons by index and read which drawable resource an ImageView shows. The static
 * flags in Configs carry state between the screen and the assertions; AppTestBase resets them
 * before each test.
 */
package com.MinoMex.works.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.media.MediaActionSound;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.config.PathConfig;
import com.tornelio.libbb.AppTestBase;
import com.tornelio.plugin.ActivityBase;
import com.tornelio.plugin.R;
import com.tornelio.plugin.activity_no_fragment_ImagePage;
import com.tornelio.plugin.dataConfig.Configs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaActionSound;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

public class WorkScreenTest extends AppTestBase {
    private ActivityBase home;
    private WorkActivity20 work;

    /** Taps the linked device card on the home tab and opens the work screen that its 112 starts. */
    private void openWork() throws Exception {
        // Discovery runs off the main thread, so the card is tapped only after waitFor sees the
        // link as connected.
        home = start();
        waitFor(() -> Configs.driveInfo.isConnected());
        home.findViewById(R.id.lv_bak_1).performClick();
        // Robolectric records started activities instead of launching them, so the test polls for
        // the intent and then builds the activity itself.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent intent = shadowOf(home).getNextStartedActivity();
        // "R1" is the model that AppTestBase writes into the device file.
        assertEquals("R1", intent.getStringExtra("model"));
        work = Robolectric.buildActivity(WorkActivity20.class, intent).setup().get();
        SurfaceView picture = work.findViewById(R.id.work_surface_view);
        // A first frame has been drawn once the surface holds a bitmap; that decoded frame is 320
        // pixels wide.
        waitFor(() -> picture.getBitmap() != null);
        assertEquals(320, picture.getBitmap().getWidth());
    }

    private void click(int id) {
        work.findViewById(id).performClick();
    }

    /**
     * The mode is picked by its index among the radio group's children; the tests below use
     * indices 0 to 3.
     */
    private void mode(int position) {
        ((RadioGroup) work.findViewById(R.id.rg_work_mode)).getChildAt(position).performClick();
    }

    private int imageOf(int id) {
        // getCreatedFromResId returns the drawable resource an image was loaded from, so
        // assertions compare icons by resource id.
        return shadowOf(((ImageView) work.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private int visibility(int id) {
        return work.findViewById(id).getVisibility();
    }

    @Test
    public void photoIsSavedWithShutterAndThumbnail() throws Exception {
        openWork();
        mode(1);
        // The count is taken before the tap, so files already in the directory do not affect the
        // check.
        int before = PathConfig.getPhotoDir(work).list().length;
        click(R.id.iv_take_photo);
        File[] photos = PathConfig.getPhotoDir(work).listFiles();
        assertEquals(before + 1, photos.length);
        // The new file must decode as an image, not just exist.
        assertNotNull(BitmapFactory.decodeFile(photos[0].getPath()));
        assertEquals(1, ShadowMediaActionSound.getPlayCount(MediaActionSound.SHUTTER_CLICK));
        assertNotNull(((ImageView) work.findViewById(R.id.circle_imageview)).getDrawable());
    }

    @Test
    public void recordWritesTheFramesAndShowsTheTime() throws Exception {
        openWork();
        click(R.id.iv_record);
        TextView time = work.findViewById(R.id.tv_record_time_bottom);
        assertEquals(View.VISIBLE, time.getVisibility());
        // idleFor advances the main looper's clock by 2.1 s and runs the timer posts due in that
        // time, so the label reads 00:02.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals("00:02", time.getText().toString());
        click(R.id.iv_record);
        assertEquals(View.GONE, time.getVisibility());

        File[] movies = work.getExternalFilesDir(Environment.DIRECTORY_MOVIES).listFiles();
        byte[] video = Files.readAllBytes(movies[movies.length - 1].toPath());
        int frames = 0;
        // Counts the JPEG start-of-image marker bytes FF D8 as frames; more than 10 must have been
        // written in about two seconds.
        for (int i = 0; i + 1 < video.length; i++) {
            if (video[i] == (byte) 0xFF && video[i + 1] == (byte) 0xD8) {
                frames++;
            }
        }
        assertTrue(frames > 10);
    }

    @Test
    public void tweezersOpenAndCloseOnTheDeviceOrTheBoard() throws Exception {
        openWork();
        WorkBottomTabView tab = work.findViewById(R.id.work_bottom_tab);
        click(R.id.iv_tweezer);
        assertEquals(WorkBottomTabView.tweezerStatusMax, tab.tweezerStatus);
        assertEquals(R.drawable.work_tweezer_open_big2_top, imageOf(R.id.iv_tweezer));
        click(R.id.iv_tweezer);
        assertEquals(WorkBottomTabView.tweezerStatusClose, tab.tweezerStatus);
        assertEquals(R.drawable.work_tweezer_closed2_top, imageOf(R.id.iv_tweezer));

        // With the link turned off, the next tap still moves the tweezer from closed to the max
        // state.
        Configs.driveInfo.setBebirdConnect(false);
        click(R.id.iv_tweezer);
        assertEquals(WorkBottomTabView.tweezerStatusMax, tab.tweezerStatus);
    }

    @Test
    public void earSideIsRefusedWhileLockedOrOral() throws Exception {
        openWork();
        click(R.id.iv_ear);
        assertTrue(Configs.isLeftEar);
        assertEquals(R.drawable.work_ear_left2, imageOf(R.id.iv_ear));

        // Locking the rotation makes the screen refuse the ear-side tap with the tip_close_sensor
        // toast and keep the left side.
        click(R.id.iv_portrait_landscap);
        assertTrue(Configs.sensorLocked);
        click(R.id.iv_ear);
        assertEquals(work.getString(R.string.tip_close_sensor), ShadowToast.getTextOfLatestToast());
        assertTrue(Configs.isLeftEar);

        // The lock is released first, so the refusal that follows comes from mode 3 alone.
        click(R.id.iv_portrait_landscap);
        mode(3);
        click(R.id.iv_ear);
        assertEquals(work.getString(R.string.oral_mode_inoperable), ShadowToast.getTextOfLatestToast());
        assertTrue(Configs.isLeftEar);
    }

    @Test
    public void modeBarExchangeAndRotationChangeTheControls() throws Exception {
        openWork();
        // Mode 2 shows the exchange button and hides the ear button, and it leaves SWITCH_NURSE
        // off.
        mode(2);
        assertEquals(View.VISIBLE, visibility(R.id.iv_exchange_screen));
        assertEquals(View.GONE, visibility(R.id.iv_ear));
        assertFalse(Configs.SWITCH_NURSE);
        click(R.id.iv_exchange_screen);
        assertEquals(R.drawable.work_exchange_portrait_up2, imageOf(R.id.iv_exchange_screen));

        // Of the modes tried, only mode 3 turns SWITCH_NURSE on; going back to mode 0 turns it off
        // and hides the photo button.
        mode(3);
        assertTrue(Configs.SWITCH_NURSE);
        mode(0);
        assertFalse(Configs.SWITCH_NURSE);
        assertEquals(View.VISIBLE, visibility(R.id.iv_ear));
        assertEquals(View.GONE, visibility(R.id.iv_take_photo));

        // setQualifiers changes the configuration without recreating the activity, so the test
        // delivers it through onConfigurationChanged itself.
        RuntimeEnvironment.setQualifiers("+land");
        work.onConfigurationChanged(work.getResources().getConfiguration());
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) work.findViewById(R.id.ll_bottom_tab)).getOrientation());
    }

    @Test
    public void zoomedCropStaysInsideTheFrame() throws Exception {
        Configs.driveInfo.setBebirdConnect(true);
        SurfaceView view = new SurfaceView(RuntimeEnvironment.getApplication(), null);
        // Drawing off, as Robolectric's holder has no Surface; SetBitmap still lays out the frame.
        view.surfaceDestroyed(view.getHolder());
        // A square 1080x1080 surface receives a 1280x720 frame, so the frame's aspect ratio
        // differs from the view's.
        view.surfaceChanged(view.getHolder(), 0, 1080, 1080);
        view.SetBitmap(Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888));
        // mRectSrc is private, so reflection reads the source rectangle cut from the frame.
        Field src = SurfaceView.class.getDeclaredField("mRectSrc");
        src.setAccessible(true);
        assertTrue(new Rect(0, 0, 1280, 720).contains((Rect) src.get(view)));
    }

    @Test
    public void photosPageShowsTheSavedPhotos() throws Exception {
        openWork();
        mode(2);
        click(R.id.iv_take_photo);
        click(R.id.iv_to_photos);
        // Robolectric keeps one list of started activities, so the home activity's shadow also
        // returns the intent sent from the work screen.
        Intent intent = shadowOf(home).getNextStartedActivity();
        activity_no_fragment_ImagePage page = Robolectric.buildActivity(activity_no_fragment_ImagePage.class, intent)
                .setup().get();
        GridView grid = page.findViewById(R.id.gv_photos);
        // Every file in the photo directory is a .jpg here, so the grid count must equal the
        // directory listing.
        assertEquals(PathConfig.getPhotoDir(page).list().length, grid.getAdapter().getCount());
        assertTrue(grid.getAdapter().getCount() > 0);
    }
}
