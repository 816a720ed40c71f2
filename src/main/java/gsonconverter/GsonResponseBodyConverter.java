/*
 * Reads one value from a response body by streaming its characters through a Gson JsonReader into
 * the TypeAdapter.
 */
package gsonconverter;

import retrofit2.Converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.Reader;

public final class GsonResponseBodyConverter<T> implements Converter {
    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object convert(Object inValue) throws IOException {
        // The raw Converter type lets any object arrive here, but only a ResponseBody passes this
        // cast.
        ResponseBody value = (ResponseBody) inValue;

        Gson gson = this.gson;
        Reader reader = value.charStream();
        JsonReader jsonReader = gson.newJsonReader(reader);
        try {
            T result = adapter.read(jsonReader);
            return result;
        } finally {
            // The body is closed whether parsing succeeds or throws, so its stream is always
            // released.
            value.close();
        }
    }
}
