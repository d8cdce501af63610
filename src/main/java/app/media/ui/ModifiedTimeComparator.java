package app.media.ui;

import java.util.Comparator;

/**
 * Sorts entries newest first by lastModified(); equal values compare as 0, so the order between
 * them is left to the sort.
 */
public class ModifiedTimeComparator implements Comparator {
   public ModifiedTimeComparator(VideoStatusFragment.LoadVideosTask task) {
   }

   @Override
   public int compare(Object first, Object second) {
      DocumentSnapshot left = (DocumentSnapshot)first;
      DocumentSnapshot right = (DocumentSnapshot)second;
      byte result;
      if (left.lastModified() > right.lastModified()) {
         result = -1;
      } else if (left.lastModified() < right.lastModified()) {
         result = 1;
      } else {
         result = 0;
      }

      return result;
   }
}
