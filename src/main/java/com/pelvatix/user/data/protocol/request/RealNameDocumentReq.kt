package com.pelvatix.user.data.protocol.request

/**
 * Function: 实名认证所需要材料
 */
data class RealNameDocumentReq(
    val unitType: String, // 单位性质 0：商业类 1：非商业类
    val licenseCode: String?, // 营业执照编码
    val companyName: String?, // 企业全称
    val companyShortName: String?, // 企业简称
    val licenseAddress: String?, // 注册地址
    val licenseBeginDate: String?, // 经营期限（开始时间）
    val licensePeriod: String?, // 经营期限（结束时间）
    val licenseProvinceCode: String?, // 注册地区code
    val licenseCityCode: String?, // 注册城市code
    val licenseDistrictCode: String?, // 注册区县code
    val licenseProvinceName: String?,
    val licenseCityName: String?,
    val licenseDistrictName: String?,
    val imgLicense: String?, // 电子营业执照
    val busiScope: String?, // 经营范围
    val businessCategory: String?, // 行业类目
    val businessAddress: String?, // 营业场所地址
    val legalPersonSource: Int?, // 法人来源 1：身份证，2:港澳通行证，3:台胞证，4:外国身份证
    val lpCardType: Int?,
    val lpName: String?, // 法人名称
    val lpIDCardNo: String?, // 法人身份证号
    val imgLPIDCardFront: String?, // 身份证正面
    val imgLPIDCardBack: String?, // 身份证反面
    val lpPhone: String?, // 法人手机号
    val lpAddress: String?, // 法人住址
    val lpIDCardPeriodBeginDate: String?, // 证件开始时间
    val lpIDCardPeriod: String?, // 证件结束时间
    val operatorName: String?, // 经办人
    val operatorEmail: String?, // 经办邮箱
    val operatorMobile: String?, // 经办手机号
    val contactIDCardNo: String?, // 经办身份证
    val receiverType: Int?, // 账号类型
    val receiverName: String?, // 开户名
    val bankAccount: String?, // 银行账号
    val bankName: String?, // 开户银行
    val bankNo: String?, // 开户银行支行名称
    val bankCode: String?, // 银行卡支行号
    val proxyProtocol: String?, // 委托协议路径
    val imgProxyContract: String?, // 委托结算扫描件
    val imgBankLicense: String?, // 开户许可证（非必填）
    val imgBusiDoor: String?, // 企业入口照片
    val imgBusiEnv: String?, // 门店环境照片
    val imgBusiCounter: String?, // 门店场景照片
    val imgMerchantEntry: String?, // 入驻照片
    val customerServiceTel: String?, // 客服电话
    val shopName: String?, // 店招上的门店名称
    val bankPersonType: Int?, // 开户人类型
    val bankCardPic: String?// 银行卡json扫描件
)
