package app.adapter;

import android.content.Context;

import app.media.ui.GalleryFragment;
import app.media.ui.SplitterFragment;
import app.media.ui.StatusFragment;

import b.p.b.f0;
import b.p.b.k0;
import b.p.b.m;

import com.whats.studio.R;

public class TabsPagerAdapter extends k0 {

    public final Context context;

    public static final int[] TAB_TITLES = new int[]{R.string.tab_text_1, R.string.tab_text_2, R.string.tab_text_3};

    public TabsPagerAdapter(Context context, f0 fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public m l(int position) {
        // Positions must match TAB_TITLES order: splitter, status, gallery.
        switch (position){
            case 0: return new SplitterFragment();
            case 1: return new StatusFragment();
            case 2: return new GalleryFragment();
        }
        // Positions outside 0 to 2 return no fragment; c() keeps the count at three.
        return null;
    }

    @Override
    public int c() {
        return TAB_TITLES.length;
    }

    @Override
    public CharSequence e(int position) {
        // position must lie within TAB_TITLES, or the lookup throws.
        return context.getResources().getString(TAB_TITLES[position]);
    }
}
