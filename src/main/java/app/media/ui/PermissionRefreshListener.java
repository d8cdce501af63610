package app.media.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Objects;

public class PermissionRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
   public final GalleryFragment fragment;

   public PermissionRefreshListener(GalleryFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onRefresh() {
      GalleryFragment fragment = this.fragment;
      // The local value is unused and has no effect on the request.
      int initialCount = GalleryFragment.INITIAL_COUNT;
      Objects.requireNonNull(fragment);
      ImagePermissionCallback callback = new ImagePermissionCallback(fragment);
      String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
      // ask for storage access; the callback reloads the files once granted
      c.g.b.a_2 permissionRequest = new c.g.b.k.a_2();
      permissionRequest.b = callback;
      permissionRequest.c_4 = permissions;
      // The spinner stops right after the request, before the permission result arrives.
      permissionRequest.a();
      this.fragment.swipeRefresh.setRefreshing(false);
   }
}
