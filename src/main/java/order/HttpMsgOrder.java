package order;

import com.hl.common.http.HttpMsg;

import java.util.Comparator;

// The order in which the HTTP dispatcher's queue hands out its messages: the first queued (lowest id) first.
public final class HttpMsgOrder {
    public static final Comparator<HttpMsg> DEFAULT = new Comparator<HttpMsg>() {
        @Override
        public int compare(HttpMsg a, HttpMsg b) {
            return Integer.compare(a.id, b.id);
        }
    };
}
