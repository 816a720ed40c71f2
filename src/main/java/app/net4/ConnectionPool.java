/*
 * Shared state for a probe worker: a FIFO queue whose monitor guards the queue and the worker
 * field, the current worker or null, the idle timeout in ms, and a validator.
 */
package app.net4;

import java.util.LinkedList;
import java.util.Queue;

public class ConnectionPool<E> {
    public final int waitTimeout;
    public final Validator<E> validator;

    public Thread worker = null;
    public final Queue<E> queue = new LinkedList<>();

    public ConnectionPool(PoolConfig2<E> config, ConnectWorker connectWorker) {
        this.waitTimeout = config.timeout;
        this.validator = config.validator;
    }

    public interface Validator<E> {}

    public static class PoolConfig2<E> {
        public int timeout = 17000; // idle time in ms after which the worker thread quits
        public Validator<E> validator = null;
    }
}
