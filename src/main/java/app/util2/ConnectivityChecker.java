/*
 * Checks reachability in a task posted to ThreadPools. The task opens a connection to the address
 * from Strings.resolve, reads the whole response, and tells the callback whether this succeeded
 * and how long it took. Any exception, including an unknown host or a timeout, counts as
 * unreachable, and the callback is still called.
 */
package app.util2;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;

import app.task5.ThreadPools;
import app.util4.Strings;

/**
 * 功能：网络连通性检测工具类
 */
public class ConnectivityChecker {
    public interface ConnectivityCallback {
        void onResult(boolean reachable, long latencyMs);
    }

    /**
     * 检测连通性
     * @param callback 回调
     */
    public void checkConnectivity(final ConnectivityCallback callback) {
        ThreadPools.postToPool(new Runnable() {
            @Override
            public void run() {
                // The start time covers the whole attempt. The reported latency therefore includes
                // connecting and reading the full body, or on failure the time until the exception
                // was thrown.
                long start = System.currentTimeMillis();
                boolean reachable = false;
                try {
                    URL url = new URL(Strings.resolve("", ""));
                    URLConnection conn = url.openConnection();
                    // 设置超时时间，连接5秒，读取3秒，超时视为失败
                    conn.setConnectTimeout(5000); 
                    conn.setReadTimeout(3000);
                    
                    conn.connect();
                    System.currentTimeMillis();
                    
                    // 读取并丢弃全部响应内容
                    InputStream in = conn.getInputStream();
                    InputStreamReader reader = new InputStreamReader(in);
                    BufferedReader buff = new BufferedReader(reader);
                    // Each line is read and thrown away, so the check passes only after the full
                    // response has arrived.
                    for (String line = buff.readLine(); line != null; line = buff.readLine()) {
                    }
                    in.close();
                    reader.close();
                    buff.close();
                    
                    reachable = true;
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                    reachable = false;
                } catch (SocketTimeoutException e) {
                    e.printStackTrace();
                    reachable = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    reachable = false;
                }
                
                // A null callback is allowed: the check still runs, but its result is lost.
                if (callback != null) {
                    callback.onResult(reachable, System.currentTimeMillis() - start);
                }
            }
        });
    }
}
