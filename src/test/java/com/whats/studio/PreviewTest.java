/*
 * Drives the preview screen from the status lists: a tap on a list's first item starts a preview
 * intent, which is then built into a live activity whose floating buttons are clicked. One test
 * walks an image and a video through repost, share and save with a folder grant held, then checks
 * that the gallery page sees both saved files. The other sets the platform version to 28 and
 * checks that a file status leaves the app as a content URI from the app's provider.
 */
package com.whats.studio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.media.ui.GalleryFragment;
import app.media.ui.ImageStatusFragment;
import app.media.ui.StatusFragment;
import app.media.ui.StatusImageFragment;
import app.media.ui.VideoStatusFragment;
import app.status.util.StatusSaver;

import com.leinardi.android.speeddial.FabWithLabelView;
import com.whats.studio.activity.MainTabActivity;
import com.whats.studio.activity.PreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PreviewTest extends AppTest {

    /** Taps the first item of a status list and opens the preview it asks for. */
    public PreviewActivity open(MainTabActivity activity, RecyclerView list) {
        // The list must be laid out first, or it has no child views to click.
        layOut(activity);
        list.getChildAt(0).performClick();
        // The preview is built from the very intent the click started, so it gets whatever status
        // the list packed into it.
        return Robolectric.buildActivity(PreviewActivity.class, nextStarted(PreviewActivity.class)).setup().get();
    }

    /**
     * The id names a labelled speed-dial item, and the click goes to its inner button rather than
     * to the label.
     */
    public static void action(PreviewActivity preview, int id) {
        ((FabWithLabelView) preview.findViewById(id)).getFab().performClick();
    }

    @Test
    public void aStatusIsRepostedSharedAndSaved() throws Exception {
        File statuses = statusFolder();
        // Flags 3 is read plus write, so the app starts with the status tree already granted and
        // the list loads without the folder prompt.
        app().getContentResolver().takePersistableUriPermission(FolderProvider.tree("WhatsApp/Media/.Statuses"), 3);
        ActivityController<MainTabActivity> main = launch();
        MainTabActivity activity = main.get();
        grantStorage();
        StatusFragment status = fragment(activity, StatusFragment.class);
        await(() -> status.mainLayout.getVisibility() == View.VISIBLE);

        PreviewActivity image = open(activity, fragment(activity, ImageStatusFragment.class).fileList);
        Uri imageUri = image.status.uri;
        // An image preview keeps its video player hidden.
        assertEquals(View.GONE, image.findViewById(R.id.vv_preview).getVisibility());
        action(image, R.id.fab_repost);
        Intent repost = nextStarted(Intent.ACTION_SEND);
        assertEquals("com.whatsapp", repost.getPackage());
        assertEquals("image/*", repost.getType());
        assertEquals(imageUri, repost.getParcelableExtra(Intent.EXTRA_STREAM));
        // With activity checking on, the send intent to the WhatsApp package no longer resolves,
        // so the second repost has to fall back to the toast. Checking is then turned off again so
        // later starts are recorded as before.
        shadowOf(app()).checkActivities(true);
        action(image, R.id.fab_repost);
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());
        shadowOf(app()).checkActivities(false);

        action(image, R.id.fab_share);
        // Share wraps its send intent in a chooser, so the type and stream are read from the inner
        // intent.
        Intent share = nextStarted(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        assertEquals(imageUri, share.getParcelableExtra(Intent.EXTRA_STREAM));

        action(image, R.id.fab_save);
        answerPermissions();
        await(() -> "Download Completed".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one saved file means only this save wrote to the folder. Its name is status_
        // plus digits with the .png ending of new.png, and it must hold the same bytes.
        File[] saved = StatusSaver.statusDir.listFiles();
        assertEquals(1, saved.length);
        assertEquals(true, saved[0].getName().matches("status_\\d+\\.png"));
        assertArrayEquals(Files.readAllBytes(new File(statuses, "new.png").toPath()), Files.readAllBytes(saved[0].toPath()));

        PreviewActivity video = open(activity, fragment(activity, VideoStatusFragment.class).fileList);
        assertEquals(video.status.uri.toString(), shadowOf((VideoView) video.findViewById(R.id.vv_preview)).getVideoURIString());
        action(video, R.id.fab_repost);
        assertEquals("video/*", nextStarted(Intent.ACTION_SEND).getType());
        action(video, R.id.fab_share);
        // Repost asks for any video type, while share names video/mp4.
        assertEquals("video/mp4", ((Intent) nextStarted(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        action(video, R.id.fab_save);
        answerPermissions();
        // The test waits until the video save has produced the second file.
        await(() -> StatusSaver.statusDir.listFiles().length == 2);

        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2);
        // Pausing and resuming after switching to the gallery page lets the gallery reload, and it
        // must then list both saved files.
        main.pause().resume();
        assertEquals(2, fragment(activity, GalleryFragment.class).files.size());
    }

    @Test
    public void belowAndroid10AStatusFileIsSentThroughTheFileProvider() throws Exception {
        File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        statuses.mkdirs();
        Files.write(new File(statuses, "status.jpg").toPath(), new byte[]{1});
        // Version 28 is below Android 10, so the status is read as a plain file in shared storage,
        // not through a tree grant.
        setVersion(28);
        MainTabActivity activity = launch().get();
        grantStorage();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        StatusFragment status = fragment(activity, StatusFragment.class);
        // On this version the status page holds the file-based image list as a child fragment, so
        // it is looked up in the status fragment's child manager.
        PreviewActivity image = open(activity, fragment(status.getChildFragmentManager(), StatusImageFragment.class).recyclerView);
        // The expected URI is the app's provider authority, then the external root name, then the
        // file's path under external storage.
        Uri shared = Uri.parse("content://com.whats.studio.provider/external/WhatsApp/Media/.Statuses/status.jpg");
        action(image, R.id.fab_repost);
        assertEquals(shared, nextStarted(Intent.ACTION_SEND).getParcelableExtra(Intent.EXTRA_STREAM));
        action(image, R.id.fab_share);
        assertEquals(shared, ((Intent) nextStarted(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
