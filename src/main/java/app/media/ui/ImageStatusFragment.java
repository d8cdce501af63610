/*
 * Shows image statuses as a list. URIs come from the constructor or from LoadImagesTask, which
 * reads the first persisted folder grant; loadStatuses keeps the .png and .jpg ones, wraps them as
 * StatusModel items and gives them to a WhatsAppAdapter. Tapping an item opens PreviewActivity
 * with its model. Pull-to-refresh goes through ImageRefreshListener, which clears uris and runs
 * the task. The task appends files in the background and rebuilds the list in onPostExecute, and
 * the static StatusSaver.pageChanged flag tells onResume whether to leave the reload to that task.
 */
package app.media.ui;

import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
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

public class ImageStatusFragment extends Fragment implements WhatsAppAdapter.OnItemSelectedListener {
   public WhatsAppAdapter adapter;
   public AdView adView;
   public Context context;
   public RecyclerView fileList;
   public TextView noResultView;
   public ArrayList<StatusModel> statuses;
   public SwipeRefreshLayout swipeRefresh;
   /**
    * Source of the list: loadStatuses only reads it, LoadImagesTask appends to it and
    * ImageRefreshListener clears it.
    */
   public ArrayList<Uri> uris = new ArrayList<>();

   public ImageStatusFragment() {
   }

   public ImageStatusFragment(ArrayList<Uri> uris) {
      this.uris = uris;
   }

   /**
    * Rebuilds statuses from uris and installs a fresh adapter on every call instead of updating
    * the old one.
    */
   public final void loadStatuses() {
      this.statuses = new ArrayList<>();
      // Below Android Q nothing happens beyond the reset: statuses stays empty, and the adapter
      // and empty message are left untouched.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
         try {
            for(int index = 0; index < this.uris.size(); ++index) {
               Uri uri = this.uris.get(index);
               // The test is a case-sensitive match on the end of the whole URI string, so a URI
               // ending in .JPG or .jpeg is skipped.
               if (uri.toString().endsWith(".png") || uri.toString().endsWith(".jpg")) {
                  // The number is the position in uris, not among matches: with uris [a.mp4,
                  // b.jpg] the image is titled WhatsStatus: 2.
                  String title = "WhatsStatus: " + (index + 1);
                  // Path and name come from treating the URI string as a File path; the name is
                  // the text after its last slash.
                  StatusModel status = new StatusModel(title, uri, (new File(uri.toString())).getAbsolutePath(), (new File(uri.toString())).getName());
                  this.statuses.add(status);
               }
            }

            // The empty message shows only when no image matched.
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
      View view = inflater.inflate(R.layout.fragment_whatsapp_image, container, false);
      this.swipeRefresh = (SwipeRefreshLayout)view.findViewById(R.id.image_swiperefresh);
      this.noResultView = (TextView)view.findViewById(R.id.tv_image_NoResult);
      this.fileList = (RecyclerView)view.findViewById(R.id.rv_fileList);
      this.adView = (AdView)view.findViewById(R.id.adView);
      // Fills the list straight away from whatever uris the constructor supplied.
      this.loadStatuses();
      // A page the system restored has no uris handed in, so it reads the granted folder again.
      if (savedState != null) new LoadImagesTask().execute();
      this.swipeRefresh.setOnRefreshListener(new ImageRefreshListener(this));
      // The initialization listener does nothing, so the ad request below is sent without waiting
      // for initialization to finish.
      MobileAds.initialize(this.context, new EmptyAdListenerAlt(this));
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
      Log.d("Status", "onImageResume");
      // flag set by the base fragment's resume callback
      super.onResume();
      // StatusSaver.pageChanged is static, and ImageRefreshListener sets it. When it is set, the
      // flag is consumed and the pending task rebuilds the list; on any other resume the list is
      // rebuilt here from the current uris.
      if (StatusSaver.pageChanged) {
         Log.d("Status", "true");
         StatusSaver.pageChanged = false;
      } else {
         this.loadStatuses();
         Log.d("Status", "false");
      }

   }

   // Collects the files of the granted status folder, then reloads the list
   public class LoadImagesTask extends AsyncTask<String, String, String> {
      @Override
      public String doInBackground(String... params) {
         Log.d("Status", "inImageFragment");
         Context context = ImageStatusFragment.this.context;
         List<UriPermission> permissions = context.getContentResolver().getPersistedUriPermissions();
         // Reads only the first persisted grant; with no grant yet there is no folder to list.
         if (permissions.isEmpty()) return null;
         // listFiles returns only the direct children of the granted tree, so files in subfolders
         // are never collected.
         DocumentFile[] documents = DocumentFile.fromTreeUri(context, permissions.get(0).getUri()).listFiles();
         DocumentSnapshot[] entries = new DocumentSnapshot[documents.length];

         for(int index = 0; index < documents.length; ++index) {
            // Reads each document's name, uri, folder flag and modification time once and keeps
            // them in a snapshot for sorting and filtering.
            entries[index] = new DocumentSnapshot(documents[index], documents[index].getName(), documents[index].getUri(), documents[index].isDirectory(), documents[index].lastModified());
         }

         // This order becomes the order of uris and therefore also decides the WhatsStatus numbers
         // in the titles.
         Arrays.sort(entries, new DescendingRankComparatorCopy(this));

         for(int index = 0; index < entries.length; ++index) {
            DocumentSnapshot entry = entries[index];
            // Any file type is kept here; loadStatuses later narrows the list to images by
            // extension.
            if (!entry.isDirectory() && !entry.getName().equals(".nomedia")) {
               ImageStatusFragment.this.uris.add(entry.getUri());
            }
         }

         return null;
      }

      @Override
      public void onCancelled() {
         super.onCancelled();
         // A cancelled task still stops the spinner and shows whatever uris were collected before
         // it stopped.
         ImageStatusFragment.this.swipeRefresh.setRefreshing(false);
         ImageStatusFragment.this.loadStatuses();
      }

      @Override
      public void onPostExecute(String result) {
         // Runs on the main thread after the background step, so it can safely stop the spinner
         // and rebuild the list from the grown uris.
         ImageStatusFragment.this.swipeRefresh.setRefreshing(false);
         ImageStatusFragment.this.loadStatuses();
      }

      @Override
      public void onProgressUpdate(String... progress) {
         ImageStatusFragment.this.swipeRefresh.setRefreshing(true);
      }
   }
}
