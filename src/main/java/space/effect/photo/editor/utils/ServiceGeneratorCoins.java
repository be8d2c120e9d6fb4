/*
 * Builds Retrofit service proxies for MyConstant.COIN_BASE_URL the same way ServiceGenerator does
 * for its URL, with a lenient Gson converter and an optional AuthenticationInterceptor. Its static
 * OkHttp builder, Retrofit builder and Retrofit instance are its own, so a token added here does
 * not affect ServiceGenerator, and the reverse holds too. Within this class, however, the first
 * token interceptor added stays on the shared client for every service created afterwards.
 */
package space.effect.photo.editor.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceGeneratorCoins {
    private static OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
    static Gson gson = new GsonBuilder()
            .setLenient()
            .create();
    private static Retrofit.Builder builder =
            new Retrofit.Builder()
                    .baseUrl(MyConstant.COIN_BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create(gson));
    private static Retrofit retrofit = builder.build();

    public static <S> S createService(Class<S> serviceClass) {
        return createService(serviceClass, null, null);
    }

    public static <S> S createService(Class<S> serviceClass, String username, String password) {
        // A Basic credential is built only when both username and password are non-empty;
        // otherwise the call proceeds with no token.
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

            // Skips the rebuild when an equal interceptor is already present; equality is defined
            // by AuthenticationInterceptor.
            if (!httpClient.interceptors().contains(interceptor)) {
                httpClient.addInterceptor(interceptor);

                builder.client(httpClient.build());
                // Services created before this point keep the client they were built with.
                retrofit = builder.build();
            }
        }

        return retrofit.create(serviceClass);
    }
}
