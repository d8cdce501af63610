package com.video.cutter;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

/** Part of the video cutter stand-in (no such library is served here): the input video, read through a uri. */
public class UriSource {
    public final Context context;
    public final Uri uri;

    public UriSource(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    public ParcelFileDescriptor open() throws IOException {
        return context.getContentResolver().openFileDescriptor(uri, "r");
    }
}
