/*
 * Top-level Kotlin helpers for the base module, with a forwarding object at the end. The Rx
 * helpers run upstream work on the IO scheduler and deliver results on the Android main thread,
 * optionally bound to a lifecycle. The input bindings attach a text watcher that recomputes a
 * view's enabled or visible state on every edit. Numbers are formatted through BigDecimal and
 * DecimalFormat, and dates through Calendar and SimpleDateFormat; several time helpers format the
 * current moment to text and hand it to toTimestampSeconds, so they depend on that function's
 * pattern. The response adapters flatMap wrapper types through mapper classes, and CommonUtils
 * re-exposes each function with the receiver as its first argument.
 */
package com.pelvatix.base.util

import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.pelvatix.base.common.BaseApplication
import com.pelvatix.base.data.protocol.BaseHXBBooleanRespone
import com.pelvatix.base.data.protocol.BaseHXBRespone
import com.pelvatix.base.data.protocol.BaseMoneyRespone
import com.pelvatix.base.data.protocol.BaseRespone
import com.pelvatix.base.data.protocol.BaseVersionRespone
import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.observer.EmptyObserver
import com.kotlin.base.transform.BooleanResponseMapper
import com.kotlin.base.transform.HXBResponseDataMapper
import com.kotlin.base.transform.MoneyResponseToPairMapper
import com.kotlin.base.transform.ResponseCodeCheckMapper
import com.kotlin.base.transform.ResponseDataMapper
import com.kotlin.base.transform.ResponseToPairWithFlagMapper
import com.kotlin.base.transform.ResponseWrapMapper
import com.kotlin.base.transform.VersionResponseDataMapper
import com.kotlin.base.widgets.SimpleTextWatcher
import com.trello.rxlifecycle2.LifecycleProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern
import kotlin.Pair

private val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics

/** Observable subscribe下游线程切换快捷方法，在IO线程做事件，在UI线程响应
 * @param baseDisposableObserver 观察者
 * @param lifecycleProvider 生命周期提供者
 */
fun <T>Observable<T>.subscribeWithLifecycle(baseDisposableObserver: BaseObserver<T>, lifecycleProvider:LifecycleProvider<*>) =
    this.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribe(baseDisposableObserver)

/** Observable subscribe下游线程切换快捷方法，在IO线程做事件，在UI线程响应
 * @param baseDisposableObserver 观察者
 */
fun <T>Observable<T>.subscribeOnIo(baseDisposableObserver: EmptyObserver<T>) {
    // No lifecycle transformer is composed here, so nothing ties this subscription to a screen's
    // lifecycle, unlike subscribeWithLifecycle.
    this.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(baseDisposableObserver)

}
/** View点击事件绑定到kotlin方法
 * @param method 方法引用
 */
fun View.setOnClickAction(method: () -> Unit) {
    // The lambda drops the clicked View argument; setOnClickListener keeps a single listener, so a
    // later call replaces this one.
    this.setOnClickListener { method() }
}

/** 按钮与输入框绑定方法
 * @param et 输入框
 * @param method 判断方法，返回true:按钮可用，false:按钮不可用
 */
fun Button.bindButtonEnabled(et: EditText, method: () -> Boolean)  {
    // Each call adds another watcher and removes none, so binding the same pair twice runs method
    // twice per edit; the button keeps its current state until the first text change.
    et.addTextChangedListener(object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // isEnabled here is the Button receiver's property, captured by the anonymous watcher.
            isEnabled = method()
        }
    })
}

/** 清除按钮与输入框绑定方法
 * @param et 输入框
 * @param method 判断方法，返回true:清除按钮显示，false:清除按钮隐藏
 */
fun ImageView.bindVisibility(et: EditText, method: () -> Boolean)  {
    et.addTextChangedListener(object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (method()) {
                visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the image's layout space, so neighbouring views do not shift
                // when it hides.
                visibility = View.INVISIBLE
            }
        }
    })
}
/**
 * 金额格式化方法
 */
