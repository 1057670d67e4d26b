package com.kotlin.base.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 文件名工具类
 */
object FileNameUtil {

    /**
     * 以当前时间生成不重复的文件名（不含扩展名）
     */
    fun createFileName(): String =
            SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.CHINA).format(Date())
}
