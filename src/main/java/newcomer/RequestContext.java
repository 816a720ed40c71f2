/*
 * Pairs a Context with a Handler bound to the main looper. MainThreadCallback posts its result
 * handling through this Handler.
 */
package newcomer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 请求上下文
 * Request Context
 */

public class RequestContext {

    /**
     * 应用上下文
     */

    public Context context;

    /**
     * 主线程处理
     */

    public Handler mainHandler;

    public RequestContext(Context context) {
        // The Handler targets the main looper no matter which thread builds this object.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.context = context;
    }

}
