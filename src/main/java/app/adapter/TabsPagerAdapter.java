/*
 * Supplies three tabs: the splitter, status and gallery fragments. Titles come from the string
 * resources in TAB_TITLES, and the page count is that array's length, so the titles and the cases
 * in getItem must stay in step.
 */
package app.adapter;

import android.content.Context;

import app.media.ui.GalleryFragment;
import app.media.ui.SplitterFragment;
import app.media.ui.StatusFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.whats.studio.R;

public class TabsPagerAdapter extends FragmentPagerAdapter {

    public final Context context;

    /**
     * The order here must match the switch in getItem; adding a tab means adding both a title and
     * a case.
     */
    public static final int[] TAB_TITLES = new int[]{R.string.tab_text_1, R.string.tab_text_2, R.string.tab_text_3};

    public TabsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position){
            case 0: return new SplitterFragment();
            case 1: return new StatusFragment();
            case 2: return new GalleryFragment();
        }
        // Positions outside 0 to 2 return no fragment; getCount() keeps the count at three.
        return null;
    }

    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position must be within TAB_TITLES, or indexing throws
        // ArrayIndexOutOfBoundsException.
        return context.getResources().getString(TAB_TITLES[position]);
    }
}
