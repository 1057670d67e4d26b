package com.pelvatix.huaxiaobao.service

import com.pelvatix.provider.common.data.CheckVersion
import io.reactivex.Observable

/**
 * App壳的业务接口
 */
interface ServiceClient {
    /**
     * 检查版本更新
     */
    fun checkVersion(groupID: Int, versionNo: String, shopID: Int?, clientType: Int, cityID: Int?): Observable<CheckVersion>
}
