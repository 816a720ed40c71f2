/*
 * Two mutable long counters, sent and received, both starting at zero.
 */
package app.stats4;

public class TransferCounter {
    public long sent = 0;
    public long received = 0;
}
