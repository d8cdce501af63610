package app.media.ui;

public class VideoAdListener implements c.f.b.b.a.v.c_2 {
   /**
    * Ad initialization listener whose callback ignores the status.
    */
   public VideoAdListener(LegacyVideoFragment fragment) {
   }

   @Override
   public void a(c.f.b.b.a.v.b_2 status) {
   }
}
