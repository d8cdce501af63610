package app.media.ui;

import java.util.Comparator;

/**
 * Orders items by e() from highest to lowest; equal values compare as 0.
 */
public class DescendingRankComparator implements Comparator {
    public DescendingRankComparator(StatusFragment.LoadStatusTask loadStatusTask) {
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
