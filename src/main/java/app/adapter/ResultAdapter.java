/*
 * Shows the parts of a split video as a list. Each row has a thumbnail labelled with its 1-based
 * part number. Before a row is bound, the shared file list is sorted by modification time. Tapping
 * the thumbnail plays the part, and the share and save buttons act on that row's file through
 * separate click listeners.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.whats.studio.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ResultHolder> {

    public Context context;
    public ArrayList<File> files;

    public ResultAdapter (Context context, ArrayList<File> files) {
        this.context = context;
        this.files = files;
    }

    @Override
    public ResultHolder onCreateViewHolder(ViewGroup parent, int ViewType) {
        return new ResultHolder (LayoutInflater.from(parent.getContext()).inflate(R.layout.result_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(ResultHolder holder, int position) {
        // Sorting in place on every bind keeps position indexing the date order, and the caller
        // holding the same list sees it reordered too.
        Collections.sort(files, new FileDateComparator(this));
        File file = files.get(position);
        RequestBuilder<Drawable> requestOptions = Glide.with(context).load(file.getPath()).placeholder(R.drawable.icon_place_holder);
        // Glide keeps the last transformation set, so centerCrop on the next line is the one
        // applied.
        requestOptions = requestOptions.fitCenter();
        requestOptions = requestOptions.centerCrop();
        // Thumbnails skip the memory cache and are cached on disk, so each bind reloads from disk
        // rather than memory.
        requestOptions = requestOptions.skipMemoryCache(true);
        requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestOptions.into(holder.thumbnail);
        // The label is 1-based, e.g. position 0 shows "Video Part : 1".
        holder.nameView.setText("Video Part : " + (position+1));
        // Fresh listeners are made on each bind so a recycled holder acts on the file now at this
        // position.
        holder.shareButton.setOnClickListener(new ShareClickListener(this, file));
        holder.thumbnail.setOnClickListener(new VideoPlayClickListener(this, file));
        holder.saveButton.setOnClickListener(new SaveFileClickListener(this, file));
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public class ResultHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView nameView;
        public ImageView shareButton;
        public ImageView saveButton;

        public ResultHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.item_image);
            nameView = (TextView) itemView.findViewById(R.id.item_name);
            shareButton = (ImageView) itemView.findViewById(R.id.text_share);
            saveButton = (ImageView) itemView.findViewById(R.id.text_save);
        }
    }
}
