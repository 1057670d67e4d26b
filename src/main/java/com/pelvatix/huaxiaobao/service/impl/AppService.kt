/*
 * ServiceClient implementation that forwards each call to AppRepository and passes the returned
 * stream through applyVersionResponse before the presenter observes it.
 */
package com.pelvatix.huaxiaobao.service.impl

import com.pelvatix.base.util.applyVersionResponse
import com.pelvatix.huaxiaobao.data.respository.AppRepository
import com.pelvatix.huaxiaobao.service.ServiceClient
import com.pelvatix.provider.common.data.CheckVersion
import io.reactivex.Observable
import javax.inject.Inject

/**
 * App壳的业务实现
 */
class AppService @Inject constructor() : ServiceClient {

    /**
     * Field-injected after construction, so checkVersion must not run before injection.
     */
    @Inject
    lateinit var appRepository: AppRepository

    /**
     * Arguments pass through unchanged, including null shopID or cityID.
     */
    override fun checkVersion(groupID: Int, versionNo: String, shopID: Int?, clientType: Int, cityID: Int?): Observable<CheckVersion> =
            appRepository.checkVersion(groupID, versionNo, shopID, clientType, cityID).applyVersionResponse()
}
