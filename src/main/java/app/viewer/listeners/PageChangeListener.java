/*
 * Holds a FullViewActivity for CustomViewPager page events and declares no members of its own.
 */
package app.viewer.listeners;

import com.whats.studio.CustomViewPager;
import com.whats.studio.activity.FullViewActivity;

public class PageChangeListener implements CustomViewPager.PageListener {
    public final FullViewActivity activity;

    public PageChangeListener(FullViewActivity activity) {
        this.activity = activity;
    }

}