fun formatMoney(s: String?): String{
    // Delegates to formatDecimal, so that function's fallback rule applies to null, empty or
    // non-numeric input.
    return formatDecimal(s, "")
}
/**
 * 小数位数格式化方法
 */
fun formatDecimal(s: String?, format: String): String {
    // The DecimalFormat is built before the input check, so an invalid pattern throws
    // IllegalArgumentException even when s is null.
    val df = DecimalFormat(format)
    if (!s.isNullOrEmpty()) {
        try {
            // BigDecimal parses the exact decimal text, with no binary floating-point rounding;
            // non-numeric text throws NumberFormatException, which is swallowed so control reaches
            // the fallback.
            return df.format(BigDecimal(s))
        } catch (e: NumberFormatException) {
        }
    }
    // The fallback is the pattern text itself, not a formatted zero.
    return format
}
/**
 * 小数位格式化，保留两位小数
 */
fun formatTwoDecimals(s: String?): String{
    // With "#.00" there are always two fraction digits but no forced integer digit, and
    // DecimalFormat rounds HALF_EVEN by default: "0.5" gives ".50" and "12.345" gives "12.34".
    val format = "#.00"
    val df = DecimalFormat(format)
    if (!s.isNullOrEmpty()) {
        try {
            return df.format(BigDecimal(s))
        } catch (e: NumberFormatException) {
        }
    }
    // Null, empty or non-numeric input returns the literal "0.00" instead of throwing.
    return "0.00"
}

/**
 * 千位分割输出
 */
fun formatThousands(s: String?):String{
    // Groups of three come from the pattern, so "1234567.891" gives "1,234,567.89"; the separator
    // characters follow the default locale.
    val format = "#,###.00"
    val df = DecimalFormat(format)
    if (!s.isNullOrEmpty()) {
        try {
            return df.format(BigDecimal(s))
        } catch (e: NumberFormatException) {
        }
    }
    return "0.00"
}
/**
 * 获取当前时间的N天前后的日边界时间格式化方法
 * @param amount (ex:-2 表示前2天的边界，ex:2 表示后2天的边界)
 * @param type 0:起点时间 1:终点时间
 * @return 时间格式为"yyyy-MM-dd HH:mm"
 */
fun Calendar.formatDayBoundaryAfterDays(amount: Int, type: Int): String {
    // This shifts the caller's Calendar and leaves it shifted, so reusing one instance across
    // calls accumulates the offsets; days overflow into the next month, so day 31 of a 31-day
    // month plus one is day 1 of the next.
    add(Calendar.DAY_OF_MONTH, amount)
    // Any type other than 0 takes the end-of-day branch.
    if (type == 0) {
        // A fresh Calendar only carries the receiver's year, month and day; the five-argument set
        // leaves its seconds and milliseconds at the current clock values, which the minute-level
        // pattern does not print.
        val startCalendar = Calendar.getInstance()
        startCalendar.set(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH), 0, 0)
        val sdf2 = SimpleDateFormat("yyyy-MM-dd HH:mm")
        return sdf2.format(startCalendar.time)
    } else {
        val endCalendar = Calendar.getInstance()
        // 23:59 is the last minute of the shifted day.
        endCalendar.set(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH), 23, 59)
        val sdf2 = SimpleDateFormat("yyyy-MM-dd HH:mm")
        return sdf2.format(endCalendar.time)
    }
}

/**
 * 获取当前时间的N月前后当天的日边界时间格式化方法
 * @param amount (ex:-2 表示前2月，ex:2 表示后2月)
 * @param type 0:起点时间 1:终点时间
 * @return 时间格式为"yyyy-MM-dd HH:mm"
 */
