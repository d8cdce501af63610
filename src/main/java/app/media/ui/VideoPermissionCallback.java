package app.media.ui;

import android.widget.Toast;

import java.util.List;

public class VideoPermissionCallback implements c.g.b.b_2 {
   public final LegacyVideoFragment fragment;

   public VideoPermissionCallback(LegacyVideoFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void a() {
      LegacyVideoFragment fragment = this.fragment;
      // The local value is unused; granting just reloads the list from the status folder.
      int sort = LegacyVideoFragment.defaultSort;
      fragment.loadStatuses();
   }

   @Override
   public void b(List<String> deniedPermissions) {
      // Any denial only shows a short toast; nothing reloads.
      Toast.makeText(this.fragment.context, "Need permission", Toast.LENGTH_SHORT).show();
   }
}
