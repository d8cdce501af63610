/*
 * Shows gallery thumbnails for a list of files. A play icon is shown for names ending in ".mp4".
 * On Android 10 (Q) and later, Glide loads each file through a file Uri, and on earlier versions
 * through its path string. Tapping a row builds a FullViewClickListener, which casts listener to
 * GalleryFragment and opens the full-screen viewer at that position. Any exception while the
 * thumbnail is set up is logged and does not stop the row from being bound.
 */
package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.viewer.ViewerContract;

import com.whats.studio.R;

import java.io.File;
import java.util.ArrayList;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailHolder> {

    public Context context;
    public ArrayList<File> files;
    /**
     * FullViewClickListener casts this to GalleryFragment, so rows only open the viewer when a
     * GalleryFragment is passed in.
     */
    public ViewerContract listener;

    public ThumbnailAdapter (Context context, ArrayList<File> files, ViewerContract iViewerContract) {
        this.context = context;
        this.files = files;
        this.listener = iViewerContract;


    }

    public ThumbnailAdapter.ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThumbnailHolder (LayoutInflater.from(parent.getContext()).inflate(R.layout.items_file_view,parent,false));
    }

    public void onBindViewHolder(ThumbnailHolder thumbnailHolder, int position) {

        File file = files.get(position);

        // A name without a dot makes substring(-1) throw; the catch logs it and leaves the
        // recycled holder's earlier icon and image in place.
        try {
            String extension = file.getName().substring(file.getName().lastIndexOf("."));
            if (extension.equals(".mp4")){
                thumbnailHolder.play.setVisibility(View.VISIBLE);
            }
            else {
                thumbnailHolder.play.setVisibility(View.GONE);
            }


            RequestBuilder<Drawable> thumbnail;

            // From Android 10 (Q) on, the file is loaded through a file Uri; on earlier versions,
            // through its path string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                thumbnail = Glide.with(context).load(Uri.fromFile(file));
            } else {
                thumbnail = Glide.with(context).load(file.getPath());
            }
            thumbnail.into(thumbnailHolder.thumbnail);

        } catch (Exception ex) {
            Log.d("Exception", ex.getLocalizedMessage());
        }

        // The click listener is set outside the try, so a row whose load failed still opens the
        // viewer at its position.
        thumbnailHolder.container.setOnClickListener(new FullViewClickListener(this, position, file));
    }


    @Override
    public int getItemCount() {
        // A null list is reported as zero items rather than throwing.
        return files == null ? 0 : files.size();
    }

    public class ThumbnailHolder extends RecyclerView.ViewHolder {
        public ImageView play,thumbnail;
        public RelativeLayout container;
        public ThumbnailHolder(View itemView) {
            super (itemView);
            play = (ImageView) itemView.findViewById(R.id.iv_play);
            thumbnail = (ImageView) itemView.findViewById(R.id.pc);
            TextView fileName = (TextView) itemView.findViewById(R.id.tv_fileName);
            container = (RelativeLayout) itemView.findViewById(R.id.rl_main);
        }
    }
}
