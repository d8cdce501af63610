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
        DocumentSnapshot first = (DocumentSnapshot) obj;
        DocumentSnapshot second = (DocumentSnapshot) obj2;
        if (first.e() > second.e()) {
            return -1;
        }
        return first.e() < second.e() ? 1 : 0;
    }
}
