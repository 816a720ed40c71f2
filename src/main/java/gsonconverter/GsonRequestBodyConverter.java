package gsonconverter;

import c90.Converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import e80.MediaType;
import e80.b0_2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import q80.Buffer;
import q80.h_2;

public final class GsonRequestBodyConverter<T> implements Converter {
    public static final MediaType MEDIA_TYPE = MediaType.d("application/json; charset=UTF-8");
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
        OutputStreamWriter writer = new OutputStreamWriter(new h_2(buffer), UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, (T) value);
        jsonWriter.close();
        return new b0_2(MEDIA_TYPE, buffer.b0());
    }
}
