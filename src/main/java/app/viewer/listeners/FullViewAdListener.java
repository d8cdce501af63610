package app.viewer.listeners;

import com.whats.studio.activity.FullViewActivity;

/**
 * Ad form listener whose error callback ignores the error.
 */
public class FullViewAdListener implements c.f.b.b.a.v.c_2 {
    public FullViewAdListener(FullViewActivity activity) {
    }

    @Override
    public void a(c.f.b.b.a.v.b_2 formError) {
    }
}
