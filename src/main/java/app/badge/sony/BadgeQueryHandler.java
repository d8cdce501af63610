package app.badge.sony;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

import com.onesignal.shortcutbadger.impl.SonyHomeBadger;

/**
 * Badge query handler for Sony badging, which is handled asynchronously.
 */
public class BadgeQueryHandler extends AsyncQueryHandler {

    /**
     * Constructor for BadgeQueryHandler.
     * 
     * @param homeBadger The SonyHomeBadger instance that creates this handler.
     * @param contentResolver The ContentResolver used to interact with the system's content.
     */
    public BadgeQueryHandler(SonyHomeBadger homeBadger, ContentResolver contentResolver) {
        // The homeBadger argument is not stored; only the resolver reaches the superclass.
        super(contentResolver); // Initialize the AsyncQueryHandler with the provided ContentResolver.
    }
}
