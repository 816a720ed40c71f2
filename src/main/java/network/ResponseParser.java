package network;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.functions.Function1;

/** Reads an HttpRequest's text answer as a JSON object and hands it to the mapper that makes the request's data. */
public class ResponseParser<T> {
    public final Function1<? super JSONObject, ? extends T> mapper;

    public ResponseParser(Function1<? super JSONObject, ? extends T> mapper) {
        this.mapper = mapper;
    }

    public T parse(String content) throws JSONException {
        return mapper.invoke(new JSONObject(content));
    }
}
