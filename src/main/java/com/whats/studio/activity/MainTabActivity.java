/*
 * Launcher: a pager filled by TabsPagerAdapter is linked to a TabLayout. Then TedPermission asks
 * for read and write external storage and reports the outcome to StoragePermissionCallback.
 */
package com.whats.studio.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.adapter.TabsPagerAdapter;
import app.viewer.listeners.StoragePermissionCallback;

import com.google.android.material.tabs.TabLayout;
import com.gun0912.tedpermission.normal.TedPermission;
import com.whats.studio.R;

/**
 * Launcher: the splitter, status and gallery tabs; storage access is asked for on start.
 */
public class MainTabActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new TabsPagerAdapter(this, getSupportFragmentManager()));
        TabLayout tabs = findViewById(R.id.main_tabs);
        // The tabs take their titles from the pager's adapter, so the adapter has to be set before
        // this call.
        tabs.setupWithViewPager(viewPager);
        // This runs on every create, not only on first install.
        TedPermission.create()
                .setPermissionListener(new StoragePermissionCallback(this))
                .setPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .check();
    }
}
