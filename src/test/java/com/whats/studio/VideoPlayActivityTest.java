/*
 * Checks that the play control on a split part opens the video player with that part's absolute
 * path, and that the player loads that path and starts playback. A one-byte part file is written
 * to the splitter folder before launch, so the splitter list shows one row.
 */
package com.whats.studio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import app.status.util.StatusSaver;

import com.whats.studio.activity.MainTabActivity;
import com.whats.studio.activity.VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest extends AppTest {

    @Test
    public void aPartsPlayButtonPlaysThatFile() throws Exception {
        // ensureDirectories creates the splitter folder that the part is written into.
        StatusSaver.ensureDirectories(app());
        File part = new File(StatusSaver.splitterDir, "video_1.mp4");
        Files.write(part.toPath(), new byte[]{1});
        MainTabActivity activity = launch().get();
        RecyclerView list = activity.findViewById(R.id.splitter_recycleView);
        // The list has to be laid out before its first row can be tapped.
        layOut(activity);

        list.getChildAt(0).findViewById(R.id.item_image).performClick();
        Intent intent = nextStarted(VideoPlayActivity.class);
        // The path travels as the VideoPath string extra, so the player receives the file path
        // itself and not a content URI.
        assertEquals(part.getAbsolutePath(), intent.getStringExtra("VideoPath"));
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.videoView));
        assertEquals(part.getAbsolutePath(), video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }
}
