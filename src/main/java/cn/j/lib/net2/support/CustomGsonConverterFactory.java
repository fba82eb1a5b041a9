/*
 * Retrofit converter factory built on one Gson instance. For responses, it looks up the
 * TypeAdapter for the declared return type once, when Retrofit asks for the converter, and each
 * response body then streams through that adapter. Requests are serialized with the declared
 * parameter type and sent with a UTF-8 JSON media type.
 */
package cn.j.lib.net2.support;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Writes request bodies as JSON and reads JSON answers into the service's return types.
 * ResponseBody and RequestBody stay with Retrofit's own converters.
 */
public class CustomGsonConverterFactory extends Converter.Factory {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private final Gson gson;

    private CustomGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static CustomGsonConverterFactory create() {
        return new CustomGsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Resolving the adapter here rather than per call means each response only parses.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return body -> {
            // try-with-resources closes the reader, and with it the response body, even when
            // parsing throws.
            try (Reader reader = body.charStream()) {
                return adapter.fromJson(reader);
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Serializing by the declared type rather than the value's runtime class keeps generic
        // type arguments in effect.
        return value -> RequestBody.create(MEDIA_TYPE, gson.toJson(value, type));
    }
}
