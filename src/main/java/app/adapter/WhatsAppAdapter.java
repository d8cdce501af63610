/*
 * Lists status items, each a StatusModel holding a uri and a file path. A play icon shows when the
 * uri's text ends in ".mp4". On Android 10 (Q) and later, Glide loads the uri; on earlier
 * versions, it loads the file path. A row tap is passed through WhatsAppItemClickListener to the
 * OnItemSelectedListener supplied by the caller, which decides what selection does.
 */
package app.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.StatusModel;

import com.whats.studio.R;

import java.util.ArrayList;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class WhatsAppAdapter extends RecyclerView.Adapter<WhatsAppAdapter.WhatsAppHolder> {

    public Context context;
    public ArrayList<StatusModel> items;
    public OnItemSelectedListener listener;


    public WhatsAppAdapter (Context context, ArrayList<StatusModel> items, OnItemSelectedListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public WhatsAppHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new WhatsAppHolder (LayoutInflater.from(parent.getContext()).inflate(R.layout.items_whatsapp_view,parent,false));
    }

    public void onBindViewHolder(WhatsAppHolder holder, int position) {

        StatusModel item = items.get(position);

        // The test is on the whole uri text and is case-sensitive, e.g. a uri ending "clip.MP4"
        // shows no play icon.
        if (item.uri.toString().endsWith(".mp4")) {
            holder.playIcon.setVisibility(View.VISIBLE);
        }

        else {
            holder.playIcon.setVisibility(View.GONE);
        }

        RequestBuilder<Drawable> thumbnail;
        // Items must carry a usable uri for Android 10 (Q) and later, and a usable filePath for
        // earlier versions, since only one of them is loaded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            thumbnail = Glide.with(context).load(item.uri);
        } else {
            thumbnail = Glide.with(context).load(item.filePath);
        }
        thumbnail.into(holder.thumbnail);

        // A new listener on each bind ties the recycled row to the item now at this position.
        holder.itemView.setOnClickListener(new WhatsAppItemClickListener(this, item));
    }

    public int getItemCount() {
        // A null list is reported as zero items rather than throwing.
        return items == null ? 0 : items.size();
    }

    /**
     * Receives the StatusModel of the tapped row.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(StatusModel item);
    }

    public class WhatsAppHolder extends RecyclerView.ViewHolder {
        public ImageView playIcon, thumbnail;
        public WhatsAppHolder(View itemView) {
            super(itemView);
            playIcon = (ImageView) itemView.findViewById(R.id.iv_play);
            TextView downloadButton = (TextView) itemView.findViewById(R.id.tv_download);
            thumbnail = (ImageView) itemView.findViewById(R.id.pcw);
        }
    }
}
