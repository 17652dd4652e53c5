/*
 * Wires a radio-button mode bar, a live SurfaceView and WorkBottomTabView together. The tab view
 * calls back through the three implemented interfaces, and the activity passes mode, ear, rotation
 * and mirror changes to the views and to Configs. Photos come from the surface and are saved
 * through PathConfig. Recordings feed JPEG frames to the native AVI recorder from loops posted to
 * a main-thread handler. The shared stream in Configs gets the surface at creation and is stopped
 * on destroy, after any running recording is closed.
 */
package com.MinoMex.works.ui;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.view.Surface;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentActivity;

import com.MinoMex.works.bean.GenerateWorkData;
import com.MinoMex.works.controller.BottomTabChangeControl;
import com.MinoMex.works.controller.BottomTabClickListener;
import com.MinoMex.works.controller.ScreenStatusChangeListenner;
import com.config.PathConfig;
import com.tornelio.libbb.NativeLibs;
import com.tornelio.plugin.R;
import com.tornelio.plugin.dataConfig.Configs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The work screen: a mode bar, the live picture and the bottom tab view. The home tab starts it
 * with the extras bbHostAddress, deviceType and model once the stream runs.
 */
public class WorkActivity20 extends FragmentActivity implements BottomTabClickListener, BottomTabChangeControl, ScreenStatusChangeListenner {

    /**
     * The same rate goes to the native recorder and sets the frame loop delay: 1000 / 15 = 66 ms
     * in integer division.
     */
    private static final int RECORD_FPS = 15;

    private RadioGroup rg_work_mode;
    private SurfaceView surfaceView;
    private WorkBottomTabView bottomTab;

    /**
     * Starts from Configs.isLeftEar, but this class only flips its own copy and never writes it
     * back.
     */
    private boolean isLeftEar;
    /**
     * Returned to the tab view through getTopScrollViewStatus.
     */
    private int currentModeId;

