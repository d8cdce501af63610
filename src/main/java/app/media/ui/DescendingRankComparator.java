package app.media.ui;

import java.util.Comparator;

/**
 * Orders items by lastModified() from highest to lowest; equal values compare as 0.
 */
public class DescendingRankComparator implements Comparator {
    public DescendingRankComparator(StatusFragment.LoadStatusTask loadStatusTask) {
    }

    @Override
    public int compare(Object obj, Object obj2) {
        DocumentSnapshot first = (DocumentSnapshot) obj;
        DocumentSnapshot second = (DocumentSnapshot) obj2;
        if (first.lastModified() > second.lastModified()) {
            return -1;
        }
        return first.lastModified() < second.lastModified() ? 1 : 0;
    }
}
