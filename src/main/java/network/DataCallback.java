package network;

import com.hl.common.http.HttpMsg;

/**
 * Told once, on the main thread, of what an HttpRequest brought back: status 1 and the parsed data,
 * or status 2 and null when the request failed or its answer could not be read.
 * It stands in the request's callback field (HttpMsg.callback), so it is a message listener too; its steps do nothing.
 */
public interface DataCallback extends HttpMsg.Listener {
    void onDataLoaded(int status, Object data);
}