    /**
     * Both recording loops run on the main thread, the same thread as the click callbacks that
     * start and stop them.
     */
    private Handler recordHandler = new Handler(Looper.getMainLooper());
    private boolean isRecording = false;
    /**
     * Reset to 0 at each start and raised by one on each timer tick.
     */
    private int recordSeconds = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work20);
        rg_work_mode = findViewById(R.id.rg_work_mode);
        surfaceView = findViewById(R.id.work_surface_view);
        bottomTab = findViewById(R.id.work_bottom_tab);

        isLeftEar = Configs.isLeftEar;
        // The listeners are registered before selectMode runs, because the tab view's changeMode
        // asks getTopScrollViewStatus.
        bottomTab.setBottomTabClickListener(this);
        bottomTab.setBottomTabChangeControl(this);
        bottomTab.setScreenStatusChangeListenner(this);

        // The shared stream draws into this surface, and onDestroy stops it.
        Configs.mStreamSelf.setSurfaceView(surfaceView);

        // One button per MODE_List entry in list order, so a child's index equals its list
        // position.
        for (int i = 0; i < GenerateWorkData.MODE_List.size(); i++) {
            // Copied into a final local so each click listener keeps its own index.
            final int position = i;
            RadioButton rb = new RadioButton(this);
            rb.setText(GenerateWorkData.MODE_List.get(i).getNameRes());
            rb.setTextColor(0xFFFFFFFF);
            rb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectMode(position);
                }
            });
            // Width 0 with weight 1 splits the bar evenly, so four modes give each button a
            // quarter.
            rg_work_mode.addView(rb, new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // Configs.modeDefault is used as a list position, so it must lie in 0..size-1 or get
        // throws.
        selectMode(Configs.modeDefault);
    }

    /**
     * The mode id is stored first, because the tab view asks getTopScrollViewStatus while it
     * changes mode.
     */
    private void selectMode(int position) {
        currentModeId = GenerateWorkData.MODE_List.get(position).getModeId();
        // Only mode id 3 (oral) turns the shared SWITCH_NURSE flag on, and every other mode turns
        // it off.
        Configs.SWITCH_NURSE = currentModeId == 3;
        ((RadioButton) rg_work_mode.getChildAt(position)).setChecked(true);
        bottomTab.changeMode(position);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded so that the surface resumes and pauses with the activity.
        surfaceView.setResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        surfaceView.setPause();
    }

    @Override
    protected void onDestroy() {
        // A running recording is closed first, which stops the native recorder and removes both
        // loops before the stream stops.
        if (isRecording) {
            stopRecord();
        }
        Configs.mStreamSelf.stopStream();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Maps the rotation constant to degrees, and ROTATION_0 keeps 0.
        int degrees = 0;
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        bottomTab.orientationChangeListenner(newConfig.orientation, degrees);
    }

    @Override
    public void toProductPhotos(int type) {
        // 3 locks the sensor rotation and 2 unlocks it; other values change nothing.
        if (type == 3) {
            surfaceView.setSensorLocked(true);
        } else if (type == 2) {
            surfaceView.setSensorLocked(false);
        }
    }

    @Override
    public void takePhoto() {
        Bitmap bmp = surfaceView.getPhoto();
        // On a null photo nothing is saved, played or shown.
        if (bmp == null) {
            return;
        }
        PathConfig.savePhoto(this, bmp);
        Configs.mStreamSelf.mediaPlay();
        bottomTab.setTakePhotoBitmap(bmp);
    }

    /**
     * The first call starts a recording of the current frames, the next one stops it.
     */
    @Override
    public void record() {
        if (isRecording) {
            stopRecord();
            return;
        }
        // The current frame sets the video size passed to the native recorder, and without a frame
        // no recording starts.
        Bitmap frame = surfaceView.getBitmap();
        if (frame == null) {
            return;
        }
        File dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        // The name is the start time to the second, so two starts within the same second give the
        // same file name.
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".avi";
        NativeLibs.libBBAVIRecSetParams(frame.getWidth(), frame.getHeight(), RECORD_FPS);
        // If the native start fails, the state stays idle and no loop is posted.
        if (!NativeLibs.libBBAVIRecStart(new File(dir, name).getAbsolutePath())) {
            return;
        }
        isRecording = true;
        recordSeconds = 0;
        // The timer shows 0 at once.
        bottomTab.setRecordTime(new SpannableStringBuilder(TimeUtils.formatSeconds(recordSeconds)), 0);
        bottomTab.setRecordTimeVG(true);
        recordHandler.post(frameRunnable);
        // The frame loop starts now, but the timer waits a full second before it shows 1.
        recordHandler.postDelayed(timeRunnable, 1000);
    }

    private void stopRecord() {
        // The flag is cleared first, and both runnables check it, so any pending run ends its
        // loop.
        isRecording = false;
        recordHandler.removeCallbacks(frameRunnable);
        recordHandler.removeCallbacks(timeRunnable);
        NativeLibs.libBBAVIRecStop();
        bottomTab.setRecordTimeVG(false);
    }

    /**
     * Adds the current frame as a JPEG, at the frame rate given to libBBAVIRecSetParams.
     */
    private Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isRecording) {
                return;
            }
            Bitmap frame = surfaceView.getBitmap();
            // A missing or recycled frame is skipped, and the loop keeps its schedule.
            if (frame != null && !frame.isRecycled()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Each frame is compressed to JPEG at quality 80 and passed with its byte length.
                frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
                byte[] data = out.toByteArray();
                NativeLibs.libBBAVIRecAddData(data, data.length);
            }
            // Reposts after 66 ms. The time spent in this run adds to that delay, so the real rate
            // can fall below RECORD_FPS.
            recordHandler.postDelayed(this, 1000 / RECORD_FPS);
        }
    };

    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isRecording) {
                return;
            }
            recordSeconds++;
            bottomTab.setRecordTime(new SpannableStringBuilder(TimeUtils.formatSeconds(recordSeconds)), 0);
            // Ticks once a second only while isRecording holds.
            recordHandler.postDelayed(this, 1000);
        }
    };

    @Override
    public void tweezerChange() {
        // The tab view sends the open or close command itself after this call.
    }

    @Override
    public void recordLongClick(String type) {
        // A long press on record switches the tab to photo, and any other value, null included,
        // switches it to record.
        if (WorkBottomTabView.TYPE_RECORD.equals(type)) {
            bottomTab.switchRecordPhotoPic(WorkBottomTabView.TYPE_PHOTO);
        } else {
            bottomTab.switchRecordPhotoPic(WorkBottomTabView.TYPE_RECORD);
        }
    }

    @Override
    public void earChangeListenner() {
        // Flips the side and passes the new value to the tab view.
        isLeftEar = !isLeftEar;
        bottomTab.earChangeListenner(isLeftEar);
    }

    @Override
    public boolean getEarStatus() {
        return isLeftEar;
    }

    @Override
    public int getTopScrollViewStatus() {
        return currentModeId;
    }

    @Override
    public void screenStatusChange(int status) {
        // UP or LEFT turns mirroring on and DOWN or RIGHT turns it off; any other status leaves it
        // as it is.
        if (status == WorkBottomTabView.EXCHANGE_SCREEN_UP || status == WorkBottomTabView.EXCHANGE_SCREEN_LEFT) {
            surfaceView.setMirror(true);
        } else if (status == WorkBottomTabView.EXCHANGE_SCREEN_DOWN || status == WorkBottomTabView.EXCHANGE_SCREEN_RIGHT) {
            surfaceView.setMirror(false);
        }
    }
}
