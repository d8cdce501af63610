package app.video.listener;

/**
 * Holds the screen that asked for the pick; the picker's result is handed back through it.
 */
public interface TrimmerHolder {
}
