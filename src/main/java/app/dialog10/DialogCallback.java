/*
 * Declares an empty interface with no methods, so implementing it adds no obligations.
 */
package app.dialog10;

public interface DialogCallback {
}
