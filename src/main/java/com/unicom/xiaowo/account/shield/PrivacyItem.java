/*
 * Plain mutable holder for one privacy-agreement entry: a color int, a link string and a title
 * stored in the field spelled titlle; a list of these is what
 * LoginPageConfig.Builder.setPrivacyList accepts.
 */
package com.unicom.xiaowo.account.shield;

/**
 * 协议的实体bean
 */

public class PrivacyItem {
    private int color;
    private String link;
    private String titlle;

    public int getColor() {
        return color;
    }

    public String getLink() {
        return link;
    }

    public String getTitlle() {
        return titlle;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTitlle(String titlle) {
        this.titlle = titlle;
    }
}
