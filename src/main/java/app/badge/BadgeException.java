package app.badge;

/**
 * Exception thrown when there is an issue with applying or managing a badge.
 * This exception is thrown by the {@link BadgeHandler} implementations.
 */
public class BadgeException extends Exception {
    
    /**
     * Constructs a new BadgeException with the specified detail message.
     *
     * @param message The detail message (which is saved for later retrieval by the `getMessage()` method).
     */
    public BadgeException(String message) {
        // Message-only form, used when there is no underlying exception to chain.
        super(message);
    }

    /**
     * Constructs a new BadgeException with the specified detail message and cause.
     *
     * @param message The detail message (which is saved for later retrieval by the `getMessage()` method).
     * @param e The cause, which is saved for later retrieval by the `getCause()` method.
     */
    public BadgeException(String message, Exception e) {
        // Keeps the original exception as the cause so its stack trace survives being wrapped.
        super(message, e);
    }
}
