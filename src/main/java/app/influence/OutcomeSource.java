package app.influence;

/**
 * Helper to store outcome source, either direct or indirect
 */
public final class OutcomeSource {
    /**
     * Both bodies are mutable and may be null; toString then prints "null" for that side.
     */
    public OutcomeSourceBody directBody;
    public OutcomeSourceBody indirectBody;

    /**
     * Constructor to initialize OutcomeSource with direct and indirect outcome sources.
     * 
     * @param directBody the direct outcome source.
     * @param indirectBody the indirect outcome source.
     */
    public OutcomeSource(OutcomeSourceBody directBody, OutcomeSourceBody indirectBody) {
        this.directBody = directBody;
        this.indirectBody = indirectBody;
    }

    /**
     * Returns a string representation of the OutcomeSource object.
     * 
     * @return a string showing the direct and indirect bodies.
     */
    @Override
    public String toString() {
        // The label "OSOutcomeSource" is fixed text, so output keeps that prefix whatever this
        // class is called.
        return "OSOutcomeSource{" +
                "directBody=" + directBody +
                ", indirectBody=" + indirectBody +
                '}';
    }
}
