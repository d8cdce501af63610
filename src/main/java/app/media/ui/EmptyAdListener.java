package app.media.ui;

/**
 * Ad callback whose only method does nothing.
 */
public class EmptyAdListener implements c.f.b.b.a.v.c_2 {
    public EmptyAdListener(StatusImageFragment statusImageFragment) {
    }

    @Override
    public void a(c.f.b.b.a.v.b_2 status) {
    }
}
