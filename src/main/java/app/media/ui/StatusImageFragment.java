/*
 * Lists WhatsApp status images from external storage in a RecyclerView, newest first, and opens
 * PreviewActivity for a tapped item. onCreate saves the activity as context before onCreateView
 * builds the views and calls loadStatuses, which rebuilds statusItems and a fresh WhatsAppAdapter
 * on every call. The list reloads on swipe-to-refresh, once a storage permission check passes, and
 * on each resume. The one exception is the first resume after a pager move has set
 * StatusSaver.pageChanged. A banner ad is requested when the view is created.
 */
package app.media.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdView;
import com.whats.studio.R;
import com.whats.studio.activity.PreviewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import app.adapter.WhatsAppAdapter;
import app.model.StatusModel;
import app.status.util.StatusSaver;
import androidx.fragment.app.Fragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class StatusImageFragment extends Fragment implements WhatsAppAdapter.OnItemSelectedListener {
    public static final int INITIAL_INDEX = 0;
    public Context context;
    /**
     * This is the raw listFiles result for the statuses folder, sorted newest first; listFiles
     * returns null when the folder is missing or cannot be read.
     */
    public File[] statusFiles;
    public WhatsAppAdapter adapter;
    public ArrayList<StatusModel> statusItems;

    public AdView adView;

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public TextView noResultText;



    public StatusImageFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_whatsapp_image, viewGroup, false);
        this.swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.image_swiperefresh);
        this.noResultText = (TextView) view.findViewById(R.id.tv_image_NoResult);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.rv_fileList);
        this.adView = (AdView) view.findViewById(R.id.adView);
        this.statusItems = new ArrayList<>();
        loadStatuses();
        this.swipeRefresh.setOnRefreshListener(new StatusRefreshListener(this));
        // context was set in onCreate, which runs before onCreateView.
        MobileAds.initialize(this.context, new EmptyAdListener(this));
        this.adView.loadAd(new AdRequest.Builder().build());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only one resume is skipped per flag, because the flag is cleared here; later resumes
        // reload again.
        if (StatusSaver.pageChanged) {
            StatusSaver.pageChanged = false;
        } else {
            loadStatuses();
        }
    }


    public final void loadStatuses() {
        this.statusItems = new ArrayList<>();
        // If listFiles returned null, Arrays.sort throws inside the try and the catch prints it.
        // The list then stays empty, so the no-result text shows.
        this.statusFiles = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses").listFiles();
        try {
            // Newest statuses first
            Arrays.sort(this.statusFiles, new Comparator<File>() {
                @Override
                public int compare(File file1, File file2) {
                    if (file1.lastModified() > file2.lastModified()) {
                        return -1;
                    }
                    return file1.lastModified() < file2.lastModified() ? 1 : 0;
                }
            });
            // i counts over all files, not just images, so a title keeps the file's place in the
            // sorted array. If the third file is the first image, its title ends in 3.
            for (int i = 0; i < this.statusFiles.length; i++) {
                File file = this.statusFiles[i];
                // The suffix test is case-sensitive, so only names ending exactly in .png or .jpg
                // are listed.
                if (Uri.fromFile(file).toString().endsWith(".png") || Uri.fromFile(file).toString().endsWith(".jpg")) {

                    this.statusItems.add(new StatusModel("WhatsStatus: " + (i + 1), Uri.fromFile(file), this.statusFiles[i].getAbsolutePath(), file.getName()));
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // The text shows only when nothing was found.
        this.noResultText.setVisibility(this.statusItems.size() != 0 ? View.GONE : View.VISIBLE);
        // A new adapter replaces the old one on each load instead of being notified of changes,
        // and this fragment receives its item selections.
        this.adapter = new WhatsAppAdapter(this.getActivity(), this.statusItems, this);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.context = this.getActivity();
    }


    @Override
    public void onItemSelected(StatusModel statusModel) {
        // The whole StatusModel travels as a Parcelable extra under the key StatusModel.
        Intent intent = new Intent(this.context, PreviewActivity.class);
        intent.putExtra("StatusModel", statusModel);
        this.context.startActivity(intent);
    }
}
