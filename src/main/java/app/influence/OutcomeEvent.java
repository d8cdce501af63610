package app.influence;

/**
 * An outcome reported to an {@link OutcomeListener}.
 */
public class OutcomeEvent {
}
