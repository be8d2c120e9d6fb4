/*
 * Builds Retrofit service proxies for MyConstant.BASE_URL that parse JSON with a lenient Gson,
 * adding an AuthenticationInterceptor when a token is given. Each overload ends in the token
 * version: a username and password become a Basic credential, and no credentials means no token.
 * The OkHttp builder, the Retrofit builder and the Retrofit instance are static and shared. Once a
 * token interceptor is added, every later service from this class uses that client, whether or not
 * it was given credentials.
 */
package space.effect.photo.editor.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceGenerator {
    private static OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
    static Gson gson = new GsonBuilder()
            .setLenient()
            .create();
    private static Retrofit.Builder builder =
            new Retrofit.Builder()
                    .baseUrl(MyConstant.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create(gson));
    private static Retrofit retrofit = builder.build();

    public static <S> S createService(Class<S> serviceClass) {
        return createService(serviceClass, null, null);
    }

    public static <S> S createService(Class<S> serviceClass, String username, String password) {
        // Both must be non-empty; if either is null or "", no token is made and the shared client
        // is used unchanged.
        if (!TextUtils.isEmpty(username)
                && !TextUtils.isEmpty(password)) {
            String authToken = Credentials.basic(username, password);
            return createService(serviceClass, authToken);
        }

        return createService(serviceClass, null);
    }

    public static <S> S createService(Class<S> serviceClass, String authToken) {
        if (!TextUtils.isEmpty(authToken)) {
            AuthenticationInterceptor interceptor =
                    new AuthenticationInterceptor(authToken);

            // Skips the rebuild when an equal interceptor is already registered; what counts as
            // equal is decided by AuthenticationInterceptor.
            if (!httpClient.interceptors().contains(interceptor)) {
                httpClient.addInterceptor(interceptor);

                builder.client(httpClient.build());
                // Proxies created before this rebuild keep the old client; only later
                // createService calls get the interceptor.
                retrofit = builder.build();
            }
        }

        return retrofit.create(serviceClass);
    }
}
