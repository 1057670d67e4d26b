/*
 * Pins down pure rules: version comparison, three input filters and the money and timestamp
 * helpers of CommonUtils. typed() plays one keystroke at the end of existing text. A filter's
 * answer is then the typed text itself to accept it, "" to refuse it, or a shorter part. Toasts
 * raised by refused input are read back with ShadowToast.
 */
package com.pelvatix.base

import android.text.SpannableString
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.utils.VersionUtils
import com.pelvatix.base.widgets.DecimalInputFilter
import com.pelvatix.base.widgets.MaxValueInputFilter
import com.pelvatix.base.widgets.RemarkInputFilter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class RulesTest {

    @Test
    fun compareVersionsPartByPart() {
        assertEquals(0, VersionUtils.compareVersions("1.0", "1.0"))
        // Parts compare as numbers, not as text: 10 is more than 9, so "1.10" is the newer
        // version.
        assertEquals(1, VersionUtils.compareVersions("1.10", "1.9"))
        assertEquals(-1, VersionUtils.compareVersions("1.2", "2.0"))
        // trailing zero parts do not count, other extra parts do
        assertEquals(0, VersionUtils.compareVersions("1.0.0", "1.0"))
        assertEquals(1, VersionUtils.compareVersions("1.0.1", "1.0"))
        assertEquals(-1, VersionUtils.compareVersions("1.0", "1.0.2"))
    }

    /**
     * The destination range is an empty span at the end of text, so this is appending typed to
     * what is already there.
     */
    private fun typed(filter: android.text.InputFilter, text: String, typed: String): CharSequence? =
            filter.filter(typed, 0, typed.length, SpannableString(text), text.length, text.length)

    @Test
    fun decimalFilterLetsOnlyDigitsAndDotsIn() {
        assertEquals("5", typed(DecimalInputFilter(), "1.", "5").toString())
        assertEquals("", typed(DecimalInputFilter(), "1", "a").toString())
    }

    @Test
    fun maxValueFilterKeepsWholeNumbersUpTo9999() {
        assertEquals("9", typed(MaxValueInputFilter(), "999", "9").toString())
        // Appending "9" to "9999" would make 99999, which is over the limit, so the input is
        // refused with a toast.
        assertEquals("", typed(MaxValueInputFilter(), "9999", "9").toString())
        assertEquals("起售数量不能超过9999", ShadowToast.getTextOfLatestToast())
        assertEquals("", typed(MaxValueInputFilter(), "1", ".").toString())
        // A "0" typed into an empty field comes back as "1".
        assertEquals("1", typed(MaxValueInputFilter(), "", "0").toString())
    }

    @Test
    fun remarkFilterCountsChineseTwiceAndCutsAtTheLimit() {
        assertEquals("ab", typed(RemarkInputFilter(10), "", "ab").toString())
        // "-" is neither a Chinese character, a digit nor a letter, so the whole input is refused.
        assertEquals("", typed(RemarkInputFilter(10), "", "a-b").toString())
        assertEquals("备注只能由汉字、数字或者英文字母组成", ShadowToast.getTextOfLatestToast())
        // 6 units used, 4 left: "好吗" fits, "a" does not
        assertEquals("好吗", typed(RemarkInputFilter(10), "你好a1", "好吗a").toString())
        // The cut-down input raises the limit toast as well.
        assertEquals("最多输入5个汉字或者10个字符", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun moneyAndDateHelpers() {
        // Groups thousands and keeps the decimals as given; text that is not a number gives "".
        assertEquals("1,234.5", CommonUtils.formatMoney("1234.5"))
        assertEquals("", CommonUtils.formatMoney("abc"))
        assertEquals("12.30", CommonUtils.formatTwoDecimals("12.3"))
        assertEquals("0.00", CommonUtils.formatTwoDecimals(null))
        assertEquals("1,234,567.00", CommonUtils.formatThousands("1234567"))
        // Conversions use the default time zone, so it is fixed before the string is turned into
        // epoch seconds.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))
        val ts = CommonUtils.toTimestampSeconds("2026-12-12 08:30:00")
        assertEquals("1797035400", ts)
        assertEquals("2026-12-12 08:30", CommonUtils.formatTimestampSeconds(ts, "yyyy-MM-dd HH:mm"))
        assertEquals("2026-12-12 08:30:00", CommonUtils.formatTimestampWithClock(ts))
        // The millisecond variant gets the same instant as seconds with "000" appended.
        assertEquals("2026-12-12", CommonUtils.formatTimestampMillis(ts + "000", "yyyy-MM-dd"))
        // 1797208200 − 1797035400 = 172800 s = 2 days; the later timestamp comes first for a
        // positive count, and a null timestamp gives -1.
        assertEquals(2, CommonUtils.daysBetween("1797208200", ts))
        assertEquals(-1, CommonUtils.daysBetween(null, ts))
    }
}
