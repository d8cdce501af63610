/*
 * Checks the status lists built from plain files in the shared status folder. It writes files with
 * set modification times, hosts the image and video list fragments in a bare activity, and reads
 * back each adapter's items as title plus file name. The image list is hosted before the storage
 * grant, so its empty notice shows. The grant and a swipe then fill it, and the video list and a
 * second swipe show that a new file goes to the top.
 */
package com.whats.studio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.WhatsAppAdapter;
import app.media.ui.LegacyVideoFragment;
import app.media.ui.StatusImageFragment;
import app.model.StatusModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The file-based status lists that phones below Android 10 show. */
@RunWith(RobolectricTestRunner.class)
public class LegacyStatusTest extends AppTest {

    /**
     * Adds the fragment to the content view of a freshly set-up activity with commitNow, so its
     * views exist when this returns.
     */
    public static <T extends Fragment> T host(T fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Reads the items field of the list's adapter, which is cast to WhatsAppAdapter, and joins
     * each title and file name with one space.
     */
    public static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (StatusModel item : ((WhatsAppAdapter) list.getAdapter()).items) {
            titles.add(item.title + " " + item.fileName);
        }
        return titles;
    }

    @Test
    public void imagesAndVideosOfTheStatusFolderAreListedNewestFirstAndReloadOnSwipe() throws Exception {
        File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        statuses.mkdirs();
        StatusImageFragment images = host(new StatusImageFragment());
        assertEquals(View.VISIBLE, images.noResultText.getVisibility());

        // Each file gets the previous time plus one minute, so a is oldest and e is newest. Ranked
        // newest first over all five entries, d.txt included, e is 1, d 2, c 3, b 4 and a 5, which
        // is where the numbers in the expected titles come from.
        long time = 1_700_000_000_000L;
        for (String name : new String[]{"a.jpg", "b.mp4", "c.png", "d.txt", "e.mp4"}) {
            File file = new File(statuses, name);
            Files.write(file.toPath(), name.getBytes());
            file.setLastModified(time += 60_000);
        }
        shadowOf(app()).grantPermissions(STORAGE);
        swipe(images.swipeRefresh);
        answerPermissions();
        assertEquals(Arrays.asList("WhatsStatus: 3 c.png", "WhatsStatus: 5 a.jpg"), titles(images.recyclerView));
        assertEquals(View.GONE, images.noResultText.getVisibility());

        LegacyVideoFragment videos = host(new LegacyVideoFragment());
        assertEquals(Arrays.asList("WhatsStatus: 1 e.mp4", "WhatsStatus: 4 b.mp4"), titles(videos.fileList));
        // No modification time is set here, so the file keeps the time it was written, and the
        // test expects that to rank above all the earlier ones.
        Files.write(new File(statuses, "f.mp4").toPath(), new byte[]{1});
        swipe(videos.swipeRefresh);
        answerPermissions();
        assertEquals("WhatsStatus: 1 f.mp4", titles(videos.fileList).get(0));
    }
}
