/*
 * Builds one shared Retrofit instance and hands out service proxies from it, along with static
 * helpers that make an SSLContext trusting a single certificate from the app's assets. The
 * singleton is created lazily through a holder class. Its constructor wires an OkHttp client (disk
 * cache, timeouts, interceptors, SSL socket factory), a Gson converter, an RxJava2 call adapter
 * and the main host's base URL. The certificate helpers stand apart from the constructor:
 * getKeyStore parses an X.509 asset into an empty key store, and getSslContextForCertificateFile
 * feeds that store to a TrustManagerFactory.
 */
package com.star.baselibrary.net.retrofit;

import android.content.res.AssetManager;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.star.baselibrary.net.config.ApiConfig;
import com.star.baselibrary.net.config.HostType;
import com.star.baselibrary.net.https.SSLHelper;
import com.star.baselibrary.net.https.UnSafeHostnameVerifier;
import com.star.baselibrary.net.interceptor.HttpCacheInterceptor;
import com.star.baselibrary.net.interceptor.HttpHeaderInterceptor;
import com.star.baselibrary.net.interceptor.LoggingInterceptor;

import java.io.File;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 通过此工厂来获取service接口类，当此APP有多个Retrofit的baseUrl需要配置的时候修改此工厂类即可
 */
public class RetrofitFactory {

    /**
     * Built once in the constructor, so every proxy from create shares one client, one cache and
     * one base URL.
     */
    private final Retrofit retrofit;

    /**
     * The holder is only initialized when getInstance first reads INSTANCE, so the factory is
     * built lazily, and JVM class initialization guarantees it is built once even across threads.
     */
    private static class RetrofitFactoryHolder{
        private static final RetrofitFactory INSTANCE = new RetrofitFactory();
    }

    public static RetrofitFactory getInstance() {
        return RetrofitFactoryHolder.INSTANCE;
    }

    private RetrofitFactory(){
        // The cache lives in a "HttpCache" subfolder of the app's cache directory.
        File httpCacheDirectory = new File(Utils.getApp().getCacheDir(), "HttpCache");
        //设置缓存 100M
        int cacheSize = 100 * 1024 * 1024;
        // 100 * 1024 * 1024 = 104,857,600 bytes is the cap; OkHttp evicts entries past it.
        Cache cache = new Cache(httpCacheDirectory, cacheSize);

        // Application interceptors run in the order added, so logging sees each request before
        // HttpHeaderInterceptor changes it; the network interceptor runs only for calls that
        // actually reach the network.
        OkHttpClient okHttpClient = new OkHttpClient()
                .newBuilder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(LoggingInterceptor.getLoggingInterceptor())
                .addInterceptor(new HttpHeaderInterceptor())
                //https验证模式
                .sslSocketFactory(SSLHelper.getSSLCertifcation(Utils.getApp()))
                .hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
                .addNetworkInterceptor(new HttpCacheInterceptor())
                .cache(cache)
                .build();
        // serializeNulls writes null fields as JSON null instead of dropping them; dates use the
        // given pattern both ways.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .serializeNulls()
                .create();
        // The base URL is read once here, so later changes in ApiConfig do not affect this
        // instance.
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(ApiConfig.getInstance().getServerUrl(HostType.MAIN_HOST))
                .build();
    }

    /**
     * Returns a Retrofit proxy implementing the given interface.
     */
    public <T> T create(final Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * 获取sslcontext
     */
    public static SSLContext getSslContextForCertificateFile(String certificateFileName) {
        try {
            // getKeyStore returns null on failure, and TrustManagerFactory.init with a null store
            // falls back to the platform's default trust store.
            KeyStore keyStore = getKeyStore(certificateFileName);
            SSLContext sslContext = SSLContext.getInstance("SSL");
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            // Null key managers means no client certificate is offered; only the trust side is
            // customized.
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            return sslContext;
        }catch (Exception e){
            Log.e("SslUtils", "Error during creating SslContext for certificate from assets", e );
            // The cause is only in the log above; the thrown exception carries just the message.
            throw new RuntimeException("Error during creating SslContext for certificate from assets");
        }
    }

    private static KeyStore getKeyStore(String certificateFileName){
        KeyStore keyStore = null;
        try{
            AssetManager assetManager = Utils.getApp().getAssets();
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            Certificate ca;
            // The finally block closes the asset stream even when certificate parsing throws.
            InputStream inputStream = assetManager.open(certificateFileName);
            try{
                ca = certificateFactory.generateCertificate(inputStream);
                Log.d("SslUtils", "ca=" + ((X509Certificate) ca).getSubjectDN());
            }finally {
                inputStream.close();
            }

            String keyStoreType = KeyStore.getDefaultType();
            keyStore = KeyStore.getInstance(keyStoreType);
            // Loading with nulls creates an empty key store, which must happen before any entry
            // can be set.
            keyStore.load(null, null);
            // The single certificate is stored under the alias "ca".
            keyStore.setCertificateEntry("ca", ca);

        }catch (Exception e){
            // Errors are swallowed: the result is null if failure came before the key store was
            // assigned, otherwise the store as far as it got.
            Log.e("SslUtils", "Error during getting keystore", e );
        }
        return keyStore;
    }
}
