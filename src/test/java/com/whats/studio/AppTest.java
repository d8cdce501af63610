package com.whats.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gun0912.tedpermission.TedPermissionActivity;
import com.gun0912.tedpermission.provider.TedPermissionProvider;
import com.whats.studio.activity.MainTabActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** Helpers shared by the tests: the app as a user starts it, and the permission screen answered. */
public abstract class AppTest {
    /**
     * The pair MainTabActivity asks for; grantStorage grants exactly these.
     */
    public static final String[] STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Android creates the library's provider at start; Robolectric only on first use.
     * FileProvider keeps the folders of the first test that used it, and each test has its own.
     */
    @Before
    public void startProviders() throws ReflectiveOperationException, IOException {
        // Glide decodes on several threads at once, and the native graphics runtime's first look
        // at a file descriptor is not safe to race: it makes that look here, on the main thread.
        try (FileInputStream in = new FileInputStream(File.createTempFile("empty", null))) {
            BitmapFactory.decodeFileDescriptor(in.getFD());
        }
        Robolectric.setupContentProvider(TedPermissionProvider.class, "com.whats.studio.tedpermissionprovider");
        // sCache is a private static field of FileProvider. Clearing it makes the next
        // FileProvider call read this test's folders afresh.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Errors from background threads are collected instead of ending the run; the @After check
        // then fails on any of them.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> crashes.add(error));
    }

    /** What a background thread threw and nothing caught: on a phone, each would end the app. */
    public final List<Throwable> crashes = new CopyOnWriteArrayList<>();

    @After
    public void noCrashAndBackToTheTestedVersion() {
        // The default handler is restored before asserting, so a failure here does not leave it
        // set for the next test.
        Thread.setDefaultUncaughtExceptionHandler(null);
        // @After runs even when a test fails, so a test that lowered the version, to 28 say, is
        // always reset.
        setVersion(35);
        // Comparing as a string puts every collected error into the failure message.
        assertEquals("[]", crashes.toString());
    }

    /** Makes the app see that Android version, as Build.VERSION.SDK_INT. */
    public static void setVersion(int sdk) {
        // SDK_INT is static final; Robolectric's helper writes it anyway, and the value stays
        // until it is set again.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Opens the app from its launcher intent, as tapping its icon does. */
    public ActivityController<MainTabActivity> launch() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage("com.whats.studio");
        // setup() runs create, start, post-create, resume and visible, as a real launch does.
        return Robolectric.buildActivity(MainTabActivity.class, launcher).setup();
    }

    /** Shows every TedPermission screen that was asked for, so that it answers with the current grants. */
    public void answerPermissions() {
        Intent intent;
        // Loops because answering one screen can lead the app to ask again.
        while ((intent = nextStarted(TedPermissionActivity.class)) != null) {
            Robolectric.buildActivity(TedPermissionActivity.class, intent).setup();
            // Delivers that screen's result to the app's listener before looking for the next
            // screen.
            ShadowLooper.idleMainLooper();
        }
    }

    /** Grants storage access, then answers the permission screens. */
    public void grantStorage() {
        // Grants come first, so the screens answered next report them as given.
        shadowOf(app()).grantPermissions(STORAGE);
        answerPermissions();
    }

    /** Runs the main looper while background work (tasks, threads) goes on, until the condition holds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 20 ms, about ten seconds, before the assertion fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            // Idling runs what background work posted to the main thread.
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Does what a pull-down on the list ends in: the refresh listener the app set is told. */
    public static void swipe(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        // SwipeRefreshLayout has no getter for its listener, so it is read from the private field.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        ShadowLooper.idleMainLooper();
    }

    /** Lays the activity's window out at phone size, 720 by 1280 pixels. */
    public View layOut(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // EXACTLY fixes the size, whatever the layout asks for.
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
        return decor;
    }

    /** Draws the activity's window at phone size into target/NAME, for a person to look at. */
    public void snapshot(Activity activity, String name) {
        View decor = layOut(activity);
        // PNG is lossless, so the quality argument of 100 has no effect.
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The target folder must already exist; a failed write fails the test.
        try (FileOutputStream out = new FileOutputStream(new File("target", name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Started intents not yet looked at, newest first. */
    public final List<Intent> started = new ArrayList<>();

    /** The newest started intent for that activity not yet looked at; null when there is none. */
    public Intent nextStarted(Class<? extends Activity> type) {
        return nextStarted(type.getName());
    }

    /** The same for an activity's class name, or for an action such as a chooser's. */
    public Intent nextStarted(String name) {
        // Drains the shadow's queue into started, because each intent can be taken from that queue
        // only once.
        for (Intent intent; (intent = shadowOf(app()).getNextStartedActivity()) != null; ) {
            started.add(intent);
        }
        for (Intent intent : started) {
            // Matches either the action or the component's class name, so chooser and send intents
            // are found by their action.
            if (name.equals(intent.getAction()) || intent.getComponent() != null && intent.getComponent().getClassName().equals(name)) {
                // Returning right after remove keeps the for-each loop from going on over a
                // changed list.
                started.remove(intent);
                return intent;
            }
        }
        return null;
    }

    /** A phone with a statuses folder: two images, a video, a text file, a folder and .nomedia. */
    public File statusFolder() throws Exception {
        // Gives each call a fresh root, and FolderProvider serves files from it.
        FolderProvider.root = Files.createTempDirectory("storage").toFile();
        File statuses = new File(FolderProvider.root, "WhatsApp/Media/.Statuses");
        new File(statuses, "sub").mkdirs();
        // Each file is a minute newer than the one before it: old.jpg gets 1_700_000_060_000 and
        // .nomedia 1_700_000_300_000.
        long time = 1_700_000_000_000L;
        for (String name : new String[]{"old.jpg", "clip.mp4", "note.txt", "new.png", ".nomedia"}) {
            File file = new File(statuses, name);
            // Each file holds its own name as bytes, not real image data.
            Files.write(file.toPath(), name.getBytes());
            file.setLastModified(time += 60_000);
        }
        // Registered under the external storage authority, so the uris made by tree() reach it.
        Robolectric.setupContentProvider(FolderProvider.class, FolderProvider.AUTHORITY);
        return statuses;
    }

    public static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        T found = fragment(((FragmentActivity) activity).getSupportFragmentManager(), type);
        // Fails with the type's name instead of returning null.
        if (found == null) {
            throw new AssertionError("no " + type.getSimpleName());
        }
        return found;
    }

    /** The first fragment of that type in the manager, or in the pages that its fragments hold. */
    public static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            // Searches depth first into each fragment's child manager, which is where the pages a
            // fragment holds are found.
            T found = type.isInstance(fragment) ? type.cast(fragment) : fragment(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
