/*
 * Rewrites request bodies that are not form-encoded into JSON that carries an extra headToken
 * field, whose value is App.headToken. intercept reads the original body into a buffer, passes the
 * text through appendHeadToken, and sends the result on with a JSON content type. Requests with no
 * body or a form-encoded body go on untouched.
 */
package app.network.interceptor;

import com.quanevan.qingshuo.App;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Description: 请求加入 headToken
 */
public class HeadTokenInterceptor implements Interceptor {
    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    /**
     * Expects JSON object text ending in a closing brace. It cuts that brace off and appends the
     * field, adding a comma unless the text is exactly {}. For example, {"a":1} becomes
     * {"a":1,"headToken":...} with App.headToken as the value.
     */
    public static String appendHeadToken(String token) {
        String headToken;
        if (token.equals("{}")) {
            headToken = token.substring(0, token.length() - 1) + "\"headToken\":\"" + App.headToken + "\"}";
        } else {
            headToken = token.substring(0, token.length() - 1) + "," + "\"headToken\":\"" + App.headToken + "\"}";
        }
        return headToken;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Form-encoded bodies are skipped, so only other content types get the field.
        if (request.body() != null && !request.body().contentType().toString().contains("application/x-www-form-urlencoded")) {
            Buffer buffer = new Buffer();
            Charset charset = UTF8_CHARSET;
            MediaType contentType = request.body().contentType();
            if (contentType != null) {
                // charset(UTF8_CHARSET) returns UTF-8 when the content type names no charset.
                charset = contentType.charset(UTF8_CHARSET);
            }
            request.body().writeTo(buffer);
            String postToken = buffer.readString(charset);
            // Calling post replaces both method and body, so the forwarded request is always a
            // POST carrying the rewritten JSON.
            Request newRequest = request.newBuilder()
                    .addHeader("Content-Type", "application/json;charset=UTF-8")
                    .post(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), appendHeadToken(postToken)))
                    .build();
            return chain.proceed(newRequest);
        } else {
            return chain.proceed(request);
        }
    }
}
