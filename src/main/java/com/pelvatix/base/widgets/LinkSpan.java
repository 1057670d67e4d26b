/*
 * Draws a span of text in the fixed colour held in colorHex, with no underline; its click handler
 * does nothing.
 */
package com.pelvatix.base.widgets;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class LinkSpan extends ClickableSpan {
    private String colorHex = "#B48A48";
    private boolean underlined = false;

    @Override public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.parseColor(colorHex));
        ds.setUnderlineText(underlined);
    }


    @Override public void onClick(View widget) {

    }

}
