package app.influence;

import c.j.t3;

/**
 * Callback that receives one outcome for an influence.
 */
public interface OutcomeListener {
    
    void notifyOutcome(
        String influenceId,
        int influenceType,
        OutcomeEvent channel,
        t3 timestamp
    );
}
