/*
 * Screen for splitting a video and sharing the parts. The add button requests storage permission
 * through PermissionCallback, which opens a single-video picker whose selection handler is
 * MediaSelectedListener. loadVideos reads the files in StatusSaver.splitterDir, sorts them, shows
 * them in the list and switches the add, add-new and share-all buttons. The split counters, views
 * and progressDialog are public because the listener and runnable classes in this package read and
 * reset them.
 */
package app.media.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ResultAdapter;
import app.status.util.StatusSaver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.whats.studio.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import androidx.fragment.app.Fragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import app.status.util.MediaScanCallback;
import app.video.PickerBuilder;
import app.video.PickerLauncher;
import app.video.PickErrorConsumer;
import app.video.MediaType;
import app.video.AlbumType;
import app.video.SelectType;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.gun0912.tedpermission.normal.TedPermission;

public class SplitterFragment extends Fragment {

    /**
     * Mirrors the files in splitterDir: loadVideos refills it and the clear paths empty it. It is
     * null until onCreateView runs.
     */
    public ArrayList<File> videoList;

    public RecyclerView splitRecyclerView;
    public FloatingActionButton addButton, shareAllButton, addVideoButton;
    public LinearLayout emptyLayout;
    /**
     * Handler on the main looper, so that progress callbacks arriving on other threads can update
     * the dialog.
     */
    public Handler mainHandler;

    /**
     * The hosting activity, set in both onCreate and onCreateView; openVideoPicker and
     * ClearVideosListener cast it to Activity.
     */
    public Context context;
    public ProgressDialog progressDialog;
    /**
     * Null until an ad load succeeds, and set back to null when a load fails.
     */
    public InterstitialAd interstitialAd;

    /**
     * Static so that listeners holding only the fragment can open the picker. It sets up a
     * single-video picker with no camera, zoom indicator or duration labels and a drop-down album
     * list. It then requests read storage permission through the Rx TedPermission API;
     * PickerLauncher receives the result and PickErrorConsumer receives any error.
     */
    public static void openVideoPicker(SplitterFragment splitterFragment) {
        MediaSelectedListener onSelectedListener = new MediaSelectedListener(splitterFragment);
        Activity activity = (Activity) splitterFragment.context;
        PickerBuilder pickerBuilder = new PickerBuilder(new WeakReference<>(activity));
        pickerBuilder.showCamera = false;
        pickerBuilder.mediaType = MediaType.VIDEO;
        pickerBuilder.showZoomIndicator = false;
        pickerBuilder.title = "Select Video";
        pickerBuilder.albumType = AlbumType.DROP_DOWN;
        pickerBuilder.showVideoDuration = false;
        pickerBuilder.trimmerHolder = onSelectedListener;
        pickerBuilder.selectType = SelectType.SINGLE;
        // contextRef is weak, so get() returns null if the activity has been collected; in that
        // case no permission request or picker is started.
        Context context = pickerBuilder.contextRef.get();
        if (context != null) {
            com.gun0912.tedpermission.rx2.TedPermission.Builder permissionCallback = com.gun0912.tedpermission.rx2.TedPermission.create();
            permissionCallback.setPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
            permissionCallback.request().subscribe(new PickerLauncher(pickerBuilder, context), new PickErrorConsumer(pickerBuilder));
        }
    }

