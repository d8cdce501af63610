/*
 * Orders files by last-modified time, oldest first, for the sort that ResultAdapter runs when it
 * binds a row.
 */
package app.adapter;

import java.io.File;
import java.util.Comparator;

public class FileDateComparator implements Comparator {
    public FileDateComparator(ResultAdapter adapter) {}

    @Override
    public int compare(Object o, Object o2) {
        return Long.compare(((File)o).lastModified(),  ((File)o2).lastModified());
    }
}
