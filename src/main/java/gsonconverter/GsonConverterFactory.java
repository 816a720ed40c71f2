/*
 * Plugs Gson into Retrofit. For each request or response type Retrofit asks about, it gets Gson's
 * TypeAdapter for that exact type and wraps it, with the shared Gson instance, in a request-body
 * or response-body converter. Annotations and the Retrofit instance are never consulted, and
 * neither method returns null, so the factory accepts any type it is offered.
 */
package gsonconverter;

import retrofit2.Converter;
import retrofit2.Retrofit;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * A {@linkplain Converter.Factory converter} which uses GSON to
 * convert objects to and from JSON.
 */
public final class GsonConverterFactory extends Converter.Factory {

    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        // Rejecting null here makes a bad setup fail when the factory is built, not on the first
        // call.
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // TypeToken.get keeps generic arguments such as List<FeedItem>, so the adapter knows the
        // element type.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }
}
