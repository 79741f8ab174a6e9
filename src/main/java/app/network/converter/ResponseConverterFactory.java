/*
 * Plugs into Retrofit as a converter factory that hands both directions to one
 * GsonConverterFactory built on a default Gson: responses are parsed into the declared return type
 * and request bodies are written as JSON. Gson's factory accepts every type, so this factory takes
 * precedence over any converter added after it.
 */
package app.network.converter;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Reads the server's JSON envelope (ResponseCompat: code, msg, data) and writes request bodies as
 * JSON, both with Gson.
 */
public final class ResponseConverterFactory extends Converter.Factory {

    /**
     * One instance serves all calls; the Gson has no custom adapters registered.
     */
    private final GsonConverterFactory gson = GsonConverterFactory.create(new Gson());

    public static ResponseConverterFactory create() {
        return new ResponseConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return gson.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return gson.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
