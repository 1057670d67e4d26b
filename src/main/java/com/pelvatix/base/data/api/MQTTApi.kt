package com.pelvatix.base.data.api

import com.pelvatix.base.data.protocol.request.MqttReport
import com.pelvatix.base.data.protocol.request.Receipt
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * MQTT
 */

interface MQTTApi {

    /**
     * 登出账号
     */
    @POST("/auth/logout.svc")
    fun logoutAccount(): Observable<Boolean>

    /**
     * MQTT推送回执
     */
    @POST("/mqtt/receipt.svc")
    fun pushStatistic(@Body receipt: Receipt): Observable<Boolean>

    /**
     * MQTT上报
     */
    @POST("/mqtt/report.svc")
    fun mqttReport(@Body request: MqttReport): Observable<Boolean>


}
