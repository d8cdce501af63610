/*
 * Covers the splitter tab end to end. A fake documents provider serves a shipped test video, and a
 * scripted walk through the permission screens, the result proxy and the image picker hands its
 * URI back. The splitter then cuts the video on a background thread behind a progress dialog, and
 * the parts land in the splitter folder, where they are measured from their MP4 movie header.
 * Further tests cover another provider authority, the prompt to remove old parts, cancelling
 * mid-split and a file with no readable duration.
 */
package com.whats.studio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.ui.SplitterFragment;
import app.status.util.StatusSaver;

import com.gun0912.tedonactivityresult.ProxyActivity;
import com.whats.studio.activity.MainTabActivity;

import gun0912.tedimagepicker.TedImagePickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mp4parser.IsoFile;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplitterTest extends AppTest {

    /** The shipped 65-second test video as the phone's storage serves it, with the duration the retriever reads. */
    public Uri video(String duration) throws IOException {
        // The duration string is in milliseconds, so 65000 matches the 65 seconds of the shipped
        // file.
        return video(FolderProvider.AUTHORITY, "primary:video.mp4", duration);
    }

    /** The same, as the document with that id of the storage provider with that authority. */
    public Uri video(String authority, String documentId, String duration) throws IOException {
        // A new temporary root is set before the provider is registered and before the document's
        // file path is resolved. Each call therefore starts from an empty store, and Files.copy,
        // which fails if its target exists, never meets an earlier copy.
        FolderProvider.root = Files.createTempDirectory("storage").toFile();
        Robolectric.setupContentProvider(FolderProvider.class, authority);
        try (InputStream in = getClass().getResourceAsStream("/video.mp4")) {
            Files.copy(in, FolderProvider.file(documentId).toPath());
        }
        Uri uri = DocumentsContract.buildDocumentUri(authority, documentId);
        // With null, no duration is registered for this URI, so the retriever finds none; that is
        // how the invalid-file case is produced.
        if (duration != null) {
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app(), uri), MediaMetadataRetriever.METADATA_KEY_DURATION, duration);
        }
        return uri;
    }

    /** Answers the permission screens, then picks the uri in the picker that the proxy starts. */
    public void pick(Uri uri) {
        // The steps must run in this order, because each screen's intent is only available once
        // the screen before it has started it.
        answerPermissions();
        Intent proxyIntent = nextStarted(ProxyActivity.class);
        assertNotNull(proxyIntent);
        ProxyActivity proxy = Robolectric.buildActivity(ProxyActivity.class, proxyIntent).setup().get();
        Intent pickerIntent = shadowOf(proxy).getNextStartedActivityForResult().intent;
        assertEquals(TedImagePickerActivity.class.getName(), pickerIntent.getComponent().getClassName());
        TedImagePickerActivity picker = Robolectric.buildActivity(TedImagePickerActivity.class, pickerIntent).setup().get();
        Intent chooser = shadowOf(picker).getNextStartedActivityForResult().intent;
        Intent content = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, content.getAction());
        assertEquals("video/*", content.getType());
        // A null uri answers the chooser as cancelled; otherwise the uri is returned as the result
        // data.
        shadowOf(picker).receiveResult(chooser, uri == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, new Intent().setData(uri));
        // The picker's own result code and intent are then forwarded unchanged to the proxy that
        // started it.
        shadowOf(proxy).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Lets the splitter's thread run until it has closed its dialog. */
    public void awaitSplit(SplitterFragment splitter) throws InterruptedException {
        // The dialog closes both when the split finishes and when it is cancelled, so the tests
        // use this as the signal before reading the output.
        await(() -> !splitter.progressDialog.isShowing());
    }

    public static double seconds(File part) throws IOException {
        try (IsoFile iso = new IsoFile(part)) {
            // Duration divided by timescale gives seconds; for example, a duration of 90000 at a
            // timescale of 3000 is 30.0.
            return iso.getMovieBox().getMovieHeaderBox().getDuration() / (double) iso.getMovieBox().getMovieHeaderBox().getTimescale();
        }
    }

    @Test
    public void addButtonSplitsAPickedVideoIntoThirtySecondParts() throws Exception {
        MainTabActivity activity = launch().get();
        shadowOf(app()).grantPermissions(STORAGE);
        answerPermissions();
        SplitterFragment splitter = fragment(activity, SplitterFragment.class);
        // 65000 ms at 30 seconds a part is 65 / 30 rounded up, so 3 parts of 30, 30 and 5 seconds,
        // matching the dialog title and the checks below.
        Uri uri = video("65000");

        splitter.addButton.performClick();
        pick(uri);
        assertEquals("Video will be split into 3 Parts", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
        awaitSplit(splitter);

        File[] parts = StatusSaver.splitterDir.listFiles();
        // listFiles gives no order, so the names are sorted to match each part to its place, and
        // each length is checked to within one second.
        Arrays.sort(parts);
        assertEquals(3, parts.length);
        assertEquals(30, seconds(parts[0]), 1);
        assertEquals(30, seconds(parts[1]), 1);
        assertEquals(5, seconds(parts[2]), 1);

        // Id 103 is the splitter's finishing notification, and tapping it must reopen the main
        // screen.
        Notification notification = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(103);
        assertEquals("Video Splitted", shadowOf(notification).getContentTitle().toString());
        assertEquals(MainTabActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        RecyclerView list = splitter.splitRecyclerView;
        snapshot(activity, "splitter.png");
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Video Part : 1", ((TextView) list.getChildAt(0).findViewById(R.id.item_name)).getText().toString());

        list.getChildAt(0).findViewById(R.id.text_share).performClick();
        Intent share = nextStarted(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", share.getType());
        // Parts are shared through the app's file provider under its external files root, not as
        // file URIs.
        assertEquals(Uri.parse("content://com.whats.studio.provider/external_files/Download/WhatsStudio/Splitter/" + parts[0].getName()), share.getParcelableExtra(Intent.EXTRA_STREAM));

        list.getChildAt(1).findViewById(R.id.text_save).performClick();
        // The saved copy is named after the part with its first 12 characters dropped, and it must
        // match the part byte for byte.
        File saved = new File(StatusSaver.statusDir, parts[1].getName().substring(12));
        assertArrayEquals(Files.readAllBytes(parts[1].toPath()), Files.readAllBytes(saved.toPath()));
        assertEquals("Saved to " + saved, ShadowToast.getTextOfLatestToast());
        // Deleting the third part's file before saving forces the failure path: an error toast and
        // no copy written.
        parts[2].delete();
        list.getChildAt(2).findViewById(R.id.text_save).performClick();
        assertEquals("Could not save the file", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(StatusSaver.statusDir, parts[2].getName().substring(12)).exists());

        activity.findViewById(R.id.btn_share_all).performClick();
        Intent all = nextStarted(Intent.ACTION_SEND_MULTIPLE);
        assertEquals("com.whatsapp", all.getPackage());
        // Share all sends every part at once to the WhatsApp package.
        assertEquals(3, all.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    @Test
    public void aVideoPickedFromTheDownloadsOfANewerSystemIsSplitToo() throws Exception {
        MainTabActivity activity = launch().get();
        grantStorage();
        SplitterFragment splitter = fragment(activity, SplitterFragment.class);
        // The downloads authority is registered as a documents provider backed by the same fake
        // provider class, so the URI reaches the splitter as a downloads document with an id of
        // the msf: form.
        String downloads = "com.android.providers.downloads.documents";
        ProviderInfo provider = new ProviderInfo();
        provider.authority = downloads;
        provider.packageName = "com.android.providers.downloads";
        provider.name = FolderProvider.class.getName();
        shadowOf(app().getPackageManager()).addOrUpdateProvider(provider);
        shadowOf(app().getPackageManager()).addIntentFilterForProvider(new ComponentName(provider.packageName, provider.name), new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));

        splitter.addButton.performClick();
        pick(video(downloads, "msf:12", "65000"));
        assertEquals("Video will be split into 3 Parts", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
        awaitSplit(splitter);
        assertEquals(3, StatusSaver.splitterDir.listFiles().length);
    }

    @Test
    public void addNewAsksWhetherToRemoveThePreviousParts() throws Exception {
        // The splitter folder is created and given one old part before launch, so the list opens
        // with one entry.
        StatusSaver.ensureDirectories(app());
        File part = new File(StatusSaver.splitterDir, "video_1.mp4");
        Files.write(part.toPath(), new byte[]{1});
        MainTabActivity activity = launch().get();
        grantStorage();
        SplitterFragment splitter = fragment(activity, SplitterFragment.class);
        assertEquals(1, splitter.videoList.size());

        splitter.addVideoButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling lets the dialog's click handler finish on the main looper before the permissions
        // are answered.
        ShadowLooper.idleMainLooper();
        answerPermissions();
        assertNotNull(nextStarted(ProxyActivity.class));
        assertTrue(part.exists());

        splitter.addVideoButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        answerPermissions();
        assertNotNull(nextStarted(ProxyActivity.class));
        assertFalse(part.exists());
        assertTrue(splitter.videoList.isEmpty());
    }

    @Test
    public void cancelStopsTheSplitAndClearsTheParts() throws Exception {
        MainTabActivity activity = launch().get();
        grantStorage();
        SplitterFragment splitter = fragment(activity, SplitterFragment.class);
        splitter.addButton.performClick();
        // 30000000 ms is 30000 seconds, or 1000 parts, long enough that the split is still running
        // when cancel is tapped.
        pick(video("30000000"));
        ((ProgressDialog) ShadowDialog.getLatestDialog()).getButton(ProgressDialog.BUTTON_NEGATIVE).performClick();
        // The first idle runs the cancel, the sleep gives the split thread time to stop, and the
        // second idle runs whatever it posted back to the main looper.
        ShadowLooper.idleMainLooper();
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();

        assertFalse(splitter.hasSplitVideo);
        assertFalse(splitter.progressDialog.isShowing());
        // No finishing notification may be posted after a cancel.
        assertNull(shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(103));
        assertTrue(splitter.videoList.isEmpty());
        assertEquals(View.VISIBLE, splitter.emptyLayout.getVisibility());
        assertEquals(View.VISIBLE, splitter.addButton.getVisibility());
    }

    @Test
    public void aFileWithoutAReadableDurationIsRefused() throws Exception {
        MainTabActivity activity = launch().get();
        grantStorage();
        SplitterFragment splitter = fragment(activity, SplitterFragment.class);
        splitter.addButton.performClick();
        // Passing null leaves no duration metadata for this URI.
        pick(video(null));
        assertEquals("Selected an invalid file", ShadowToast.getTextOfLatestToast());
        // The progress dialog is never created for a refused file.
        assertNull(splitter.progressDialog);
    }
}
