/*
 * Sets StatusSaver.pageChanged on every ViewPager callback, covering selection, scrolling and
 * scroll-state changes, so any pager movement is seen by the next resume check. The constructor
 * keeps nothing.
 */
package app.media.ui;

import androidx.viewpager.widget.ViewPager;

import app.status.util.StatusSaver;

public class StatusPageChangeListener implements ViewPager.OnPageChangeListener {
    public StatusPageChangeListener(StatusFragment statusFragment) {
    }

    @Override
    public void onPageSelected(int i) {
        // Read and cleared by StatusImageFragment.onResume to skip one reload.
        StatusSaver.pageChanged = true;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        StatusSaver.pageChanged = true;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        StatusSaver.pageChanged = true;
    }
}
