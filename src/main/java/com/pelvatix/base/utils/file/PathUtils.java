/*
 * Returns the part of a path after its last slash, or an empty string for null or empty input.
 */
package com.pelvatix.base.utils.file;

public class PathUtils {

    public static String getFileName(String str) {
        if (str == null || str.equals("")) {
            return "";
        }
        String[] strings = str.split("/");
        return strings[strings.length - 1];
    }


}
