package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.template.ISyringe
import com.pelvatix.order.data.protocol.response.PackageDetailResponse

// ARouter finds this injector by the activity's class name plus "$$ARouter$$Autowired". An extra
// that is missing leaves a non-null field as it was.
class `PackageDetailActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as PackageDetailActivity
        // A missing extra sets packageInfo to null; an extra of another class throws
        // ClassCastException.
        substitute.packageInfo = substitute.intent.getSerializableExtra("package_info") as PackageDetailResponse?
    }
}
