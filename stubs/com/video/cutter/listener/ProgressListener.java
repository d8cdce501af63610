package com.video.cutter.listener;

/** Part of the video cutter stand-in: told how far a cut has come, from 0 to 1. */
public interface ProgressListener {
    void onProgress(float progress);
}
