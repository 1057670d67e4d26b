/*
 * Builds one lazily created Retrofit instance on the API URL, which callers reach through
 * instance.create. Its OkHttp client runs, in order, a header interceptor, a BASIC logger that
 * masks the token, and a Stetho network interceptor. The header interceptor adds a traceID query
 * parameter to every request. It adds an accessToken parameter unless the URL is the login URL or
 * no token is stored. It also adds fixed device headers, plus a pre-environment header when the
 * "isPre" preference is non-empty. Preferences are read again on every request, but UrlConfig is
 * read only once, when the instance is first built.
 */
package com.pelvatix.huaxiaobao.data.net

import android.os.Build

import retrofit2.converter.gson.GsonConverterFactory

import com.facebook.stetho.okhttp3.StethoInterceptor
import com.pelvatix.base.common.UrlConfig
import com.pelvatix.base.data.net.TokenMaskingLogger
import com.kotlin.base.util.PrefsStore

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class CheckVersionRetrofitFactory private constructor() {

    private val interceptor: Interceptor = HeaderInterceptor
    private val retrofit: Retrofit

    /**
     * Stateless singleton shared by every request, so it keeps nothing between calls.
     */
    private object HeaderInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            var request = chain.request()
            val httpUrl = request.url()
            val httpBuilder = httpUrl.newBuilder()
            //添加公共参数
            httpBuilder.addQueryParameter("traceID", System.nanoTime().toString())
            // This matches the whole original URL string exactly, before traceID is added. A login
            // URL that carries a query string or a trailing slash therefore counts as non-login
            // and gets the token.
            val isLogin = (UrlConfig.accessor.getBaseUrl() + "/login") == httpUrl.toString()
            //非登录请求附加accessToken
            if (!isLogin && PrefsStore.getString("accessToken").isNotEmpty()) {
                httpBuilder.addQueryParameter("accessToken", PrefsStore.getString("accessToken"))
            }
            val bool = PrefsStore.getString("isPre")
            // The two branches differ only in the hll-quickpay-ispre header.
            // method(request.method(), request.body()) keeps the original verb and body, and
            // version comes from preferences on each call.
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
         * lazy is synchronized by default, so the constructor runs once and the base URL is fixed
         * from the first access onward.
         */
        val instance: CheckVersionRetrofitFactory by lazy { CheckVersionRetrofitFactory() }
    }

    /**
     * 初始化
     */
    init {
        retrofit = Retrofit.Builder()
            .baseUrl(UrlConfig.accessor.getApiUrl())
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
        // Application interceptors run in the order they are added, so the logger sees the traceID
        // and accessToken already added. Stetho, as a network interceptor, sees the request as it
        // goes over the wire.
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
        // TokenMaskingLogger receives each formatted log line in place of the default platform
        // logger.
        val loggingInterceptor = HttpLoggingInterceptor(TokenMaskingLogger)
        // BASIC logs only request and response lines, not headers or bodies. The accessToken
        // query value in those lines is masked before it is written.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC)
        return loggingInterceptor
    }

    /**
     * 传递Service，获取调用对象
     * @param service
     */
    fun <T> create(service: Class<T>): T {
        // Each returned proxy shares this one Retrofit and OkHttpClient, including their
        // connection pool and interceptors.
        return retrofit.create(service)
    }
}
