package gsonconverter;

import c90.Converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import e80.MediaType;
import e80.ResponseBody;

import f80.Util;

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
        ResponseBody value = (ResponseBody) inValue;

        Gson gson = this.gson;
        Reader reader = value.reader;
        if (reader == null) {
            MediaType contentType;
            Reader r = reader = new ResponseBody.BomAwareReader(value.source(),
                    (contentType = value.contentType()) != null ?
                            contentType.charset(Util.i) : Util.i);
            value.reader = r;
        }
        JsonReader jsonReader = gson.newJsonReader(reader);
        try {
            T result = adapter.read(jsonReader);
            return result;
        } finally {
            value.close();
        }
    }
}
