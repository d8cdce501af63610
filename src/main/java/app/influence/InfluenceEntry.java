package app.influence;

import androidx.annotation.NonNull;
import com.onesignal.influence.domain.OSInfluenceChannel;

/**
 * Represents a single influence entry, tied to a channel and specific influence ID.
 */
public class InfluenceEntry {
    
    /**
     * The ID of the influence being tracked.
     */
    public final String influenceId;
    
    /**
     * The channel for which the influence is being tracked.
     */
    public final OSInfluenceChannel channel;

    /**
     * Constructs an InfluenceEntry for the specified channel and influence ID.
     * 
     * @param influenceId the ID of the influence.
     * @param channel the channel associated with this influence.
     */
    public InfluenceEntry(@NonNull String influenceId, @NonNull OSInfluenceChannel channel) {
        // Neither argument is checked here; @NonNull only marks the contract, so a null passed
        // anyway is stored as is.
        this.influenceId = influenceId;
        this.channel = channel;
    }
}