fun Calendar.formatMonthBoundaryMinutes(amount: Int, type: Int): String {
    // Shifting by months also changes the receiver; if the target month is shorter, the day is
    // clamped, so day 31 minus one month into a 30-day month gives day 30.
    add(Calendar.MONTH, amount)
    if (type == 0) {
        val startCalendar = Calendar.getInstance()
        startCalendar.set(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH), 0, 0)
        val sdf2 = SimpleDateFormat("yyyy-MM-dd HH:mm")
        return sdf2.format(startCalendar.time)
    } else {
        val endCalendar = Calendar.getInstance()
        endCalendar.set(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH), 23, 59)
        val sdf2 = SimpleDateFormat("yyyy-MM-dd HH:mm")
        return sdf2.format(endCalendar.time)
    }
}

/**
 * 获取当前时间的N月前后当天的日边界时间格式化方法
 * @param amount (ex:-2 表示前2月，ex:2 表示后2月)
 * @param type 0:起点时间 1:终点时间
 * @return 时间格式为"yyyy-MM-dd"
 */
fun Calendar.formatMonthBoundaryDate(amount: Int, type: Int): String {
    // The month shift works as in formatMonthBoundaryMinutes, but the date-only pattern drops the
    // time, so both branches return the same text for the same day.
    add(Calendar.MONTH, amount)
    if (type == 0) {
        val startCalendar = Calendar.getInstance()
        startCalendar.set(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH), 0, 0)
        val sdf2 = SimpleDateFormat("yyyy-MM-dd")
        return sdf2.format(startCalendar.time)
    } else {
        val endCalendar = Calendar.getInstance()
        endCalendar.set(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH), 23, 59)
        val sdf2 = SimpleDateFormat("yyyy-MM-dd")
        return sdf2.format(endCalendar.time)
    }
}

/**
 * 获取当前时间的N天前后的日边界时间格式化方法
 * @param amount (ex:-2 表示前2天的边界，ex:2 表示后2天的边界)
 * @param type 0:起点时间 1:终点时间
 */
fun Calendar.formatDayBoundarySeconds(amount: Int, type: Int): String {
    // The six-argument set also fixes the seconds to 0 or 59; milliseconds keep the current value.
    add(Calendar.DAY_OF_MONTH, amount)
    if (type == 0) {
        val startCalendar = Calendar.getInstance()
        startCalendar.set(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH), 0, 0, 0)
        val sdf2 = SimpleDateFormat("")
        return sdf2.format(startCalendar.time)
    } else {
        val endCalendar = Calendar.getInstance()
        endCalendar.set(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH), 23, 59, 59)
        val sdf2 = SimpleDateFormat("")
        return sdf2.format(endCalendar.time)
    }
}

/**
 * 将yyyy-MM-dd HH:mm:ss格式时间转换为时间戳（秒）
 */
fun String.toTimestampSeconds(): String {
        // The text must match the full date-time pattern with seconds; a ParseException is not
        // caught here, so it reaches the caller.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date = sdf.parse(this)
        // Integer division drops the milliseconds, so 1700000000999 ms gives "1700000000".
        return (date.time / 1000).toString()
}

/**
 * 时间戳转字符串
 * @param str 时间戳，单位为秒
 * @param format 时间格式
 */
fun formatTimestampSeconds(str: String?, format: String): String {
    // An empty string is the result for null or non-numeric input.
    var time = ""

    if (str != null) {
        val date = Date()
        val sdf = SimpleDateFormat(format)

        try {
            // Seconds are scaled to milliseconds; toLong rejects text such as "1.5" with a
            // NumberFormatException, which is caught and leaves time empty.
            date.time = str.toLong() * 1000
            time = sdf.format(date)
        } catch (e: NumberFormatException) {
        }
    }
    return time
}

/**
 * 时间戳转字符串
 * @param str 时间戳，单位为毫秒
 * @param format 时间格式
 */
fun formatTimestampMillis(str: String?, format: String): String {
    var time = ""
    if (str != null) {
        val date = Date()
        val sdf = SimpleDateFormat(format)
        try {
            // The value is used as milliseconds with no scaling, unlike formatTimestampSeconds.
            date.time = str.toLong()
            time = sdf.format(date)
        } catch (e: NumberFormatException) {
        }
    }
    return time
}

/**
 * 时间字符串转时间戳
 * @param time 时间字符串
 * @return 时间戳，单位为毫秒，解析失败返回空串
 */
