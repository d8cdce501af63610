package app.media.ui;

/**
 * Callback handed to the video picker; it holds the fragment that requested the selection.
 */
public class MediaSelectedListener implements d.a.t.g.a_2 {
    public final SplitterFragment splitter;

    public MediaSelectedListener(SplitterFragment splitterFragment) {
        this.splitter = splitterFragment;
    }

}
