package network;

import org.json.JSONObject;

import kotlin.jvm.functions.Function1;

/** A ResponseParser under the name app.json.model2.ApiRequests hands its requests. */
public class ResultHandler<T> extends ResponseParser<T> {
    public ResultHandler(Function1<? super JSONObject, ? extends T> mapper) {
        super(mapper);
    }
}
