package com.video.cutter;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;

/** Part of the video cutter stand-in (no such library is served here): the input video, read through a uri. */
public class UriSource {
    public final Context context;
    public final Uri uri;

    public UriSource(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    /** A file stream for a file or document uri, so that the cutter can seek in it. */
    public FileInputStream open() throws IOException {
        return (FileInputStream) context.getContentResolver().openInputStream(uri);
    }
}
