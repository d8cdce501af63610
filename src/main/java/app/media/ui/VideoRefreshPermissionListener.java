package app.media.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Objects;

public class VideoRefreshPermissionListener implements SwipeRefreshLayout.OnRefreshListener {
   public final LegacyVideoFragment fragment;

   public VideoRefreshPermissionListener(LegacyVideoFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onRefresh() {
      LegacyVideoFragment fragment = this.fragment;
      // The local value is unused and has no effect on the request.
      int sort = LegacyVideoFragment.defaultSort;
      Objects.requireNonNull(fragment);
      VideoPermissionCallback callback = new VideoPermissionCallback(fragment);
      String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
      // ask for storage access; the callback reloads the files once granted
      c.g.b.a_2 permissionRequest = new c.g.b.k.a_2();
      permissionRequest.b = callback;
      permissionRequest.c_4 = permissions;
      // Stops the spinner at once; the reload happens only when the callback reports a grant.
      permissionRequest.a();
      this.fragment.swipeRefresh.setRefreshing(false);
   }
}
