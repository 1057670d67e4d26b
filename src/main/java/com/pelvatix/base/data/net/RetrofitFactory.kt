/*
 * Builds one shared Retrofit client for the app's API interfaces. Each request passes the
 * common-parameter interceptor, which adds a traceID, the stored accessToken outside login, and
 * device headers; then the logger; then Stetho at network level. Base URL and client are fixed
 * when the singleton is first created.
 */
package com.pelvatix.base.data.net

import android.os.Build
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.pelvatix.base.common.UrlConfig
import com.kotlin.base.util.PrefsStore
import java.io.IOException
import java.net.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit工厂类
 */

class RetrofitFactory private constructor() {

    companion object {
        /**
         * Renamed on the JVM so the getter does not clash with getInstance below; by lazy builds
         * the factory on first access, synchronized by default.
         */
        @get:JvmName("lazyInstance")
        val instance: RetrofitFactory by lazy { RetrofitFactory() }

        fun getInstance(): RetrofitFactory = instance
    }

    /**
     * 公共参数拦截器
     */
    private val interceptor = object : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val originRequest = chain.request()
            val oldUrl = originRequest.url()
            val newUrl = oldUrl.newBuilder()


            newUrl.addQueryParameter("traceID", System.nanoTime().toString())

            /**
             * 特殊处理login接口
             */
            val login = oldUrl.toString() == (UrlConfig.getBaseUrl() + "/login")
            // Login is detected by comparing the full original URL, so only the base URL plus
            // "/login" with no query string counts. An empty stored token adds no parameter.
            if (!login && (PrefsStore.getString("accessToken")!!.isNotEmpty())) {
                newUrl.addQueryParameter("accessToken", PrefsStore.getString("accessToken"))
            }
            val builder = originRequest.newBuilder()
            // Both branches set the same URL, method, body and headers; the second adds one more
            // header set to "1", chosen by what PrefsStore returns for this key.
            if (PrefsStore.getString("").isNullOrEmpty()) {// 公共参数
                builder.url(newUrl.build())
                        .method(originRequest.method(), originRequest.body())
                        .addHeader("Content_Type", "application/json")
                        .addHeader("charset", "UTF-8")
                        .addHeader("version", PrefsStore.getString("version"))
                        .addHeader("os", "1")
                        .addHeader("osversion", Build.VERSION.SDK_INT.toString())
                        .addHeader("model", Build.MODEL)
                        .addHeader("branch", Build.BRAND)

                // A stored groupID of 0 counts as absent and sends no header; 12 would be sent as
                // "12".
                if (PrefsStore.getInt("groupID") != 0)
                    builder.addHeader("groupID", PrefsStore.getInt("groupID").toString())

            } else {
                builder.url(newUrl.build())
                        .method(originRequest.method(), originRequest.body())
                        .addHeader("Content_Type", "application/json")
                        .addHeader("charset", "UTF-8")
                        .addHeader("version", PrefsStore.getString("version"))
                        .addHeader("os", "1")
                        .addHeader("osversion", Build.VERSION.SDK_INT.toString())
                        .addHeader("model", Build.MODEL)
                        .addHeader("branch", Build.BRAND)
                        .addHeader("hll-quickpay-ispre", "1")

                if (PrefsStore.getInt("groupID") != 0)
                    builder.addHeader("groupID", PrefsStore.getInt("groupID").toString())
            }

            return chain.proceed(builder.build())
        }

    }

    // DefaultURL
    private val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(UrlConfig.getBaseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(initClient())
            .build()


    /**
     * Called while retrofit is initialized; initializers run in declaration order, so interceptor
     * must stay declared above retrofit to be set here.
     */
    private fun initClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()

        // Application interceptors run in the order added, so the logger sees the URL already
        // carrying traceID and token. Connection failures are not retried, and NO_PROXY ignores
        // any system proxy.
        builder.addInterceptor(interceptor)
                .addInterceptor(initLogInterceptor())
                .addNetworkInterceptor(StethoInterceptor())
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .proxy(Proxy.NO_PROXY)

        return builder.build()
    }

    private fun initLogInterceptor(): Interceptor {
        // The accessToken the interceptor above adds to the URL is masked in the logged lines.
        val loggingInterceptor = HttpLoggingInterceptor(TokenMaskingLogger)
        // BASIC logs only the request and response lines, not headers or bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC)

        return loggingInterceptor
    }

    /**
     * Returns a Retrofit-generated implementation of an API interface such as BaseApi, sharing
     * this client.
     */
    fun <T> create(service: Class<T>): T = retrofit.create(service)

    /**
     * 检测是正没在登录状态
     */
    fun isLogined(): Boolean {
        //1.检测AccessToken
        val isCheckToken = PrefsStore.getString("accessToken")
        // The three keys are checked in order; the first null or empty one returns false, so all
        // three must hold values.
        if (isCheckToken.isNullOrEmpty())
            return false
        //2.检测shopID
        val isCheckShopId = PrefsStore.getString("shopId")
        if (isCheckShopId.isNullOrEmpty())
            return false
        //3.检测settle
        val isCheckSettle = PrefsStore.getString("settle")
        if (isCheckSettle.isNullOrEmpty())
            return false

        return true
    }

}
