package app.image;

import android.net.Uri;
import android.widget.ImageView;

import c.d.a.b_2;
import c.d.a.h_2;
import c.d.a.m.w.g.i_2;

public final class ImageLoader {
   public static final void load(ImageView imageView, Uri uri) {
      // The request uses the view's own context rather than a stored one.
      c.d.a.q.a_2 request = b_2.e(imageView.getContext()).m(uri).D(0.1F);
      ((h_2) request.l(i_2.b, Boolean.TRUE)).z(imageView);
   }
}
