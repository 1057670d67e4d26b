package com.pelvatix.base.data.net

import android.os.Build
import c.a.a.h
import c.b.a.a_2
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

/**
 * Retrofit工厂类
 */

class RetrofitFactory private constructor() {

    companion object {
        val instance: RetrofitFactory by lazy { RetrofitFactory() }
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


            newUrl.a("traceID", System.nanoTime().toString())

            /**
             * 特殊处理login接口
             */
            val login = oldUrl.toString() == (UrlConfig.getBaseUrl() + "/login")
            if (!login && (PrefsStore.getString("accessToken")!!.isNotEmpty())) {
                newUrl.a("accessToken", PrefsStore.getString("accessToken"))
            }
            val builder = originRequest.newBuilder()
            if (PrefsStore.getString("").isNullOrEmpty()) {// 公共参数
                builder.url(newUrl.build())
                        .method(originRequest.method(), originRequest.body())
                        .b("Content_Type", "application/json")
                        .b("charset", "UTF-8")
                        .b("version", PrefsStore.getString("version"))
                        .b("", "1")
                        .b("osversion", Build.VERSION.SDK_INT.toString())
                        .b("model", Build.MODEL)
                        .b("branch", Build.BRAND)

                if (PrefsStore.getInt("groupID") != 0)
                    builder.b("groupID", PrefsStore.getInt("groupID").toString())

            } else {
                builder.url(newUrl.build())
                        .method(originRequest.method(), originRequest.body())
                        .b("Content_Type", "application/json")
                        .b("charset", "UTF-8")
                        .b("version", PrefsStore.getString("version"))
                        .b("", "1")
                        .b("osversion", Build.VERSION.SDK_INT.toString())
                        .b("model", Build.MODEL)
                        .b("branch", Build.BRAND)
                        .b("", "1")

                if (PrefsStore.getInt("groupID") != 0)
                    builder.b("groupID", PrefsStore.getInt("groupID").toString())
            }

            return chain.proceed(builder.build())
        }

    }

    // DefaultURL
    private val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(UrlConfig.getBaseUrl())
            .addConverterFactory(a_2.a())
            .addCallAdapterFactory(h.a())
            .client(initClient())
            .build()


    private fun initClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()

        builder.a(interceptor)
                .a(initLogInterceptor())
                .b(StethoInterceptor())
                .a(60, TimeUnit.SECONDS)
                .b(60, TimeUnit.SECONDS)
                .a(false)
                .proxy(Proxy.NO_PROXY)

        return builder.build()
    }

    private fun initLogInterceptor(): Interceptor {
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC)

        return loggingInterceptor
    }

    fun <T> create(service: Class<T>): T = retrofit.create(service)

    /**
     * 检测是正没在登录状态
     */
    fun isLogined(): Boolean {
        //1.检测AccessToken
        val isCheckToken = PrefsStore.getString("accessToken")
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
