package app.badge;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/**
 * Implementation should apply a badge to a component name (likely for a launcher icon)
 * It should throw a {@link BadgeException} with a message if anything goes wrong.
 * You can get a list of packages this handler targets via
 * {@link  BadgeHandler#getPackageNames()}
 */
public interface BadgeHandler {
    /**
     * Applies a badge to the specified component with a given count. 
     * Throws a {@link BadgeException} if an error occurs.
     * 
     * @param context the context in which the badge should be applied.
     * @param mainActivityComponent the component (e.g., main activity) to which the badge should be applied.
     * @param badgeCount the number to display on the badge.
     * @throws BadgeException if applying the badge fails.
     */
    void applyBadge(Context context, ComponentName mainActivityComponent, int badgeCount) throws BadgeException;

    /**
     * Returns a list of package names that this handler targets for badging.
     * 
     * @return a list of package names.
     */
    List<String> getPackageNames();
}
