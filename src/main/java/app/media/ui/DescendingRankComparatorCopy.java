/*
 * Sorts DocumentSnapshot items newest first by comparing their lastModified() values; any other
 * object type makes the cast throw ClassCastException.
 */
package app.media.ui;

import java.util.Comparator;

/**
 * Same descending order by lastModified() as DescendingRankComparator.
 */
public class DescendingRankComparatorCopy implements Comparator {
    public DescendingRankComparatorCopy(ImageStatusFragment.LoadImagesTask loadImagesTask) {
    }

    @Override
    public int compare(Object obj, Object obj2) {
        DocumentSnapshot first = (DocumentSnapshot) obj;
        DocumentSnapshot second = (DocumentSnapshot) obj2;
        // Example: 500 against 300 returns -1, so the item with 500 comes first.
        if (first.lastModified() > second.lastModified()) {
            return -1;
        }
        return first.lastModified() < second.lastModified() ? 1 : 0;
    }
}
