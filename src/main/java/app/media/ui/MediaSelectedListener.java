/*
 * Holds a splitter reference and serves as the picker's TrimmerHolder; it declares no methods of
 * its own.
 */
package app.media.ui;
import app.video.listener.TrimmerHolder;

public class MediaSelectedListener implements TrimmerHolder {
    public final SplitterFragment splitter;

    public MediaSelectedListener(SplitterFragment splitterFragment) {
        this.splitter = splitterFragment;
    }

}
