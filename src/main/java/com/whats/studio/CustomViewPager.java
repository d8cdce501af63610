package com.whats.studio;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The full-screen viewer's pager.
 */
public class CustomViewPager extends ViewPager {

    /** A page change listener that only overrides the callbacks it needs. */
    public interface PageListener extends ViewPager.OnPageChangeListener {
        /**
         * Empty defaults let an implementation override only the callbacks it needs.
         */
        @Override
        default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        default void onPageSelected(int position) {
        }

        @Override
        default void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Inflating the view from a layout calls this two-argument constructor.
     */
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
