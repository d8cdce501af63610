/*
 * Callback contract for reporting an outcome, given an influence ID, an int value, an OutcomeEvent
 * and an OSInfluenceType.
 */
package app.influence;

import com.onesignal.OSInfluenceType;

public interface OutcomeListener {
    
    void notifyOutcome(
        String influenceId,
        int influenceType,
        OutcomeEvent channel,
        OSInfluenceType timestamp
    );
}
