package app.influence;

/**
 * One side, direct or indirect, of an {@link OutcomeSource}.
 */
public class OutcomeSourceBody {
}
