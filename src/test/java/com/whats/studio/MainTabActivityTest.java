/*
 * Launches the main screen, saves a picture of it, and checks its three tab labels and that the
 * pager opens on the first one. It then checks that granting storage points the status save folder
 * at the app's own Downloads folder under external files.
 */
package com.whats.studio;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import androidx.viewpager.widget.ViewPager;

import app.status.util.StatusSaver;

import com.google.android.material.tabs.TabLayout;
import com.whats.studio.activity.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainTabActivityTest extends AppTest {

    @Test
    public void launcherShowsThreeTabsAndPicksTheStatusFolderAfterTheGrant() {
        MainTabActivity activity = launch().get();
        snapshot(activity, "start.png");
        TabLayout tabs = activity.findViewById(R.id.main_tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Splitter", tabs.getTabAt(0).getText().toString());
        assertEquals("Status", tabs.getTabAt(1).getText().toString());
        assertEquals("Gallery", tabs.getTabAt(2).getText().toString());
        // Page 0 is the Splitter tab, so the launcher starts there.
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());

        grantStorage();
        assertEquals(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), StatusSaver.statusDir);
    }
}
