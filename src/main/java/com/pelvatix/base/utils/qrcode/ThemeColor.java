/*
 * Fixed theme colours, each pairing a lowercase name with a #RRGGBB hex string returned by
 * getHexCode.
 */
package com.pelvatix.base.utils.qrcode;

public enum ThemeColor {
    YELLOW("yellow", "#F99F00"),
    GREEN("green", "#00BA49"),
    BLUE("blue", "#00A9EF"),
    RED("red", "#FF0000");

    String name;
    String hexCode;

    public String getHexCode() {
        return hexCode;
    }

    ThemeColor(String name, String hexCode) {
        this.name = name;
        this.hexCode = hexCode;
    }


}
