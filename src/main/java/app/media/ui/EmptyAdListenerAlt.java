package app.media.ui;

public class EmptyAdListenerAlt implements c.f.b.b.a.v.c_2 {
    public EmptyAdListenerAlt(ImageStatusFragment imageStatusFragment) {
    }

    @Override
    public void a(c.f.b.b.a.v.b_2 status) {
    }
}
