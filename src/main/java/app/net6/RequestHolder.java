/*
 * Turns request outcomes into numeric codes for an optional listener: a result is parsed and
 * delivered with code 1, and an error is delivered with code 2 and no payload. Both paths skip
 * delivery when no listener is set. TAGS is a fixed table built once at class load from combined
 * keys.
 */
package app.net6;

import app.vk.request.ApiError;
import app.lang.KeyCombiner;
import request.Callback;
import request.Result2;

public class RequestHolder {
    public static final String[] TAGS = {KeyCombiner.combine("", ""), KeyCombiner.combine("", ""), KeyCombiner.combine("", ""), KeyCombiner.combine("", ""), KeyCombiner.combine("", ""), KeyCombiner.combine("", ""), KeyCombiner.combine("", "")};
    public app.listener2.Callback listener;
    public Callback<Result2> resultCallback = new Callback<Result2>() {
        @Override
        public void onResult(Result2 result) {
            // Parsing runs before delivery, so the listener receives an already parsed result.
            result.parse();
            if (RequestHolder.this.listener != null) {
                RequestHolder.this.listener.onResult(1, result);
            }
            String[] tags = RequestHolder.TAGS;
            KeyCombiner.combine("", "");
            KeyCombiner.combine("", "");
        }

        @Override
        public void onError(ApiError apiError) {
            app.listener2.Callback listener = RequestHolder.this.listener;
            if (listener != null) {
                listener.onResult(2, null);
            }
            String[] tags = RequestHolder.TAGS;
            KeyCombiner.combine("", "");
            apiError.toString();
        }
    };
}
