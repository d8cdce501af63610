/*
 * Opens the full-screen viewer when a gallery thumbnail is tapped. It passes the gallery
 * fragment's whole file list and the tapped position, so the viewer can page from that item.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.media.ui.GalleryFragment;

import com.whats.studio.activity.FullViewActivity;

import java.io.File;

public class FullViewClickListener implements View.OnClickListener {
    public final ThumbnailAdapter adapter;
    public final int position;
    public final File file;

    public FullViewClickListener(ThumbnailAdapter adapter, int position, File file) {
        this.adapter = adapter;
        this.position = position;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        // The adapter's listener must be a GalleryFragment here, or this cast throws
        // ClassCastException.
        GalleryFragment fragment = (GalleryFragment) adapter.listener;
        Intent intent = new Intent(fragment.getActivity(), FullViewActivity.class);
        intent.putExtra("ImageDataFile", fragment.files);
        intent.putExtra("Position", position);
        fragment.getActivity().startActivity(intent);
    }
}
