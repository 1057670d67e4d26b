/*
 * Builds one shared Retrofit instance on first access to instance and hands out service interfaces
 * from it. The OkHttp client built in init adds a trace id, the stored access token and client
 * headers to each request, then logs it and passes it to Stetho. Because createService is the only
 * way to reach the Retrofit object, all services share its base URL, converters, timeouts and
 * interceptors.
 */
package com.pelvatix.net

import android.os.Build
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.pelvatix.base.common.UrlConfig
import com.pelvatix.base.data.net.TokenMaskingLogger
import com.kotlin.base.util.PrefsStore
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class RetrofitFactory2 private constructor() {

    companion object {
        /**
         * lazy uses synchronized initialization by default, so concurrent first calls still build
         * only one factory.
         */
        val instance: RetrofitFactory2 by lazy { RetrofitFactory2() }

        // the name the repositories call it by
        fun getLazyInstance() = instance
    }

    private val retrofit: Retrofit

    private val headerInterceptor: Interceptor = HeaderInterceptor

    init {
        // The API URL is read only once here, so later changes to what UrlConfig returns do not
        // affect this instance.
        retrofit = Retrofit.Builder()
                .baseUrl(UrlConfig.accessor.getApiUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(buildClient())
                .build()
    }

    private fun buildClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // Application interceptors run in order, so logging sees the URL with trace id and token
        // already added; the logger masks the token.
        builder.addInterceptor(headerInterceptor)
                .addInterceptor(createLoggingInterceptor())
                .addNetworkInterceptor(StethoInterceptor())
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
        return builder.build()
    }

    private fun createLoggingInterceptor(): Interceptor {
        val interceptor: HttpLoggingInterceptor = HttpLoggingInterceptor(TokenMaskingLogger)
        // BASIC logs only the request and response lines, not headers or bodies.
        interceptor.level = HttpLoggingInterceptor.Level.BASIC
        return interceptor
    }

    fun <T> createService(service: Class<T>): T {
        return retrofit.create(service)
    }

    /**
     * Adds a trace id and, except for the login request, the stored access token
     * to the query, plus the common client headers.
     */
    private object HeaderInterceptor : Interceptor {

        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val url = request.url()
            val urlBuilder = url.newBuilder()
            // token is the same URL builder that addQueryParameter returns, and nanoTime gives
            // each request a fresh trace id.
            val token = urlBuilder.addQueryParameter("traceID", System.nanoTime().toString())
            // The login check is an exact string match against the original request URL, taken
            // before the trace id was added, so a login URL that carries any other query
            // parameters still gets the token.
            if (UrlConfig.accessor.getBaseUrl() + "/login" != url.toString()) {
                if (!(PrefsStore.getString("accessToken")).isNullOrEmpty()) {
                    token.addQueryParameter("accessToken", PrefsStore.getString("accessToken"))
                }
            }
            return chain.proceed(request.newBuilder()
                    .url(token.build())
                    .method(request.method(), request.body())
                    .addHeader("Content_Type", "application/json")
                    .addHeader("charset", "UTF-8")
                    .addHeader("version", PrefsStore.getString("version"))
                    .addHeader("os", "1")
                    .addHeader("osversion", Build.VERSION.SDK_INT.toString())
                    .addHeader("model", Build.MODEL)
                    .build())
        }

    }

}
