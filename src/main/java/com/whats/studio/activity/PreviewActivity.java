/*
 * Reads a StatusModel from the "StatusModel" parcelable extra and shows it in a VideoView or an
 * ImageView, chosen by how its uri ends. It adds three speed-dial actions and routes the chosen
 * one to PreviewSpeedDialHandler. It starts the ads SDK and requests an interstitial through
 * InterstitialLoadCallback. Each listener is given this activity, and the public fields are what
 * they share.
 */
package com.whats.studio.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import app.model.StatusModel;
import app.status.util.StatusSaver;
import app.viewer.listeners.InterstitialLoadCallback;
import app.viewer.listeners.PreviewAdListener;
import app.viewer.listeners.PreviewSpeedDialHandler;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialView;
import com.whats.studio.R;

/**
 * Shows one status (the image, or the video for an .mp4 uri) with repost, share and save actions.
 */
public class PreviewActivity extends AppCompatActivity {
    public SpeedDialView speedDial;
    public StatusSaver statusHelper;
    public StatusModel status;
    public InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        // The extra must be present: without it status is null and the uri check below throws.
        this.status = getIntent().getParcelableExtra("StatusModel");
        this.statusHelper = new StatusSaver(this);
        ImageView imageView = findViewById(R.id.iv_preview);
        VideoView videoView = findViewById(R.id.vv_preview);
        // The test is a case-sensitive suffix match on the whole uri string. A uri ending in
        // ".MP4", or one with text after ".mp4", goes to the image branch and Glide.
        if (status.uri.toString().endsWith(".mp4")) {
            imageView.setVisibility(View.GONE);
            videoView.setVideoURI(status.uri);
            videoView.start();
        } else {
            videoView.setVisibility(View.GONE);
            Glide.with(this).load(status.uri).into(imageView);
        }
        this.speedDial = findViewById(R.id.speedDial);
        // The ids fab_repost, fab_share and fab_save tell the handler which action was picked.
        // Setting the tint list to null keeps each icon's own colours.
        speedDial.addActionItem(new SpeedDialActionItem.Builder(R.id.fab_repost, R.drawable.ic_repost).setLabel(R.string.repost).create()).getFab().setImageTintList(null);
        speedDial.addActionItem(new SpeedDialActionItem.Builder(R.id.fab_share, R.drawable.ic_share).setLabel(R.string.share).create()).getFab().setImageTintList(null);
        speedDial.addActionItem(new SpeedDialActionItem.Builder(R.id.fab_save, R.drawable.ic_save).setLabel(R.string.save).create()).getFab().setImageTintList(null);
        speedDial.setOnActionSelectedListener(new PreviewSpeedDialHandler(this));
        MobileAds.initialize(this, new PreviewAdListener(this));
        // Loading is asynchronous: the ad arrives later through the callback, so nothing in
        // onCreate may assume it is ready.
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id), new AdRequest.Builder().build(), new InterstitialLoadCallback(this));
    }
}
