/*
 * Draws a span of text in the fixed colour held in colorHex, with no underline, and forwards
 * clicks to the listener given at construction.
 */
package com.pelvatix.base.widgets;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ListenerLinkSpan extends ClickableSpan {
    private View.OnClickListener listener;
    private String colorHex = "#FF9B2A";
    private boolean underlined = false;

    public ListenerLinkSpan(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override public void onClick(View widget) {
        // A null listener makes the span inert: it is still drawn styled, but a click does
        // nothing.
        if (listener != null) {
            listener.onClick(widget);
        }
    }

    @Override public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.parseColor(colorHex));
        ds.setUnderlineText(underlined);
    }
}
