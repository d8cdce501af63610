package app.media.ui;

/**
 * Ad initialization listener whose callback deliberately ignores the status.
 */
public class NoOpAdListener implements c.f.b.b.a.v.c_2 {
   public NoOpAdListener(VideoStatusFragment fragment) {
   }

   @Override
   public void a(c.f.b.b.a.v.b_2 status) {
   }
}