    /**
     * The load is asynchronous: interstitialAd changes only when a callback arrives, so right
     * after this call it still holds its previous value.
     */
    public final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this.context, this.context.getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                SplitterFragment.this.interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                SplitterFragment.this.interstitialAd = ad;
            }
        });
    }

    /**
     * Split state: segmentEnd is in the same unit the splitter uses; ClearVideosListener
     * restores these defaults.
     */
    public int startOffset = 0;
    /**
     * With startOffset 0 and this default, the first segment spans 0 to 30.
     */
    public int segmentEnd = 30;
    /**
     * It has no initializer, so it starts at 0; ClearVideosListener sets it to 1.
     */
    public int partCount;
    /**
     * SplitProgressListener writes this value into the dialog on every progress callback.
     */
    public int progressValue = 1;
    public boolean hasSplitVideo = false;

    public static final int INITIAL_COUNT = 0;


    /**
     * Rebuilds videoList from splitterDir in File's natural order, which compares path names as
     * text, so part10 sorts before part2. The list is always cleared and made visible first. The
     * adapter, layout manager and buttons change only when at least one file exists, so an empty
     * folder leaves the old adapter attached.
     */
    public final void loadVideos() {
        this.videoList.clear();
        this.emptyLayout.setVisibility(View.GONE);
        this.splitRecyclerView.setVisibility(View.VISIBLE);
        // listFiles returns null when the folder is missing, for example after a clear has deleted
        // it; the list then stays empty.
        File[] listFiles = new File(StatusSaver.splitterDir.getPath()).listFiles();
        if (listFiles != null) {
            for (File file : listFiles) {
                this.videoList.add(file);
            }
            Collections.sort(this.videoList);
            if (this.videoList.size() > 0) {
                ResultAdapter resultAdapter = new ResultAdapter(this.context, this.videoList);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

                this.splitRecyclerView.setLayoutManager(linearLayoutManager);
                this.splitRecyclerView.setAdapter(resultAdapter);
                this.shareAllButton.setVisibility(View.VISIBLE);
                this.addButton.setVisibility(View.GONE);
                this.addVideoButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_splitter, viewGroup, false);
        this.context = getActivity();
        // The initialization result is ignored, and the interstitial request below does not wait
        // for it.
        MobileAds.initialize(this.context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {

            }
        });
        this.addButton = (FloatingActionButton) view.findViewById(R.id.fab);
        this.splitRecyclerView = (RecyclerView) view.findViewById(R.id.splitter_recycleView);
        this.emptyLayout = (LinearLayout) view.findViewById(R.id.activity_main_empty_layout);
        this.shareAllButton = (FloatingActionButton) view.findViewById(R.id.btn_share_all);
        this.mainHandler = new Handler(Looper.getMainLooper());
        // Must exist before onStart calls loadVideos and before any dialog listener clears it.
        this.videoList = new ArrayList<>();
        this.addButton.setVisibility(View.VISIBLE);
        this.emptyLayout.setVisibility(View.VISIBLE);
        this.splitRecyclerView.setVisibility(View.GONE);
        this.addVideoButton = (FloatingActionButton) view.findViewById(R.id.btn_add_new_video);
        loadInterstitialAd();
        StatusSaver.ensureDirectories(this.context);
        // Requests both read and write storage permission; PermissionCallback opens the picker
        // only when the permission is granted.
        this.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionCallback callback = new PermissionCallback(SplitterFragment.this);
                String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
                TedPermission.Builder permissionRequest = TedPermission.create();
                permissionRequest.setPermissionListener(callback);
                permissionRequest.setPermissions(permissions);
                permissionRequest.check();
            }
        });
        this.addVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When parts already exist, the user chooses: No keeps them and opens the picker,
                // Yes deletes them first. With no parts, the picker opens directly.
                if (!SplitterFragment.this.videoList.isEmpty()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SplitterFragment.this.context);
                    builder.setCancelable(true);
                    builder.setTitle(SplitterFragment.this.context.getResources().getString(R.string.app_name));
                    builder.setMessage("Do you want to remove previous videos ?");
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            SplitterFragment.openVideoPicker(SplitterFragment.this);
                        }
                    });
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            SplitterFragment.this.videoList.clear();
                            SplitterFragment.this.shareAllButton.setVisibility(View.GONE);
                            SplitterFragment.this.addButton.setVisibility(View.VISIBLE);
                            // Deletes each file and asks the media scanner to rescan the folder
                            // path so the removed files leave the media index. It then removes the
                            // now empty folder.
                            if (StatusSaver.splitterDir.isDirectory()) {
                                File[] listFiles = StatusSaver.splitterDir.listFiles();
                                for (File file : listFiles) {
                                    file.delete();
                                }
                                Log.e("-->", " >= 14");
                                MediaScannerConnection.scanFile(SplitterFragment.this.context, new String[]{StatusSaver.splitterDir.getAbsolutePath()}, null, MediaScanCallback.INSTANCE);
                                StatusSaver.splitterDir.delete();
                            }
                            // This branch runs only when videoList had items, and loadVideos sets
                            // an adapter whenever it fills the list, so getAdapter returns a value
                            // here.
                            SplitterFragment.this.splitRecyclerView.getAdapter().notifyDataSetChanged();
                            SplitterFragment.openVideoPicker(SplitterFragment.this);
                        }
                    });
                    builder.show();
                    return;
                }
                SplitterFragment.openVideoPicker(SplitterFragment.this);
            }
        });
        this.shareAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends every listed part in one SEND_MULTIPLE intent to a single fixed target
                // package, granting it read access to the content URIs.
                if (SplitterFragment.this.videoList != null) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND_MULTIPLE");
                    intent.setType("video/*");
                    intent.setPackage("com.whatsapp");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    ArrayList<Uri> uris = new ArrayList<>();
                    Iterator<File> video = SplitterFragment.this.videoList.iterator();
                    while (video.hasNext()) {
                        File file = video.next();
                        // Each file becomes a content URI through the FileProvider whose authority
                        // is the package name plus ".provider"; a file outside the provider's
                        // configured paths makes getUriForFile throw IllegalArgumentException.
                        uris.add(FileProvider.getUriForFile(SplitterFragment.this.getContext(), SplitterFragment.this.context.getApplicationContext().getPackageName() + ".provider", file));
                    }

                    intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
                    // startActivity throws ActivityNotFoundException if nothing in the target
                    // package handles the intent.
                    SplitterFragment.this.startActivity(intent);
                }
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // loadVideos always shows the list, so the check below hides it again when no file was
        // found.
        loadVideos();
        if (this.videoList.size() == 0) {
            this.splitRecyclerView.setVisibility(View.GONE);
            this.emptyLayout.setVisibility(View.VISIBLE);
            return;
        }
        this.emptyLayout.setVisibility(View.GONE);
        this.splitRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same as in onStart, except that an empty folder also hides the add-new button, which
        // loadVideos never hides.
        loadVideos();
        if (this.videoList.size() == 0) {
            this.splitRecyclerView.setVisibility(View.GONE);
            this.emptyLayout.setVisibility(View.VISIBLE);
            this.addVideoButton.setVisibility(View.GONE);
            return;
        }
        this.emptyLayout.setVisibility(View.GONE);
        this.splitRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.context = getActivity();
    }
}