fun parseDateToMillis(time: String?): String {
    // Catching Exception covers parse failures and any other runtime error; each one is printed
    // and turned into the empty string the doc names as the failure value.
    try {
        val sdf = SimpleDateFormat("")
        val date = sdf.parse(time)
        //返回时间戳
        return date.time.toString() + ""
    } catch (e: Exception) {
        e.printStackTrace()
        return ""
    }
}
/**
 * 相对时间格式化转换
 */
fun formatRelativeSeconds(str: String?): String {
    // The timestamp is classed against a boundary near the start of today, then the same boundary
    // one day earlier; anything older falls through to the full date-and-minute pattern.
    if (str != null) {
        try {
            val calendar1  = Calendar.getInstance()
            val minute = 1000L
            // minute holds 1000, the multiplier from seconds to milliseconds.
            calendar1.time = Date(str.toLong() * minute)
            val currentTime = Date()
            val calendar2 = Calendar.getInstance()
            calendar2.time = currentTime
            // Only the hour and minute are reset, so the boundary keeps the current seconds and
            // milliseconds.
            calendar2.set(Calendar.HOUR_OF_DAY, 0)
            calendar2.set(Calendar.MINUTE, 0)
            // Any timestamp after today's boundary takes this branch, including timestamps in the
            // future.
            if (calendar1.after(calendar2)) {
                val format = SimpleDateFormat("")
                return format.format(Date(str.toLong() * minute))
            }
            // Moving the boundary back one day covers the previous day; the add rolls across the
            // start of a month.
            calendar2.add(Calendar.DAY_OF_MONTH, -1)
            if (calendar1.after(calendar2)) {
                var format = SimpleDateFormat("")
                return format.format(Date(str.toLong() * minute))
            }
            // If it is now 15:00, a timestamp from 09:00 today returns above, one from 20:00
            // yesterday returns in the second branch, and one from two days ago reaches this line.
            var format = SimpleDateFormat("yyyy-MM-dd HH:mm")
            return format.format(Date(str.toLong() * minute))
        } catch (e: NumberFormatException) {
        }

    }
    return ""
}

/**
 * 相对时间格式化转换
 */
fun formatRelativeMillis(str: String?): String {
    // The classification is the same as formatRelativeSeconds, but the input is read as
    // milliseconds.
    if (str != null) {
        try {
            val calendar1  = Calendar.getInstance()
            calendar1.time = Date(str.toLong())
            val currentTime = Date()
            val calendar2 = Calendar.getInstance()
            calendar2.time = currentTime
            calendar2.set(Calendar.HOUR_OF_DAY, 0)
            calendar2.set(Calendar.MINUTE, 0)
            if (calendar1.after(calendar2)) {
                val format = SimpleDateFormat("")
                return format.format(Date(str.toLong()))
            }
            calendar2.add(Calendar.DAY_OF_MONTH, -1)
            if (calendar1.after(calendar2)) {
                var format = SimpleDateFormat("")
                return format.format(Date(str.toLong()))
            }
            var format = SimpleDateFormat("yyyy-MM-dd HH:mm")
            return format.format(Date(str.toLong()))
        } catch (e: NumberFormatException) {
        }

    }
    return ""
}

/**
 * 时间戳转字符串,精确到秒
 * @param str 时间戳，单位为秒
 */
fun formatTimestampWithClock(str: String?): String {
    // Same conversion as formatTimestampSeconds, with a fixed pattern that includes seconds.
    var time = ""

    if (str != null) {
        val date = Date()
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

        try {
            date.time = str.toLong() * 1000
            time = sdf.format(date)
        } catch (e: NumberFormatException) {
        }

    }
    return time
}

/**
 * 计算两个秒级时间戳相差的天数，任一为空返回-1
 */
