package app.media.ui;

import java.util.Comparator;

/**
 * Same descending order by e() as DescendingRankComparator.
 */
public class DescendingRankComparatorCopy implements Comparator {
    public DescendingRankComparatorCopy(ImageStatusFragment.LoadImagesTask loadImagesTask) {
    }

    @Override
    public int compare(Object obj, Object obj2) {
        b.m.a.a_2 first = (b.m.a.a_2) obj;
        b.m.a.a_2 second = (b.m.a.a_2) obj2;
        if (first.e() > second.e()) {
            return -1;
        }
        return first.e() < second.e() ? 1 : 0;
    }
}
