package net.http2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.timeout.TimeoutConfig;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import retry.RetryPolicy;
import task2.BaseTask;
import task2.SendTask;
import verify.ValidationRequest;

/**
 * The HTTP/2 connections the HTTP client keeps warm: for each server address that answered over HTTP/2 a send task
 * that asks its host again and again, so that the connection stays open. The client drops an address's task when a
 * connection to it fails, the network monitor drops all on a network change, and a task drops itself when it times out.
 */
public class Http2ConnectionPool {
    /** Time between two sends of a task, in milliseconds. */
    public static final long KEEP_ALIVE_MILLIS = 30_000L;

    public static Http2ConnectionPool instance;

    /** The task of each server address (key: the IP). */
    public final Map<String, BaseTask> connections = new ConcurrentHashMap<>();

    public static Http2ConnectionPool getInstance() {
        if (instance == null) {
            synchronized (Http2ConnectionPool.class) {
                if (instance == null) {
                    instance = new Http2ConnectionPool();
                }
            }
        }
        return instance;
    }

    /**
     * Starts the task of an address that answered over HTTP/2, when it has none yet.
     * @param ip       the server address connected to
     * @param protocol the protocol the connection speaks
     * @param url      the URL of the request that made the connection
     */
    public synchronized void ensureConnection(String ip, Protocol protocol, HttpUrl url) {
        if (ip == null || protocol != Protocol.HTTP_2 || connections.containsKey(ip)) {
            return;
        }
        SendTask task = new SendTask(new ValidationRequest(url.scheme(), url.host()));
        task.retryPolicy = new RetryPolicy(KEEP_ALIVE_MILLIS);
        task.statistics = new TimeoutConfig();
        connections.put(ip, task);
        TimeoutScheduler.getInstance().scheduleTimeout(KEEP_ALIVE_MILLIS, task);
    }
}