fun daysBetween(startTs: String?, endTs: String?): Int {
    // The null-or-empty check comes first, so the !! below cannot meet null; non-numeric text
    // still throws NumberFormatException, because nothing catches it.
    if (startTs.isNullOrEmpty() || endTs.isNullOrEmpty()) return -1
    // The result is start minus end, so a start later than the end gives a positive count.
    val between = startTs!!.toLong() - endTs!!.toLong()
    // Division truncates toward zero: 129600 seconds, which is 1.5 days, gives 1, and 172800 gives
    // 2.
    return (between / (60 * 60 * 24)).toInt()
}

/**
 * 获取当前日期时间戳
 */
fun getTodayDate(): String? {
    // 设置日期格式
    val date = SimpleDateFormat("yyyy-MM-dd").format(Date())
    // Today's date goes through text: it is formatted here and then parsed by toTimestampSeconds,
    // so the result depends on that function's pattern and its exceptions.
    return (date + "").toTimestampSeconds()
}

/**
 * 获取当前日期时间戳
 */
fun getCurrentDate(): String? {
    // 设置日期格式
    val date = SimpleDateFormat("yyyy-MM-dd").format(Date())
    // Same computation as getTodayDate; CommonUtils forwards to this one.
    return (date + "").toTimestampSeconds()
}

/**
 * 获取当前分钟末（第59秒）的时间戳
 */
fun getEndOfCurrentMinute(): String? {
    // 设置日期格式
    val date = SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date())
    // Appending ":59" gives toTimestampSeconds a full date-time with seconds; a current minute of
    // 14:07 becomes 14:07:59.
    return "$date:59".toTimestampSeconds()
}

/**
 * 获取当前日期时间
 */
fun getCurrentTimeCompact(): String? {
    val date = SimpleDateFormat("").format(Date())
    return date + ""
}

/**
 * 获取当前时间字符串
 */
fun getCurrentTimeCompactString(): String? {
    return SimpleDateFormat("").format(Date()).toString()
}

/**
 * 获取当前日期以后第N天日期时间戳
 * @param amount (ex: -1 表示一天以前，ex: 1 表示一天以后)
 */
fun getDateOffsetDays(amount: Int): String? {
    // A fresh Calendar is used, so unlike the Calendar extensions, no instance the caller holds is
    // shifted.
    val cm = Calendar.getInstance()
    cm.add(Calendar.DAY_OF_MONTH, amount)
    val time = cm.time
    // The same text round trip as getTodayDate, applied to the shifted day.
    return (SimpleDateFormat("yyyy-MM-dd").format(time) + "").toTimestampSeconds()
}

/**
 * 获取当前日期以后第N月日期时间戳
 * @param amount (ex: -1 表示一月以前，ex: 1 表示一月以后)
 */
fun getMonthOffsetMinutes(amount: Int): String? {
    val cm = Calendar.getInstance()
    cm.add(Calendar.MONTH, amount)
    val time = cm.time
    // Padding with ":00" makes the parsed value the start of the shifted minute; the month shift
    // clamps the day as in formatMonthBoundaryMinutes.
    return (SimpleDateFormat("yyyy-MM-dd HH:mm").format(time) + ":00").toTimestampSeconds()
}

/**
 * 获取当前日期以后第N月日期时间戳
 * @param amount (ex: -1 表示一月以前，ex: 1 表示一月以后)
 */
fun getMonthOffsetDate(amount: Int): String? {
    val cm = Calendar.getInstance()
    cm.add(Calendar.MONTH, amount)
    val time = cm.time
    return (SimpleDateFormat("yyyy-MM-dd").format(time) + "").toTimestampSeconds()
}

/**
 * 获取当前日期以后第N月的日期字符串，末尾补"000000"
 */
fun getMonthOffsetCompact(amount: Int): String? {
    val cm = Calendar.getInstance()
    cm.add(Calendar.MONTH, amount)
    val time = cm.time
    return SimpleDateFormat("").format(time) + "000000"
}

/**
 * 用于判断用户填写的信息是否为空
 */
fun isMatchingEmpty(str: String?): Boolean {
    val regEx = ""
    val p = Pattern.compile(regEx)
    val m = p.matcher(str)
    return m.matches()
}

