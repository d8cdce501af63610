/*
 * Pages through a list of media files, building each page from a layout with a zoomable photo
 * view, a video view, and play, share and delete buttons. Glide draws each file into the photo
 * view. Files ending in ".mp4" show a play button that swaps the photo for the video view. Delete
 * removes the file from disk and then asks the owning FullViewActivity to drop that page. Every
 * page is rebuilt on a data change, so the position each page's listeners capture follows the
 * list's current order.
 */
package app.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import app.status.util.StatusSaver;

import com.github.chrisbanes.photoview.PhotoView;
import com.whats.studio.R;
import com.whats.studio.activity.FullViewActivity;

import java.io.File;
import java.util.ArrayList;
import androidx.viewpager.widget.PagerAdapter;
import com.bumptech.glide.Glide;

public class FullViewPagerAdapter extends PagerAdapter {

    public Context context;
    public ArrayList<File> files;
    public LayoutInflater inflater;
    public FullViewActivity activity;

    public FullViewPagerAdapter(Context context, ArrayList<File> files, FullViewActivity activity) {
        this.context = context;
        this.files = files;
        this.activity = activity;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // no page keeps its position, so every page is rebuilt on a data change
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // The layout is inflated unattached, added to the container by hand, and returned, because
        // isViewFromObject matches pages by that same view and destroyItem removes it.
        View layout = inflater.inflate(R.layout.slidingimages_layout, container, false);

        PhotoView photoView = layout.findViewById(R.id.im_fullViewImage);
        ImageView play = layout.findViewById(R.id.im_vpPlay);
        ImageView share = layout.findViewById(R.id.im_share);
        ImageView delete = layout.findViewById(R.id.im_delete);
        VideoView videoView = layout.findViewById(R.id.videoView);

        Glide.with(context)
                .load(files.get(position).getPath())
                .into(photoView);

        container.addView(layout, 0);

        // The extension runs from the last dot, e.g. "part.one.mp4" gives ".mp4"; a name with no
        // dot makes substring(-1) throw, and the test is case-sensitive, so ".MP4" is treated as
        // an image.
        String extension = files.get(position).getName().substring(files.get(position).getName().lastIndexOf("."));
        if (extension.equals(".mp4")) {
            photoView.setZoomable(false);

            play.setVisibility(View.VISIBLE);
        }
        else {

            play.setVisibility(View.GONE);
        }
        // The listener is attached on every page, but the button is only visible for .mp4 files.
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoView.setVisibility(View.GONE);
                play.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);

                Uri videoUri = Uri.parse(files.get(position).getAbsolutePath());
                MediaController mediaController = new MediaController(context);
                videoView.setMediaController(mediaController);
                videoView.setVideoURI(videoUri);
                videoView.start();
                videoView.requestFocus();
                // When playback ends, only the play button comes back; the video view stays shown,
                // and tapping play again restarts the file.
                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        play.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file is deleted from disk first, and the activity is told only if the delete
                // succeeds, so a failed delete leaves the page in place.
                if (files.get(position).delete()) {

                    activity.deleteImage(position);
                }
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is worked out again at click time from the same position, to choose
                // between sharing as video or as image.
                String extension = files.get(position).getName().substring(files.get(position).getName().lastIndexOf("."));
                if (extension.equals(".mp4")) {

                    StatusSaver.shareVideo(context,files.get(position).getPath());
                }
                else {

                    StatusSaver.shareImage(context, files.get(position).getPath());
                }
            }
        });

        return layout;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

}
