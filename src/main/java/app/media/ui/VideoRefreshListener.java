/*
 * On pull-to-refresh in VideoStatusFragment, raises the shared pageChanged flag, empties the
 * statuses and uris, and starts a LoadVideosTask to read the granted folder again.
 */
package app.media.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.status.util.StatusSaver;

import java.util.ArrayList;

public final class VideoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
   public final VideoStatusFragment fragment;

   public VideoRefreshListener(VideoStatusFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onRefresh() {
      StatusSaver.pageChanged = true;
      fragment.statuses = new ArrayList<>();
      // Cleared first because the task appends to uris; without this, each refresh would list
      // every video twice.
      fragment.uris.clear();
      fragment.new LoadVideosTask().execute();
   }
}
