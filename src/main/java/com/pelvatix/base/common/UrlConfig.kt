/*
 * Holds fixed server addresses and keys in a companion object; each value is set once when the
 * companion initializes and is exposed only through getters, since no setter exists.
 */
package com.pelvatix.base.common

class UrlConfig {

    companion object accessor {

        //需要配置的地址（系统属性 merchant.baseUrl / merchant.apiUrl 可指向本机的服务）
        private var baseUrl = System.getProperty("merchant.baseUrl") ?: "https://app.merchant.example"

        private var serviceContractUrl = "http://hp.merchant.example/#/serviceContract"

        private var privacyPolicyUrl = "http://hp.merchant.example/#/privacyPolicy"

        private var contactUsUrl = "https://mp.merchant.example/contactUs.html" // 联系我们

        private var helpCenterUrl = "https://mp.merchant.example/helpCenter.html" // 帮助中心

        private var apiUrl = System.getProperty("merchant.apiUrl") ?: "http://mis.client.api.merchant.example/"

        //appcode
        private var appCode = "585"

        private var appName = "demopay"

        //系统检查更新
        private var versionCheckKey = "sys_CheckVersionUpdate"

        //新版本更新
        private var newVersionNoKey = "new_version_no"

        /**
         * RetrofitFactory reads this once as its Retrofit base URL and for its login check; a
         * merchant.baseUrl property whose path does not end in "/" makes Retrofit reject it.
         */
        fun getBaseUrl() = baseUrl

        fun getServiceContractUrl() = serviceContractUrl

        fun getPrivacyPolicyUrl() = privacyPolicyUrl

        fun getApiUrl() = apiUrl

        fun getAppCode() = appCode

        fun getNewVersionNoKey() = newVersionNoKey
    }
}
