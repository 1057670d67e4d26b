/*
 * Exposes two calls from CheckVersionApi as RxJava Observables: a version check and a
 * settlement-info fetch. No scheduler is applied here, so the caller picks the threads when it
 * subscribes.
 */
package com.pelvatix.huaxiaobao.data.respository

import com.pelvatix.base.data.net.RetrofitFactory
import com.pelvatix.base.data.protocol.BaseHXBRespone
import com.pelvatix.base.data.protocol.BaseVersionRespone
import com.pelvatix.huaxiaobao.data.api.CheckVersionApi
import com.pelvatix.net.RetrofitFactory2
import com.pelvatix.provider.common.data.CheckVersion
import com.pelvatix.provider.common.data.CheckVersionReq
import com.pelvatix.provider.common.data.NewSettle
import io.reactivex.Observable

class AppRepository {
  fun checkVersion(
      groupID: Int, versionNo: String, shopID: Int?, clientType: Int,
      cityID: Int?
  ): Observable<BaseVersionRespone<CheckVersion>> {
    // Builds the service from RetrofitFactory2's lazy instance and packs all five arguments,
    // including the nullable shop and city IDs, into one CheckVersionReq.
    return RetrofitFactory2.getLazyInstance().createService(CheckVersionApi::class.java)
        .checkVersion(CheckVersionReq(groupID, versionNo, shopID, clientType, cityID))
  }

  fun getSettleInfo(): Observable<BaseHXBRespone<NewSettle>> {
    // Uses RetrofitFactory, not RetrofitFactory2, to build the same API interface.
    return RetrofitFactory.instance.create(CheckVersionApi::class.java)
        .getSettleInfo()
  }
}
