/*
 * Gets a list of files and a start index from the launching intent's "ImageDataFile" and
 * "Position" extras and shows them in a pager. It keeps position equal to the selected page, so
 * the toolbar listeners can act on the current file. Each listener is given this activity.
 * Deleting goes through deleteImage, which updates the disk, the list and the adapter together.
 */
package com.whats.studio.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.adapter.FullViewPagerAdapter;
import app.status.util.StatusSaver;
import app.viewer.listeners.BackClickListener;
import app.viewer.listeners.DeleteClickListener;
import app.viewer.listeners.FullViewAdListener;
import app.viewer.listeners.MediaActionClickListener;
import app.viewer.listeners.OpenMediaClickListener;
import app.viewer.listeners.PageChangeListener;

import com.google.android.gms.ads.MobileAds;
import com.whats.studio.CustomViewPager;
import com.whats.studio.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Pages through the saved statuses from the tapped one, with back, delete, WhatsApp and share.
 */
public class FullViewActivity extends AppCompatActivity {
    public FullViewActivity activity;
    public CustomViewPager viewPager;
    public ArrayList<File> imageFiles;
    public int position;
    public FullViewPagerAdapter adapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_view);
        this.activity = this;
        // Unchecked cast: the extra must hold an ArrayList of File, and the cast itself does not
        // check the element type.
        this.imageFiles = (ArrayList<File>) getIntent().getSerializableExtra("ImageDataFile");
        this.position = getIntent().getIntExtra("Position", 0);
        this.viewPager = findViewById(R.id.vp_viewImage);
        this.adapter = new FullViewPagerAdapter(this, imageFiles, this);
        viewPager.setAdapter(adapter);
        // The start page is set before the listener is added, so position comes from the
        // "Position" extra (default 0), not from a callback.
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(new PageChangeListener(this) {
            @Override
            public void onPageSelected(int index) {
                position = index;
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.iv_delete).setOnClickListener(new DeleteClickListener(this));
        findViewById(R.id.iv_whatsapp).setOnClickListener(new MediaActionClickListener(this));
        findViewById(R.id.iv_share).setOnClickListener(new OpenMediaClickListener(this));
        MobileAds.initialize(this, new FullViewAdListener(this));
    }

    /**
     * Removes the file at index from disk and list, and closes the viewer once none is left.
     */
    public void deleteImage(int index) {
        // The file is deleted before its list entry is removed; in the other order the index would
        // point at the next file.
        imageFiles.get(index).delete();
        imageFiles.remove(index);
        adapter.notifyDataSetChanged();
        // Sets StatusSaver's shared flag even when the viewer is about to finish.
        StatusSaver.refreshPending = true;
        if (imageFiles.isEmpty()) {
            finish();
            return;
        }
        // The pager may clamp its current item after a removal, so position is read back. For
        // example, deleting index 2 of 3 leaves two files with position 1.
        position = viewPager.getCurrentItem();
    }
}
