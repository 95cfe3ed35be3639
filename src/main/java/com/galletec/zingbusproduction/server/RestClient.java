/*
 * Builds Retrofit proxies of WebServices against one HTTPS base URL, with Gson converting request
 * and response bodies. Two Retrofit instances are created lazily and cached in static fields, one
 * for ordinary calls and one for uploads. Both start from httpClient, which sets the platform
 * trust manager, 60 s timeouts and a logging interceptor. It then passes the builder through
 * enableTls12OnPreLollipop before returning it.
 */
package com.galletec.zingbusproduction.server;

import android.os.Build;
import android.util.Log;

import com.galletec.zingbusproduction.BuildConfig;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestClient {

    /**
     * Shared by getApiInterface and getRetrofitBuilder. Whichever runs first builds it, and later
     * calls reuse it unchanged.
     */
    public static Retrofit retrofit = null;

    /** getApiInterfaceMedia's own instance, with the 240 s timeouts for uploads. */
    public static Retrofit retrofitMedia = null;

    /**
     * A new WebServices proxy is created on every call; only the Retrofit instance behind it is
     * cached, so the first build fixes the client used by every later proxy.
     */
    public static WebServices getApiInterface() {

        if (retrofit == null) {
            Retrofit.Builder builders = new Retrofit.Builder()
                    .baseUrl("https://tracer.transit.example/v1/marshalApp/")
                    .addConverterFactory(GsonConverterFactory.create());
            builders.client(httpClient().build());
            retrofit = builders.build();
        }
        return retrofit.create(WebServices.class);
    }


    /**
     * Upload variant with the same base URL and converter but its own cached instance, so its
     * longer timeouts never reach the shared retrofit.
     */
    public static WebServices getApiInterfaceMedia() {

        if (retrofitMedia == null) {

            // Starts from the same httpClient() builder, TLS handling and logging included, and
            // overrides only the three timeouts; a 200 s upload that would fail at 60 s completes
            // here.
            OkHttpClient okHttpClient = httpClient()
                    .readTimeout(240, TimeUnit.SECONDS)
                    .connectTimeout(240, TimeUnit.SECONDS)
                    .writeTimeout(240, TimeUnit.SECONDS)
                    .build();

            Retrofit.Builder builders = new Retrofit.Builder()
                    .baseUrl("https://tracer.transit.example/v1/marshalApp/")
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create());
            retrofitMedia = builders.build();
        }
        return retrofitMedia.create(WebServices.class);
    }

    /**
     * Returns the Retrofit instance itself rather than a proxy, building it with the same steps as
     * getApiInterface if neither has run yet.
     */
    public static Retrofit getRetrofitBuilder() {

        if (retrofit == null) {
            Retrofit.Builder builders = new Retrofit.Builder()
                    .baseUrl("https://tracer.transit.example/v1/marshalApp/")
                    .addConverterFactory(GsonConverterFactory.create());
            builders.client(httpClient().build());
            retrofit = builders.build();
        }
        return retrofit;
    }

    // Platform default trust manager, so server certificates are actually verified
    private static X509TrustManager systemTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the platform's default trusted certificates.
        factory.init((KeyStore) null);
        return (X509TrustManager) factory.getTrustManagers()[0];
    }

    private static OkHttpClient.Builder httpClient() {
        try {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // Debug builds log full request and response bodies; release builds log nothing.
            // Only Authorization is hidden, and it is matched case-insensitively, so the lowercase
            // header in accessTokenLogin is hidden too.
            loggingInterceptor.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
            loggingInterceptor.redactHeader("Authorization");

            // The same X509TrustManager instance is handed to OkHttp below, so the socket factory
            // and OkHttp's certificate handling rest on one source of trust.
            final TrustManager[] trustManagers = new TrustManager[]{systemTrustManager()};

            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());

            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            // Read, connect and write timeouts are all 60 s (getApiInterfaceMedia raises them to
            // 240 s). The builder then goes through the SDK < 22 adjustment.
            return enableTls12OnPreLollipop(new OkHttpClient().newBuilder()
                    .sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0])
                    .readTimeout(60, TimeUnit.SECONDS)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(loggingInterceptor));

        } catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
            // On any of the three checked failures the stack trace is printed and null is returned
            // instead of a builder.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Only below LOLLIPOP_MR1 (API 22) is anything changed: SDK 21 takes the branch, while SDK 22
     * and up get the builder back untouched.
     */
    public static OkHttpClient.Builder enableTls12OnPreLollipop(OkHttpClient.Builder client) {
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1)) {
            try {
                SSLContext sslContext = SSLContext.getInstance("SSL");
                final TrustManager[] trustManagers = new TrustManager[]{systemTrustManager()};
                sslContext.init(null, trustManagers, new SecureRandom());

                // Replaces the socket factory httpClient() set, wrapping a fresh SSLContext's
                // factory and pairing it with a fresh system trust manager.
                client.sslSocketFactory(new TLS12SocketFactory(sslContext.getSocketFactory()), (X509TrustManager) trustManagers[0]);

                // Copies MODERN_TLS but narrows its protocol versions to TLS 1.2 alone.
                ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2)
                        .build();

                List<ConnectionSpec> specs = new ArrayList<>();
                specs.add(cs);

                // Replaces the whole connection-spec list with this single spec, so no cleartext
                // or other TLS version remains allowed on these devices.
                client.connectionSpecs(specs);
            } catch (Exception exc) {
                Log.e("OkHttpTLSCompat", "Error while setting TLS 1.2", exc);
            }
        }

        return client;
    }
}
