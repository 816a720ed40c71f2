/*
 * Declares one no-argument release method for implementers to supply.
 */
package app.callback10;

public interface Releasable {

	void release();

}
