/*
 * Holds a version-check result as plain data: one Properties block and a list of Record entries,
 * each nullable so an absent part stays null. Every field is a nullable String, flags and dates
 * included, so callers must parse and null-check values themselves. The outer class and both
 * nested classes implement Serializable, so the whole object can go through Java serialization.
 */
package com.pelvatix.provider.common.data

import java.io.Serializable

data class CheckVersion(
    val properties: Properties?,
    val records: List<Record>?
) : Serializable {


    /**
     * This class must be Serializable too, because serializing a CheckVersion also writes its
     * properties field.
     */
    data class Properties(
        val adaptOSRemark: String?,
        val modifyBy: String?,
        val updateRemark: String?,
        val QCodeImagePath: String?,
        val releaseDate: String?,
        val isMustUpdate: String?,
        val isSilentlyUpdate: String?,
        val excuteStatus: String?,
        val applyUser: String?,
        val reviewEmpID: String?,
        val reviewEmpName: String?,
        val versionNo: String?,
        val reviewStatus: String?,
        val downloadUrl: String?,
        val isExistsNewUpdate: String?
    ) : Serializable

    /**
     * Record repeats most Properties fields and adds per-entry ones such as ItemID, createTime and
     * clientType; nothing here links a record to the properties block.
     */
    data class Record(
        val ItemID: String?,
        val reviewEmpID: String?,
        val isSilentlyUpdate: String?,
        val applyUser: String?,
        val excuteStatus: String?,
        val modifyBy: String?,
        val createTime: String?,
        val updateRemark: String?,
        val isMustUpdate: String?,
        val remark: String?,
        val imagePathLst: String?,
        val downloadUrl: String?,
        val QCodeImagePath: String?,
        val rangeLimit: String?,
        val isExistsNewUpdate: String?,
        val actionTime: String?,
        val adaptOSRemark: String?,
        val groupID: String?,
        val releaseDate: String?,
        val clientName: String?,
        val reviewEmpName: String?,
        val reviewStatus: String?,
        val action: String?,
        val versionNo: String?,
        val clientType: String?,
        val adaptScreenSizeLst: String?
    ) : Serializable
}