/**
 * flatMap passes each response wrapper to the mapper and merges the Observable the mapper returns,
 * so the mapper decides per response whether to emit the payload or an error.
 */
fun <T> Observable<BaseRespone<T>>.applyBaseResponse():Observable<T>{
    return this.flatMap (ResponseDataMapper())
}

fun <T> Observable<BaseHXBRespone<T>>.applyHXBResponse():Observable<T>{
    return this.flatMap (HXBResponseDataMapper())
}

/**
 * Unlike applyBaseResponse, the output keeps the whole BaseRespone wrapper for downstream code.
 */
fun <T> Observable<BaseRespone<T>>.applyImproveResponse():Observable<BaseRespone<T>>{
    return this.flatMap (ResponseWrapMapper())
}

fun <T> Observable<BaseVersionRespone<T>>.applyVersionResponse():Observable<T>{
    return this.flatMap(VersionResponseDataMapper())
}

/**
 * The wrapper type is kept here as well, so paging code still sees the full BaseRespone.
 */
fun <T> Observable<BaseRespone<T>>.applyPageResponse(): Observable<BaseRespone<T>> =
    this.flatMap(ResponseCodeCheckMapper())

/**
 * Output is a pair of two strings whatever T is.
 */
fun <T : Any> Observable<BaseMoneyRespone<T>>.applyMoneyResponse(): Observable<Pair<String, String>> =
    this.flatMap(MoneyResponseToPairMapper())

/**
 * Each response becomes a pair of its payload and a Boolean chosen by the mapper.
 */
fun <T : Any> Observable<BaseRespone<T>>.applyPieceInfoResponse(): Observable<Pair<T, Boolean>> =
    this.flatMap(ResponseToPairWithFlagMapper())

/**
 * Each response is reduced to a single Boolean.
 */
fun <T : Any> Observable<BaseHXBBooleanRespone<T>>.applyHXBBooleanResponse(): Observable<Boolean> =
    this.flatMap(BooleanResponseMapper())

/**
 * 把dp值转换为px值
 * @param dpValue dp值
 * @return px值
 */
fun dpToPx(dpValue: Float): Int {
    // Density is read from the application context on every call. Adding 0.5 before truncating
    // rounds to the nearest pixel: 10dp at density 2.75 is 27.5, plus 0.5 gives 28.
    val scale = BaseApplication.context.resources.displayMetrics.density
    return (dpValue * scale + 0.5f).toInt()
}

/** 同subscribeWithLifecycle，供以execute调用的presenter使用 */
fun <T> Observable<T>.execute(baseDisposableObserver: BaseObserver<T>, lifecycleProvider: LifecycleProvider<*>) =
    subscribeWithLifecycle(baseDisposableObserver, lifecycleProvider)

/** View可用状态与输入框绑定方法 */
fun View.bindEnabled(et: EditText, method: () -> Boolean) {
    // The same watcher binding as bindButtonEnabled, for any View.
    et.addTextChangedListener(object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            isEnabled = method()
        }
    })
}

/**
 * The functions above called as CommonUtils.x(receiver, args), as the screens and presenters do.
 */
