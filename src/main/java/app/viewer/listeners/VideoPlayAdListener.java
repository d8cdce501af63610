package app.viewer.listeners;

import com.whats.studio.activity.VideoPlayActivity;

/**
 * Ad form listener whose error callback ignores the error.
 */
public class VideoPlayAdListener implements c.f.b.b.a.v.c_2 {
    public VideoPlayAdListener(VideoPlayActivity activity) {
    }

    @Override
    public void a(c.f.b.b.a.v.b_2 formError) {
    }
}
