/*
 * Builds one lazily created Retrofit instance on the base URL, which callers reach through
 * instance.create. It works like the check-version factory, except that it adds no accessToken and
 * logs with the default logger. Every request gets a nanoTime traceID query parameter and device
 * headers: version, os "1", SDK level, model and brand. It also gets hll-quickpay-ispre "1" when
 * the "isPre" preference is non-empty. Interceptors run as header, then BASIC logging, then Stetho
 * at the network level. Timeouts are 10 seconds for connect and for read.
 */
package com.pelvatix.huaxiaobao.data.net

import android.os.Build

import retrofit2.converter.gson.GsonConverterFactory

import com.facebook.stetho.okhttp3.StethoInterceptor
import com.pelvatix.base.common.UrlConfig
import com.kotlin.base.util.PrefsStore

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class PushRetrofitFactory private constructor() {

    private val interceptor: Interceptor = HeaderInterceptor
    private val retrofit: Retrofit

    /**
     * Holds no state; the preferences are read fresh on each intercepted request.
     */
    private object HeaderInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            var request = chain.request()
            val httpUrl = request.url()
            val httpBuilder = httpUrl.newBuilder()
            //添加公共参数
            httpBuilder.addQueryParameter("traceID", System.nanoTime().toString())
            //添加请求头
            val bool = PrefsStore.getString("isPre")
            // Only the hll-quickpay-ispre header separates the two branches. Both rebuild the URL
            // with traceID and keep the original method and body.
            return if (bool != null && bool.isNotEmpty()) chain.proceed(request.newBuilder()
                .url(httpBuilder.build()).method(request.method(), request.body())
                .addHeader("Content_Type", "application/json")
                .addHeader("charset", "UTF-8")
                .addHeader("version", PrefsStore.getString("version")).addHeader("os", "1")
                .addHeader("osversion", Build.VERSION.SDK_INT.toString()).addHeader("model", Build.MODEL)
                .addHeader("branch",Build.BRAND)
                .addHeader("hll-quickpay-ispre", "1")
                .build()) else chain.proceed(request.newBuilder().url(httpBuilder.build())
                .method(request.method(), request.body())
                .addHeader("Content_Type", "application/json")
                .addHeader("charset", "UTF-8")
                .addHeader("version", PrefsStore.getString("version")).addHeader("os","1")
                .addHeader("osversion", Build.VERSION.SDK_INT.toString()).addHeader("model", Build.MODEL)
                .addHeader("branch",Build.BRAND)
                .build())
        }
    }

    /**
     * 获取单例实例化对象
     */
    companion object {
        /**
         * Built on first access, and the synchronized lazy keeps it to one instance. Later changes
         * to UrlConfig do not reach it.
         */
        val instance: PushRetrofitFactory by lazy { PushRetrofitFactory() }
    }

    /**
     * 初始化
     */
    init {
        // Uses getBaseUrl, unlike the check-version factory, which uses getApiUrl, so services
        // created here resolve against a different root.
        retrofit = Retrofit.Builder()
            .baseUrl(UrlConfig.accessor.getBaseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(initClient())
            .build()
    }

    /**
     * 初始化okHttpClient:拦截器、超时
     */
    private fun initClient(): OkHttpClient {
        val client = OkHttpClient.Builder()
        // The header interceptor is added first, so the logger records the URL with traceID
        // attached.
        client.addInterceptor(interceptor)
                .addInterceptor(initLogInterceptor())
                .addNetworkInterceptor(StethoInterceptor())
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)

        return client.build()
    }

    /**
     * 配置日志拦截器
     * @return Interceptor
     */
    private fun initLogInterceptor(): Interceptor {
        // With no logger argument, output goes to the default platform logger, and BASIC writes
        // the request line including its query string.
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC)
        return loggingInterceptor
    }

    /**
     * 传递Service，获取调用对象
     * @param service
     */
    fun <T> create(service: Class<T>): T {
        // Services created here all share this client's headers, timeouts and logging.
        return retrofit.create(service)
    }

}
