/*
 * Robolectric tests that drive the gallery tab end to end. Files are written into
 * StatusSaver.statusDir, the list is refreshed and laid out, and tapping an item opens
 * FullViewActivity. Its share, WhatsApp, delete and back actions are checked through the intents
 * they start and the files left on disk. A second test forces SDK 28 and checks the stream uri a
 * saved video is sent with.
 */
package com.whats.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import app.media.ui.GalleryFragment;
import app.status.util.StatusSaver;

import com.whats.studio.activity.FullViewActivity;
import com.whats.studio.activity.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest extends AppTest {

    public static Uri shared(File file) {
        // The uri a saved-status file is expected to be shared with: the app's FileProvider
        // authority, its "external_files" root and the path below it.
        return Uri.parse("content://com.whats.studio.provider/external_files/Download/WhatsStudio/Status/" + file.getName());
    }

    /**
     * Presses a button on the newest dialog, the delete confirmation, then runs the main looper so
     * its click handler has run before the test checks.
     */
    public void answerDelete(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void savedStatusesAreListedViewedSharedAndDeleted() throws Exception {
        ActivityController<MainTabActivity> main = launch();
        MainTabActivity activity = main.get();
        // Storage is granted before the gallery tab is shown. The save folder starts empty, so the
        // empty view is visible.
        grantStorage();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2);
        GalleryFragment gallery = fragment(activity, GalleryFragment.class);
        assertEquals(View.VISIBLE, gallery.emptyView.getVisibility());

        File[] files = new File[3];
        long time = 1_700_000_000_000L;
        for (String name : new String[]{"a.png", "b.mp4", "c.jpg"}) {
            // Each file gets the same logo PNG bytes, b.mp4 included, so only the name marks the
            // video. Each is one minute newer than the one before it.
            File file = new File(StatusSaver.statusDir, name);
            Files.copy(new File("src/main/res/drawable/logo_transparent.png").toPath(), file.toPath());
            file.setLastModified(time += 60_000);
        }
        swipe(gallery.swipeRefresh);
        // Answers any permission screen the refresh started, so that the reload can finish.
        answerPermissions();
        assertEquals(View.GONE, gallery.emptyView.getVisibility());
        // Newest first: c.jpg has the latest time, then b.mp4, then a.png. The folder prefix is
        // stripped so only names are compared.
        assertEquals("[c.jpg, b.mp4, a.png]", gallery.files.toString().replace(StatusSaver.statusDir + "/", ""));
        layOut(activity);
        assertTrue(gallery.recyclerView.getHeight() > 0);
        // Only the .mp4 item, at index 1, shows the play badge.
        assertEquals(View.GONE, gallery.recyclerView.getChildAt(0).findViewById(R.id.iv_play).getVisibility());
        assertEquals(View.VISIBLE, gallery.recyclerView.getChildAt(1).findViewById(R.id.iv_play).getVisibility());

        gallery.recyclerView.getChildAt(1).performClick();
        // The tap only records an intent; the test builds the viewer from it, and the pager opens
        // on the tapped index, 1.
        FullViewActivity viewer = Robolectric.buildActivity(FullViewActivity.class, nextStarted(FullViewActivity.class)).setup().get();
        assertEquals(1, viewer.viewPager.getCurrentItem());
        viewer.viewPager.setCurrentItem(2);
        // position follows the page-selected callback, so after moving to page 2 it names a.png.
        File png = viewer.imageFiles.get(viewer.position);
        assertEquals("a.png", png.getName());

        viewer.findViewById(R.id.iv_share).performClick();
        Intent share = nextStarted(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        assertEquals(shared(png), share.getParcelableExtra(Intent.EXTRA_STREAM));
        viewer.findViewById(R.id.iv_whatsapp).performClick();
        Intent whatsapp = nextStarted(Intent.ACTION_SEND);
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals(shared(png), whatsapp.getParcelableExtra(Intent.EXTRA_STREAM));

        viewer.findViewById(R.id.iv_delete).performClick();
        // Cancelling keeps the file. Confirming deletes it, leaving two files, and the pager
        // clamps from index 2 to position 1.
        answerDelete(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(png.exists());
        viewer.findViewById(R.id.iv_delete).performClick();
        answerDelete(DialogInterface.BUTTON_POSITIVE);
        assertFalse(png.exists());
        assertEquals(2, viewer.imageFiles.size());
        assertEquals(1, viewer.position);

        // Lets the pager rebuild its pages after the deletion before they are searched.
        ShadowLooper.idleMainLooper();
        View page = null;
        // The page whose play button is visible is the b.mp4 page; if several matched, the loop
        // keeps the last.
        for (int i = 0; i < viewer.viewPager.getChildCount(); i++) {
            if (viewer.viewPager.getChildAt(i).findViewById(R.id.im_vpPlay).getVisibility() == View.VISIBLE) {
                page = viewer.viewPager.getChildAt(i);
            }
        }
        page.findViewById(R.id.im_vpPlay).performClick();
        VideoView video = page.findViewById(R.id.videoView);
        assertEquals(View.VISIBLE, video.getVisibility());
        // The page's VideoView plays the absolute file path, and sharing from that page uses the
        // video/mp4 type.
        assertEquals(new File(StatusSaver.statusDir, "b.mp4").getAbsolutePath(), shadowOf(video).getVideoURIString());
        page.findViewById(R.id.im_share).performClick();
        assertEquals("video/mp4", ((Intent) nextStarted(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        // The page's own delete button removes the file without a confirmation dialog.
        page.findViewById(R.id.im_delete).performClick();
        assertFalse(new File(StatusSaver.statusDir, "b.mp4").exists());
        assertEquals(1, viewer.imageFiles.size());

        viewer.findViewById(R.id.iv_back).performClick();
        assertTrue(viewer.isFinishing());
        // After the viewer closes, pausing and resuming the main screen leaves the gallery listing
        // only the one remaining file.
        main.pause().resume();
        assertEquals(1, gallery.files.size());
    }

    @Test
    public void belowAndroid10ASavedVideoIsSentThroughTheFileProvider() throws Exception {
        // The folder and a one-byte video exist before launch, so the video is the only item, at
        // index 0, on first load.
        StatusSaver.ensureDirectories(app());
        File video = new File(StatusSaver.statusDir, "saved.mp4");
        Files.write(video.toPath(), new byte[]{1});
        // Version 28 is below Android 10; the base class sets 35 back after each test.
        setVersion(28);
        MainTabActivity activity = launch().get();
        grantStorage();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2);
        GalleryFragment gallery = fragment(activity, GalleryFragment.class);
        layOut(activity);
        gallery.recyclerView.getChildAt(0).performClick();
        FullViewActivity viewer = Robolectric.buildActivity(FullViewActivity.class, nextStarted(FullViewActivity.class)).setup().get();
        viewer.findViewById(R.id.iv_whatsapp).performClick();
        // Both WhatsApp and share send the video's FileProvider uri.
        assertEquals(shared(video), nextStarted(Intent.ACTION_SEND).getParcelableExtra(Intent.EXTRA_STREAM));
        viewer.findViewById(R.id.iv_share).performClick();
        assertEquals(shared(video), ((Intent) nextStarted(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
