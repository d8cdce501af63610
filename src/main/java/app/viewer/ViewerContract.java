/*
 * Empty interface that gives implementers no methods to provide.
 */
package app.viewer;

public interface ViewerContract {
}
