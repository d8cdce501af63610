/*
 * Shows video statuses as a list. URIs come from the constructor or from LoadVideosTask, which
 * lists the first persisted folder grant newest first; loadStatuses keeps the ones ending in .mp4,
 * wraps them as StatusModel items and gives them to a WhatsAppAdapter. Tapping an item opens
 * PreviewActivity with its model. VideoRefreshListener clears uris, sets StatusSaver.pageChanged
 * and runs the task, whose onPostExecute rebuilds the list; onResume reads that flag to skip its
 * own reload while a refresh is pending.
 */
package app.media.ui;

import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.WhatsAppAdapter;
import app.model.StatusModel;
import app.status.util.StatusSaver;

import com.google.android.gms.ads.AdView;
import com.whats.studio.R;
import com.whats.studio.activity.PreviewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class VideoStatusFragment extends Fragment implements WhatsAppAdapter.OnItemSelectedListener {
   public WhatsAppAdapter adapter;
   public AdView adView;
   public Context context;
   public RecyclerView fileList;
   public TextView noResultView;
   public ArrayList<StatusModel> statuses;
   public SwipeRefreshLayout swipeRefresh;
   /**
    * Source of the list: loadStatuses only reads it, LoadVideosTask appends to it and
    * VideoRefreshListener clears it.
    */
   public ArrayList<Uri> uris = new ArrayList<>();

   public VideoStatusFragment() {
   }

   public VideoStatusFragment(ArrayList<Uri> uris) {
      this.uris = uris;
   }

   /**
    * Rebuilds statuses from uris and installs a fresh adapter on every call instead of updating
    * the old one.
    */
   public final void loadStatuses() {
      this.statuses = new ArrayList<>();
      // Below Android Q, statuses stays empty and the adapter and empty message are left as they
      // were.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
         try {
            for(int index = 0; index < this.uris.size(); ++index) {
               Uri uri = this.uris.get(index);
               // A case-sensitive match on the end of the URI string, so a URI ending in .MP4 is
               // not listed.
               if (uri.toString().endsWith(".mp4")) {
                  // The number is the position in uris, not among videos: with uris [a.jpg, b.mp4]
                  // the video is titled WhatsStatus: 2.
                  String title = "WhatsStatus: " + (index + 1);
                  // Path and name come from treating the URI string as a File path; the name is
                  // the text after its last slash.
                  StatusModel status = new StatusModel(title, uri, (new File(uri.toString())).getAbsolutePath(), (new File(uri.toString())).getName());
                  this.statuses.add(status);
               }
            }

            // The empty message shows only when no video matched.
            if (this.statuses.size() != 0) {
               this.noResultView.setVisibility(View.GONE);
            } else {
               this.noResultView.setVisibility(View.VISIBLE);
            }

            this.adapter = new WhatsAppAdapter(this.getActivity(), this.statuses, this);
            this.fileList.setAdapter(this.adapter);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
      View view = inflater.inflate(R.layout.fragment_whatsapp_video, container, false);
      this.swipeRefresh = (SwipeRefreshLayout)view.findViewById(R.id.swiperefresh);
      this.noResultView = (TextView)view.findViewById(R.id.tv_video_NoResult);
      this.fileList = (RecyclerView)view.findViewById(R.id.rv_video_fileList);
      this.adView = (AdView)view.findViewById(R.id.adView);
      // Fills the list straight away from whatever uris the constructor supplied.
      this.loadStatuses();
      // A page the system restored has no uris handed in, so it reads the granted folder again.
      if (savedState != null) new LoadVideosTask().execute();
      this.swipeRefresh.setOnRefreshListener(new VideoRefreshListener(this));
      // The initialization listener does nothing, so the ad request below is sent without waiting
      // for it.
      MobileAds.initialize(this.context, new NoOpAdListener(this));
      this.adView.loadAd(new AdRequest.Builder().build());
      return view;
   }

   @Override
   public void onCreate(Bundle savedState) {
      super.onCreate(savedState);
      this.context = this.getActivity();
   }

   @Override
   public void onItemSelected(StatusModel status) {
      Intent intent = new Intent(this.context, PreviewActivity.class);
      intent.putExtra("StatusModel", status);
      this.context.startActivity(intent);
   }

   @Override
   public void onResume() {
      // flag set by the base fragment's resume callback
      super.onResume();
      // When a refresh has set the static flag, the flag is consumed and the pending task rebuilds
      // the list; otherwise the list is rebuilt here from the current uris.
      if (StatusSaver.pageChanged) {
         StatusSaver.pageChanged = false;
      } else {
         this.loadStatuses();
      }

   }

   // Collects the files of the granted status folder, then reloads the list
   public class LoadVideosTask extends AsyncTask<String, String, String> {

      @Override
      public String doInBackground(String... params) {
         Context context = VideoStatusFragment.this.context;
         List<UriPermission> permissions = context.getContentResolver().getPersistedUriPermissions();
         // Uses only the first persisted grant; with no grant yet there is no folder to list.
         if (permissions.isEmpty()) return null;
         // listFiles returns only the direct children of the granted tree, so files in subfolders
         // are not collected.
         DocumentFile[] documents = DocumentFile.fromTreeUri(context, permissions.get(0).getUri()).listFiles();
         DocumentSnapshot[] entries = new DocumentSnapshot[documents.length];
         for(int index = 0; index < documents.length; ++index) {
            entries[index] = new DocumentSnapshot(documents[index], documents[index].getName(), documents[index].getUri(), documents[index].isDirectory(), documents[index].lastModified());
         }
         // Newest first: modification times 100, 300, 200 come out as 300, 200, 100, and that
         // order also sets the WhatsStatus numbers.
         Arrays.sort(entries, new ModifiedTimeComparator(this));
         for(int index = 0; index < entries.length; ++index) {
            DocumentSnapshot entry = entries[index];
            // Folders and the .nomedia marker are skipped; other files of any type are kept and
            // filtered by loadStatuses later.
            if (entry.isDirectory() || entry.getName().equals(".nomedia")) continue;
            VideoStatusFragment.this.uris.add(entry.getUri());
         }
         return null;
      }

      @Override
      public void onCancelled() {
         super.onCancelled();
         // A cancelled task still stops the spinner and shows whatever uris were collected before
         // it stopped.
         VideoStatusFragment.this.swipeRefresh.setRefreshing(false);
         VideoStatusFragment.this.loadStatuses();
      }

      @Override
      public void onPostExecute(String result) {
         // Runs on the main thread after the background step, so it can stop the spinner and
         // rebuild the list from the grown uris.
         VideoStatusFragment.this.swipeRefresh.setRefreshing(false);
         VideoStatusFragment.this.loadStatuses();
      }

      @Override
      public void onProgressUpdate(String... progress) {
         VideoStatusFragment.this.swipeRefresh.setRefreshing(true);
      }
   }
}
