/*
 * On pull-to-refresh in ImageStatusFragment, raises the shared pageChanged flag, empties the
 * statuses and uris, and starts a LoadImagesTask to read the granted folder again.
 */
package app.media.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.status.util.StatusSaver;

import java.util.ArrayList;

public final class ImageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
   public final ImageStatusFragment fragment;

   public ImageRefreshListener(ImageStatusFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onRefresh() {
      StatusSaver.pageChanged = true;
      fragment.statuses = new ArrayList<>();
      // Cleared first because the task appends to uris; without this, each refresh would add every
      // file a second time.
      fragment.uris.clear();
      fragment.new LoadImagesTask().execute();
   }
}
