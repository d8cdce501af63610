package app.media.ui;

public class AdListenerStub implements c.f.b.b.a.v.c_2 {
   /**
    * Ad initialization listener whose callback ignores the status.
    */
   public AdListenerStub(GalleryFragment fragment) {
   }

   @Override
   public void a(c.f.b.b.a.v.b_2 status) {
   }
}
