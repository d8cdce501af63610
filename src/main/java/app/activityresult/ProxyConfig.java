package app.activityresult;

/**
 * Configuration passed to {@link ActivityResultRequester}; it carries no state.
 */
public class ProxyConfig {

    /**
     * No fields, so every instance is interchangeable.
     */
    public ProxyConfig() {}
}
