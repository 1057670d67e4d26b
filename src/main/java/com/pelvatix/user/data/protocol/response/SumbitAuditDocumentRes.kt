/*
 * Carries a nullable BigInteger process instance ID and process status.
 */
package com.pelvatix.user.data.protocol.response

import java.math.BigInteger

data class SumbitAuditDocumentRes(
    val processInstanceID: BigInteger?,//流程实例ID
    val processStatus: BigInteger?,
) {
}
