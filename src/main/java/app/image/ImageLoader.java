/*
 * Glide loads the uri into the view, with a tenth-size thumbnail request and animations turned
 * off.
 */
package app.image;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class ImageLoader {
   public static final void load(ImageView imageView, Uri uri) {
      Glide.with(imageView.getContext()).load(uri).thumbnail(0.1F).dontAnimate().into(imageView);
   }
}
