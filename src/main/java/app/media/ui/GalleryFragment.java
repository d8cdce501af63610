/*
 * Shows the saved status files from StatusSaver.statusDir as thumbnails, newest first, with a
 * banner ad. onCreateView binds the views, prepares the app folders and wires pull-to-refresh.
 * Each onResume rebuilds the file list and swaps in a fresh ThumbnailAdapter, toggling the
 * empty-state text.
 */
package app.media.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.ThumbnailAdapter;
import app.status.util.StatusSaver;
import app.viewer.ViewerContract;

import com.google.android.gms.ads.AdView;
import com.whats.studio.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import androidx.fragment.app.Fragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class GalleryFragment extends Fragment implements ViewerContract {

    public static final int INITIAL_COUNT = 0;

    public SwipeRefreshLayout swipeRefresh;

    public TextView emptyView;
    public AdView adView;
    public ThumbnailAdapter adapter;
    public Context context;
    public RecyclerView recyclerView;
    /**
     * Rebuilt from scratch on every loadFiles call; the current adapter holds this same list
     * object.
     */
    public ArrayList<File> files;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_gallery, viewGroup, false);
        this.context = getActivity();
        this.swipeRefresh = view.findViewById(R.id.swiperefresh);
        this.recyclerView = view.findViewById(R.id.rv_fileList);

        this.adView = view.findViewById(R.id.adView);

        this.emptyView = view.findViewById(R.id.tv_NoResult);

        // Runs before onResume, so the folder setup happens before loadFiles first lists
        // statusDir.
        StatusSaver.ensureDirectories(context);
        // On a first creation the adapter is still null here; loadFiles, called from onResume,
        // installs the populated one.
        this.recyclerView.setAdapter(this.adapter);
        this.swipeRefresh.setOnRefreshListener(new PermissionRefreshListener(this));

        MobileAds.initialize(this.context, new AdListenerStub(this));
        this.adView.loadAd(new AdRequest.Builder().build());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFiles();
        // When the shared refreshPending flag is set, the list is loaded a second time and the
        // flag is reset, so the extra load happens on one resume only.
        if (StatusSaver.refreshPending) {
            loadFiles();
            StatusSaver.refreshPending = false;
        }
    }

    public void loadFiles() {
        this.files = new ArrayList<>();

        // listFiles returns null when statusDir is missing or unreadable; the new files list then
        // stays empty, and the old adapter and empty view keep their state.
        File[] listFiles = StatusSaver.statusDir.listFiles();
        if (listFiles != null) {
            // newest first
            Arrays.sort(listFiles, new Comparator<File>() {
                @Override
                public int compare(File file, File file2) {
                    // The arguments are swapped so larger timestamps sort first: a file modified
                    // at 2000 ms comes before one modified at 1000 ms.
                    return Long.compare(file2.lastModified(), file.lastModified());
                }
            });
        }
        if (listFiles != null) {
            for (File file : listFiles) {
                this.files.add(file);
            }
            if (this.files.size() != 0) {
                this.emptyView.setVisibility(View.GONE);
            } else {
                this.emptyView.setVisibility(View.VISIBLE);
            }
            // A new adapter is built on every load, with this fragment passed as its
            // ViewerContract.
            this.adapter = new ThumbnailAdapter(getActivity(), this.files, this);
            this.recyclerView.setAdapter(this.adapter);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.context = getActivity();
    }
}
