/*
 * Tests the status page that reads the status folder through a document tree grant. A fresh status
 * folder is made before each test. Lists are read back as each item's title plus the last name in
 * its document path, and reloads are detected by a new adapter object. The tests cover picking the
 * folder in the system tree picker (a wrong folder included), loading at once when a grant is
 * already held, rebuilding the pages after the activity is recreated, and emptying the lists once
 * the grant is released.
 */
package com.whats.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.adapter.WhatsAppAdapter;
import app.media.ui.ImageStatusFragment;
import app.media.ui.StatusFragment;
import app.media.ui.VideoStatusFragment;
import app.model.StatusModel;

import com.whats.studio.activity.MainTabActivity;
import com.whats.studio.activity.PreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatusTest extends AppTest {
    public File statuses;

    @Before
    public void phone() throws Exception {
        // The folder is made anew before each test, and tests add files to it to see refreshes.
        statuses = statusFolder();
    }

    public static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (StatusModel item : ((WhatsAppAdapter) list.getAdapter()).items) {
            // A document URI's last segment is its document id, such as
            // primary:WhatsApp/Media/.Statuses/new.png, and File.getName keeps the part after the
            // last slash, new.png.
            titles.add(item.title + " " + new File(item.uri.getLastPathSegment()).getName());
        }
        return titles;
    }

    /** Pulls the list down and waits until the reload has put in a new list. */
    public static void refresh(SwipeRefreshLayout layout, RecyclerView list) throws Exception {
        // The wait ends only once a different adapter object from this one has been set on the
        // list.
        Object before = list.getAdapter();
        swipe(layout);
        await(() -> list.getAdapter() != before);
    }

    /** Taps the access prompt, then Allow, and answers the system folder picker with that folder. */
    public void chooseFolder(MainTabActivity activity, StatusFragment status, Uri tree) {
        status.accessLayout.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The access prompt opens a sheet, and Allow on that sheet starts the tree picker for a
        // result.
        sheet.findViewById(R.id.tvAllow).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        // The picker is pointed at the status folder under Android/media on primary storage,
        // written as a URL-encoded document id.
        assertEquals(Uri.parse("content://com.android.externalstorage.documents/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses"),
                picker.getParcelableExtra("android.provider.extra.INITIAL_URI"));
        // The picked tree is returned as the result data, as the system picker would return it.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(tree));
    }

    @Test
    public void statusesAreListedThroughTheGrantedFolderAndOpenAPreview() throws Exception {
        MainTabActivity activity = launch().get();
        grantStorage();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        StatusFragment status = fragment(activity, StatusFragment.class);
        assertEquals(View.VISIBLE, status.accessLayout.getVisibility());

        // WhatsApp/Media is a parent of the status folder, so the app must refuse it with a Wrong
        // folder dialog and keep no grant.
        chooseFolder(activity, status, FolderProvider.tree("WhatsApp/Media"));
        assertEquals("Wrong folder", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
        assertTrue(activity.getContentResolver().getPersistedUriPermissions().isEmpty());

        chooseFolder(activity, status, FolderProvider.tree("WhatsApp/Media/.Statuses"));
        await(() -> status.mainLayout.getVisibility() == View.VISIBLE);
        assertEquals(1, activity.getContentResolver().getPersistedUriPermissions().size());
        assertEquals("Images", status.tabLayout.getTabAt(0).getText().toString());
        ImageStatusFragment images = fragment(activity, ImageStatusFragment.class);
        // The numbers rank every entry of the folder newest first, so the images take 1 and 4 and
        // the video takes 3 in the next check.
        assertEquals(Arrays.asList("WhatsStatus: 1 new.png", "WhatsStatus: 4 old.jpg"), titles(images.fileList));
        VideoStatusFragment videos = fragment(activity, VideoStatusFragment.class);
        assertEquals(Arrays.asList("WhatsStatus: 3 clip.mp4"), titles(videos.fileList));

        // Both pages need laid-out lists with some height before a child can be tapped.
        layOut(activity);
        assertTrue(images.fileList.getHeight() > 0 && videos.fileList.getHeight() > 0);
        images.fileList.getChildAt(0).performClick();
        StatusModel opened = nextStarted(PreviewActivity.class).getParcelableExtra("StatusModel");
        // The preview gets a document URI built from the granted tree and the file's document id,
        // not a file path.
        assertEquals(DocumentsContract.buildDocumentUriUsingTree(FolderProvider.tree("WhatsApp/Media/.Statuses"), "primary:WhatsApp/Media/.Statuses/new.png"), opened.uri);

        Files.write(new File(statuses, "newest.jpg").toPath(), new byte[]{1});
        swipe(images.swipeRefresh);
        await(() -> titles(images.fileList).size() == 3);
        // The new file is the newest, so it takes rank 1 and goes to the top.
        assertEquals("WhatsStatus: 1 newest.jpg", titles(images.fileList).get(0));
    }

    @Test
    public void withTheGrantHeldTheListsLoadAtOnceAndVideosRefresh() throws Exception {
        // Holding the grant before launch, with flags 3 meaning read plus write, skips the access
        // prompt.
        app().getContentResolver().takePersistableUriPermission(FolderProvider.tree("WhatsApp/Media/.Statuses"), 3);
        MainTabActivity activity = launch().get();
        StatusFragment status = fragment(activity, StatusFragment.class);
        await(() -> status.mainLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, status.accessLayout.getVisibility());
        VideoStatusFragment videos = fragment(activity, VideoStatusFragment.class);
        assertEquals(Arrays.asList("WhatsStatus: 3 clip.mp4"), titles(videos.fileList));

        Files.write(new File(statuses, "later.mp4").toPath(), new byte[]{1});
        swipe(videos.swipeRefresh);
        await(() -> titles(videos.fileList).size() == 2);
        assertEquals("WhatsStatus: 1 later.mp4", titles(videos.fileList).get(0));
    }

    @Test
    public void thePagesComeBackWithTheScreenAndARevokedGrantEmptiesThem() throws Exception {
        Uri tree = FolderProvider.tree("WhatsApp/Media/.Statuses");
        app().getContentResolver().takePersistableUriPermission(tree, 3);
        ActivityController<MainTabActivity> main = launch();
        await(() -> fragment(main.get(), StatusFragment.class).mainLayout.getVisibility() == View.VISIBLE);
        // Recreating replaces the activity and its fragments, so the status fragment and its pages
        // are looked up again afterwards, and their lists are waited for while they reload.
        main.recreate();
        StatusFragment status = fragment(main.get(), StatusFragment.class);
        await(() -> status.mainLayout.getVisibility() == View.VISIBLE);
        // The pages live in the status fragment's child fragment manager.
        ImageStatusFragment images = fragment(status.getChildFragmentManager(), ImageStatusFragment.class);
        VideoStatusFragment videos = fragment(status.getChildFragmentManager(), VideoStatusFragment.class);
        await(() -> images.fileList.getAdapter() != null && titles(images.fileList).size() == 2);
        await(() -> videos.fileList.getAdapter() != null && titles(videos.fileList).size() == 1);
        // A refresh while the grant is still held gives the same counts.
        refresh(images.swipeRefresh, images.fileList);
        refresh(videos.swipeRefresh, videos.fileList);
        assertEquals(2, titles(images.fileList).size());
        assertEquals(1, titles(videos.fileList).size());

        // With the grant released, a refresh can no longer read the folder, and each list must
        // come back empty with its no-result view shown.
        app().getContentResolver().releasePersistableUriPermission(tree, 3);
        refresh(images.swipeRefresh, images.fileList);
        refresh(videos.swipeRefresh, videos.fileList);
        assertEquals(0, titles(images.fileList).size());
        assertEquals(0, titles(videos.fileList).size());
        assertEquals(View.VISIBLE, images.noResultView.getVisibility());
        assertEquals(View.VISIBLE, videos.noResultView.getVisibility());
    }
}
