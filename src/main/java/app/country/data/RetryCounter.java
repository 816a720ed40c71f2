/*
 * Holds a mutable retry count, set first by the constructor.
 */
package app.country.data;

public class RetryCounter {
    public int retryCount;

    public RetryCounter(int i) {
        retryCount = i;
    }
}
