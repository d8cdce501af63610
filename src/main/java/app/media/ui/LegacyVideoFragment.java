/*
 * Lists status videos read straight from the status folder on external storage with java.io.File,
 * newest first, through a WhatsAppAdapter; tapping an item opens PreviewActivity with its
 * StatusModel. Pull-to-refresh goes through VideoRefreshPermissionListener, which requests storage
 * permission; when it is granted, VideoPermissionCallback reloads the list. The list is also
 * loaded when the view is created and on each resume, unless the shared StatusSaver.pageChanged
 * flag is set.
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

import app.adapter.WhatsAppAdapter;
import app.model.StatusModel;
import app.status.util.StatusSaver;

import com.google.android.gms.ads.AdView;
import com.whats.studio.R;
import com.whats.studio.activity.PreviewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import androidx.fragment.app.Fragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class LegacyVideoFragment extends Fragment implements WhatsAppAdapter.OnItemSelectedListener {
   public static final int defaultSort = 0;
   public WhatsAppAdapter adapter;
   public AdView adView;
   public Context context;
   public RecyclerView fileList;
   public TextView noResultView;
   public File[] statusFiles;
   public ArrayList<StatusModel> statuses;
   public SwipeRefreshLayout swipeRefresh;

   public final void loadStatuses() {
      this.statuses = new ArrayList<>();
      // listFiles returns null when the folder is missing or unreadable. The sort then throws, the
      // catch absorbs it, and the empty message is shown.
      this.statusFiles = (new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses")).listFiles();

      int index;
      try {
         // newest files first
         Arrays.sort(this.statusFiles, new Comparator<File>() {
            @Override
            public int compare(File first, File second) {
               byte result;
               // Equal times give 0, so modification times 300, 100, 300 sort to 300, 300, 100,
               // with the two equal files kept in either order.
               long firstModified = first.lastModified();
               long secondModified = second.lastModified();
               if (firstModified > secondModified) {
                  result = -1;
               } else if (first.lastModified() < second.lastModified()) {
                  result = 1;
               } else {
                  result = 0;
               }

               return result;
            }
         });

         for(index = 0; index < this.statusFiles.length; ++index) {
            File file = this.statusFiles[index];
            // A case-sensitive test on the file URI, so a file ending in .MP4 is left out.
            if (Uri.fromFile(file).toString().endsWith(".mp4")) {
               // The number is the position among all sorted files: with files [x.jpg, y.mp4] the
               // video is titled WhatsStatus: 2.
               String title = "WhatsStatus: " + (index + 1);
               StatusModel status = new StatusModel(title, Uri.fromFile(file), this.statusFiles[index].getAbsolutePath(), file.getName());
               this.statuses.add(status);
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Sits outside the try, so the empty message and a new adapter are still set after a failed
      // read.
      if (this.statuses.size() != 0) {
         this.noResultView.setVisibility(View.GONE);
      } else {
         this.noResultView.setVisibility(View.VISIBLE);
      }

      this.adapter = new WhatsAppAdapter(this.getActivity(), this.statuses, this);
      this.fileList.setAdapter(this.adapter);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
      View view = inflater.inflate(R.layout.fragment_whatsapp_video, container, false);
      this.swipeRefresh = (SwipeRefreshLayout)view.findViewById(R.id.swiperefresh);
      this.noResultView = (TextView)view.findViewById(R.id.tv_video_NoResult);
      this.fileList = (RecyclerView)view.findViewById(R.id.rv_video_fileList);
      this.adView = (AdView)view.findViewById(R.id.adView);
      this.statuses = new ArrayList<>();
      this.loadStatuses();
      // A pull asks for storage permission again, and the list is only reloaded when that request
      // is granted.
      this.swipeRefresh.setOnRefreshListener(new VideoRefreshPermissionListener(this));
      // The ad request below does not wait for this initialization callback, which does nothing.
      MobileAds.initialize(this.context, new VideoAdListener(this));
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
      // The flag is static, and the image and video refresh listeners set it, so a refresh there
      // makes this fragment skip one reload and clear the flag.
      if (StatusSaver.pageChanged) {
         StatusSaver.pageChanged = false;
      } else {
         this.loadStatuses();
      }

   }
}
