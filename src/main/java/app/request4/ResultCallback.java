/*
 * Single-method callback that receives one result object; SuccessRunnable calls it with null after
 * a successful report.
 */
package app.request4;

public interface ResultCallback {

    void onResult(Object obj);

}
