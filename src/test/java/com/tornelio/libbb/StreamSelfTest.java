/*
 * Race tests for StreamSelf, run with the home activity linked to the sample device. One stops a
 * stream while its start work is queued behind blocking executor tasks and expects it to stay
 * stopped. The other counts the frames handed to a replacement SurfaceView and expects none after
 * the device file is removed.
 */
package com.tornelio.libbb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;

import com.MinoMex.works.ui.SurfaceView;
import com.tornelio.plugin.ActivityBase;
import com.tornelio.plugin.R;
import com.tornelio.plugin.dataConfig.Configs;

import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

public class StreamSelfTest extends AppTestBase {

    private ActivityBase discover() throws InterruptedException {
        ActivityBase home = start();
        // Both the link and the tube object must exist before a test taps the card or reads
        // mStreamSelf.mBebirdTube.
        waitFor(() -> Configs.driveInfo.isConnected() && Configs.mStreamSelf.mBebirdTube != null);
        return home;
    }

    @Test
    public void streamStoppedBeforeItsTaskRunsStaysStopped() throws Exception {
        ActivityBase home = discover();
        CountDownLatch hold = new CountDownLatch(1);
        // Three tasks wait on the latch, holding executor threads, so the work queued by the card
        // tap cannot run until after stopStream.
        for (int i = 0; i < 3; i++) {
            StreamSelf.EXECUTOR.execute(() -> {
                try {
                    hold.await();
                } catch (InterruptedException e) {
                    //ignore
                }
            });
        }
        home.findViewById(R.id.lv_bak_1).performClick();
        Configs.mStreamSelf.stopStream();
        // Releasing the latch lets the queued start work run after the stop.
        hold.countDown();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        waitFor(() -> !Configs.mStreamSelf.mBebirdTube.videoStarted);
    }

    @Test
    public void lostLinkHandsTheViewNoStaleFrames() throws Exception {
        ActivityBase home = discover();
        AtomicInteger frames = new AtomicInteger();
        Configs.mStreamSelf.setSurfaceView(new SurfaceView(home, null) {
            @Override
            public void SetBitmap(Bitmap bitmap) {
                frames.incrementAndGet();
            }
        });
        home.findViewById(R.id.lv_bak_1).performClick();
        waitFor(() -> frames.get() > 0);
        // Removing the file cuts the link. The first 200 ms lets in-flight frames finish, then no
        // frame may arrive during the next 300 ms.
        deviceFile.delete();
        Thread.sleep(200);
        int before = frames.get();
        Thread.sleep(300);
        assertEquals(before, frames.get());
    }
}
