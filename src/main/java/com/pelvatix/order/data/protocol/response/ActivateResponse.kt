/*
 * Carries an employee's number, name, password and secret key, each nullable, in a Serializable
 * data class.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class ActivateResponse(
    val shopEmpNo: String?,
    val shopEmpName: String?,
    val shopEmpPWD: String?,
    val shopSecretKey: String?
) : Serializable
