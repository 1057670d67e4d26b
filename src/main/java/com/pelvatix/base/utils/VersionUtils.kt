/*
 * Compares dotted version strings numerically, segment by segment, and returns -1, 0 or 1.
 */
package com.pelvatix.base.utils

object VersionUtils {
    //比较版本大小

    /**
     *
     * @param version1    value1
     * @param version2    value2
     * @return      version1 和 version2 相等：0；version1 > version2 ：1；version1<version2 ： -1
     */
    fun compareVersions(  version1:String, version2:String) : Int {
        return when {
            // Identical strings return 0 without any parsing.
            version1 == version2 -> 0
            else -> {
                // Trailing empty segments left by a final dot are dropped, so "1.2." splits to [1,
                // 2]. Every other segment must be an integer, or Integer.parseInt throws
                // NumberFormatException.
                val verrlist1 = version1.split(".").dropLastWhile { it.isEmpty() }
                val verrlist2 = version2.split(".").dropLastWhile { it.isEmpty() }
                val len = if (verrlist1.size < verrlist2.size) verrlist1.size else verrlist2.size
                var v = 0
                for (i in 0 until len) {
                    // Segments are compared as numbers, not as text: "1.10" against "1.9" gives v
                    // = 1, so the result is 1.
                    v = Integer.parseInt(verrlist1[i]) - Integer.parseInt(verrlist2[i])
                    if (v != 0)
                        break
                }
                if (v == 0)
                    // Extra segments decide the result only if one of them is above zero: "1.2"
                    // against "1.2.0" returns 0, while "1.2" against "1.2.1" returns -1.
                    when {  //在全面相等的情况之下，谁长谁胜利
                        verrlist1.size > verrlist2.size -> {
                            for (i in (len)..verrlist1.size - 1) {
                                if (Integer.parseInt(verrlist1[i]) > 0) return 1
                            }
                            0
                        }
                        else -> {
                            for (i in (len)..verrlist2.size - 1) {
                                if (Integer.parseInt(verrlist2[i]) > 0) return -1
                            }
                            0
                        }
                    }
                 else { if (v > 0) 1 else -1 }
            }
        }
    }


}
