/*
 * Receives one result object through its single callback method.
 */
package app.callback10;

public interface Callback {
  void onResult(Object result);
}
