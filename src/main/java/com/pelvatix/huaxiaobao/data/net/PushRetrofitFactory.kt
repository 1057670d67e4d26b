package com.pelvatix.huaxiaobao.data.net

import android.os.Build

import c.b.a.a_2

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

    /**
     * Property initializers run in declaration order, so this is set before initClient() reads it
     * in the init block.
     */
    private val interceptor: Interceptor = HeaderInterceptor
    private val retrofit: Retrofit

    private object HeaderInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            var request = chain.request()
            val httpUrl = request.url()
            val httpBuilder = httpUrl.newBuilder()
            //添加公共参数
            httpBuilder.a("traceID", System.nanoTime().toString())
            //添加请求头
            val bool = PrefsStore.getString("isPre")
            // Unlike the version-check client, this client never attaches accessToken. A non-empty
            // isPre value adds the pre header, and both branches are otherwise the same.
            return if (bool != null && bool.isNotEmpty()) chain.proceed(request.newBuilder()
                .url(httpBuilder.build()).method(request.method(), request.body())
                .b("Content_Type", "application/json")
                .b("charset", "UTF-8")
                .b("version", PrefsStore.getString("version")).b("os", "1")
                .b("osversion", Build.VERSION.SDK_INT.toString()).b("model", Build.MODEL)
                .b("branch",Build.BRAND)
                .b("hll-quickpay-ispre", "1")
                .build()) else chain.proceed(request.newBuilder().url(httpBuilder.build())
                .method(request.method(), request.body())
                .b("Content_Type", "application/json")
                .b("charset", "UTF-8")
                .b("version", PrefsStore.getString("version")).b("os","1")
                .b("osversion", Build.VERSION.SDK_INT.toString()).b("model", Build.MODEL)
                .b("branch",Build.BRAND)
                .build())
        }
    }

    /**
     * 获取单例实例化对象
     */
    companion object {
        /**
         * The factory is created once, thread-safely, on first access. baseUrl is read then, so
         * later changes to it are not seen.
         */
        val instance: PushRetrofitFactory by lazy { PushRetrofitFactory() }
    }

    /**
     * 初始化
     */
    init {
        retrofit = Retrofit.Builder()
            .baseUrl(UrlConfig.accessor.getBaseUrl())
            .addConverterFactory(a_2.a())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.a())
            .client(initClient())
            .build()
    }

    /**
     * 初始化okHttpClient:拦截器、超时
     */
    private fun initClient(): OkHttpClient {
        val client = OkHttpClient.Builder()
        client.a(interceptor)
                .a(initLogInterceptor())
                .b(StethoInterceptor())
                .a(10, TimeUnit.SECONDS)
                .b(10, TimeUnit.SECONDS)

        return client.build()
    }

    /**
     * 配置日志拦截器
     * @return Interceptor
     */
    private fun initLogInterceptor(): Interceptor {
        val loggingInterceptor = HttpLoggingInterceptor()
        // BASIC logs only request and response lines, never headers or bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC)
        return loggingInterceptor
    }

    /**
     * 传递Service，获取调用对象
     * @param service
     */
    fun <T> create(service: Class<T>): T {
        return retrofit.create(service)
    }

}
