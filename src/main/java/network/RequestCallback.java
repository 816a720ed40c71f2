package network;

import com.hl.common.http.HttpMsg;

/**
 * Told once, on the main thread, of what an HttpRequest brought back: onSuccess with the parsed data,
 * or onFailure with the status (2) when the request failed or its answer could not be read.
 * It stands in the request's callback field (HttpMsg.callback), so it is a message listener too; its steps do nothing.
 */
public interface RequestCallback<T> extends HttpMsg.Listener {
    void onSuccess(T data);

    void onFailure(int status);
}
