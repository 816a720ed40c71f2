/*
 * Turns one value into a JSON request body. The TypeAdapter writes through a Gson JsonWriter into
 * an in-memory okio Buffer as UTF-8, and the buffered bytes become the body, tagged
 * application/json; charset=UTF-8.
 */
package gsonconverter;

import retrofit2.Converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okio.Buffer;

public final class GsonRequestBodyConverter<T> implements Converter {
    public static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object convert(Object value) throws IOException {
        Buffer buffer = new Buffer();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, (T) value);
        // Closing the JsonWriter also flushes and closes the OutputStreamWriter under it. Without
        // this, bytes could still be held in the writer when the buffer is read.
        jsonWriter.close();
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}
