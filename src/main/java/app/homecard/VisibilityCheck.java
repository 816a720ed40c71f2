/*
 * Single-method contract that reports through isReady whether something is ready.
 */
package app.homecard;

public interface VisibilityCheck {
    boolean isReady();
}
