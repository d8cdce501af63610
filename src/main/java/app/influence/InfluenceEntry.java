package app.influence;

import androidx.annotation.NonNull;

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
    public final c.j.s5.c.b_2 channel;

    /**
     * Constructs an InfluenceEntry for the specified channel and influence ID.
     * 
     * @param influenceId the ID of the influence.
     * @param channel the channel associated with this influence.
     */
    public InfluenceEntry(@NonNull String influenceId, @NonNull c.j.s5.c.b_2 channel) {
        // Neither argument is checked here; @NonNull only marks the contract, so a null passed
        // anyway is stored as is.
        this.influenceId = influenceId;
        this.channel = channel;
    }
}
