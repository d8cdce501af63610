/*
 * Two checks of small parts: the data binding of the permission sheet wraps an inflated layout as
 * expected, and the image loader puts a decoded bitmap into an ImageView for a file URI.
 */
package com.whats.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.databinding.PermissionBinding;
import app.image.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmallPiecesTest extends AppTest {

    @Test
    public void thePermissionSheetBindsItsRootAndAllowButton() {
        View root = LayoutInflater.from(app()).inflate(R.layout.dialog_whatsapp_permission, null);
        // The binding is built straight over the inflated root, with null as its first argument.
        PermissionBinding binding = new PermissionBinding(null, root);
        assertSame(root, binding.rootLayout);
        // The binding stores itself under the data binding tag id and leaves the view's plain tag
        // empty.
        assertSame(binding, root.getTag(R.id.dataBinding));
        assertNull(root.getTag());
        assertFalse(binding.hasPendingBindings());
    }

    @Test
    public void imageLoaderShowsTheImageAtAUri() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ImageView view = new ImageView(activity);
        activity.setContentView(view);
        // The path is relative to the working directory, so the test must run from the module
        // folder that holds src/main/res.
        ImageLoader.load(view, Uri.fromFile(new File("src/main/res/drawable/logo_transparent.png").getAbsoluteFile()));
        // Loading finishes asynchronously, so the test waits for a drawable before reading a
        // pixel.
        await(() -> view.getDrawable() != null);
        assertEquals(0xFF25D366, ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0));
    }
}
