// Stand-in for Bigkoo AlertView (com.bigkoo:alertview; not served by Maven Central): only the members this app calls.
package com.bigkoo.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog listing the destructive buttons, then the other buttons, then cancel. A tap reports the
 * button's index (destructive first, then others; cancel is -1) to the listener and closes it.
 */
public class AlertView {
    public enum Style { ActionSheet, Alert }

    public static final int CANCEL_POSITION = -1;

    private final String title;
    private final String msg;
    private final String cancel;
    private final List<String> items = new ArrayList<>();
    private final Context context;
    private final OnItemClickListener listener;

    /**
     * style is ignored here: every style opens a plain AlertDialog, while the library shows
     * ActionSheet at the bottom and Alert centred.
     */
    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener listener) {
        this.title = title;
        this.msg = msg;
        this.cancel = cancel;
        if (destructive != null) {
            for (String s : destructive) {
                items.add(s);
            }
        }
        if (others != null) {
            for (String s : others) {
                items.add(s);
            }
        }
        this.context = context;
        this.listener = listener;
    }

    public AlertView show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // A dialog shows either a message or a list; the list wins when there are buttons.
        if (!TextUtils.isEmpty(msg) && items.isEmpty()) {
            builder.setMessage(msg);
        }
        if (!items.isEmpty()) {
            builder.setItems(items.toArray(new CharSequence[0]), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    d.dismiss();
                    if (listener != null) {
                        listener.onItemClick(AlertView.this, which);
                    }
                }
            });
        }
        if (!TextUtils.isEmpty(cancel)) {
            builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    d.dismiss();
                    if (listener != null) {
                        listener.onItemClick(AlertView.this, CANCEL_POSITION);
                    }
                }
            });
        }
        builder.show();
        return this;
    }
}