object CommonUtils {
    /**
     * The cast turns Observable<out T> into Observable<T> so it can be passed to execute; generics
     * are erased, so the cast does no runtime check.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> subscribeWithLifecycle(observable: Observable<out T>, observer: BaseObserver<T>, lifecycleProvider: LifecycleProvider<*>) =
        (observable as Observable<T>).execute(observer, lifecycleProvider)
    @JvmName("subscribeObservableWithLifecycle")
    fun <T> Observable<T>.subscribeWithLifecycle(observer: BaseObserver<T>, lifecycleProvider: LifecycleProvider<*>) =
        execute(observer, lifecycleProvider)
    /**
     * The call passes two arguments, so it resolves to the top-level execute extension and not to
     * this three-argument member.
     */
    fun <T> execute(observable: Observable<T>, observer: BaseObserver<T>, lifecycleProvider: LifecycleProvider<*>) =
        observable.execute(observer, lifecycleProvider)
    fun <T> subscribeOnIo(observable: Observable<T>, observer: EmptyObserver<T>) = observable.subscribeOnIo(observer)
    fun setOnClickAction(view: View, method: () -> Unit) = view.setOnClickAction(method)
    fun bindButtonEnabled(button: Button, et: EditText, method: () -> Boolean) = button.bindButtonEnabled(et, method)
    fun bindVisibility(imageView: ImageView, et: EditText, method: () -> Boolean) = imageView.bindVisibility(et, method)
    fun bindEnabled(view: View, et: EditText, method: () -> Boolean) = view.bindEnabled(et, method)
    /**
     * The names must be fully qualified: an unqualified call would resolve to this member and
     * recurse without end.
     */
    fun formatMoney(s: String?) = com.pelvatix.base.util.formatMoney(s)
    fun formatTwoDecimals(s: String?) = com.pelvatix.base.util.formatTwoDecimals(s)
    fun formatThousands(s: String?) = com.pelvatix.base.util.formatThousands(s)
    /**
     * These Calendar forwarders keep the same side effect: the calendar passed in is shifted by
     * amount.
     */
    fun formatDayBoundaryAfterDays(calendar: Calendar, amount: Int, type: Int) = calendar.formatDayBoundaryAfterDays(amount, type)
    fun formatMonthBoundaryMinutes(calendar: Calendar, amount: Int, type: Int) = calendar.formatMonthBoundaryMinutes(amount, type)
    fun formatMonthBoundaryDate(calendar: Calendar, amount: Int, type: Int) = calendar.formatMonthBoundaryDate(amount, type)
    fun formatDayBoundarySeconds(calendar: Calendar, amount: Int, type: Int) = calendar.formatDayBoundarySeconds(amount, type)
    fun toTimestampSeconds(s: String) = s.toTimestampSeconds()
    /**
     * dateToStamp is a second name for toTimestampSeconds.
     */
    fun dateToStamp(s: String) = s.toTimestampSeconds()
    fun formatTimestampSeconds(str: String?, format: String) = com.pelvatix.base.util.formatTimestampSeconds(str, format)
    fun formatTimestampMillis(str: String?, format: String) = com.pelvatix.base.util.formatTimestampMillis(str, format)
    fun parseDateToMillis(time: String?) = com.pelvatix.base.util.parseDateToMillis(time)
    fun formatRelativeSeconds(str: String?) = com.pelvatix.base.util.formatRelativeSeconds(str)
    fun formatRelativeMillis(str: String?) = com.pelvatix.base.util.formatRelativeMillis(str)
    fun formatTimestampWithClock(str: String?) = com.pelvatix.base.util.formatTimestampWithClock(str)
    fun daysBetween(startTs: String?, endTs: String?) = com.pelvatix.base.util.daysBetween(startTs, endTs)
    fun getCurrentDate() = com.pelvatix.base.util.getCurrentDate()
    fun getEndOfCurrentMinute() = com.pelvatix.base.util.getEndOfCurrentMinute()
    fun getCurrentTimeCompact() = com.pelvatix.base.util.getCurrentTimeCompact()
    fun getCurrentTimeCompactString() = com.pelvatix.base.util.getCurrentTimeCompactString()
    fun getDateOffsetDays(amount: Int) = com.pelvatix.base.util.getDateOffsetDays(amount)
    fun getMonthOffsetMinutes(amount: Int) = com.pelvatix.base.util.getMonthOffsetMinutes(amount)
    fun getMonthOffsetDate(amount: Int) = com.pelvatix.base.util.getMonthOffsetDate(amount)
    fun getMonthOffsetCompact(amount: Int) = com.pelvatix.base.util.getMonthOffsetCompact(amount)
    fun isMatchingEmpty(str: String?) = com.pelvatix.base.util.isMatchingEmpty(str)
    fun dpToPx(dpValue: Float) = com.pelvatix.base.util.dpToPx(dpValue)
}
