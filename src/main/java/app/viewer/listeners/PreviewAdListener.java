package app.viewer.listeners;

import com.whats.studio.activity.PreviewActivity;

/**
 * Ad form listener whose error callback ignores the error.
 */
public class PreviewAdListener implements c.f.b.b.a.v.c_2 {
    public PreviewAdListener(PreviewActivity activity) {
    }

    @Override
    public void a(c.f.b.b.a.v.b_2 formError) {
    }
}
