/*
 * Request data holding app version, system, branch, model, client id and login credentials.
 */
package com.pelvatix.base.data.protocol.request

data class MqttReport(
    val appVersion: String,
    val system: String,
    val branch: String,
    val model: String,
    val clientID: String,
    val username: String,
    val password: String
)
