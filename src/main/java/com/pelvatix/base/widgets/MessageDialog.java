/*
 * Shows a centred message dialog with either two buttons, confirm and cancel, or a single
 * acknowledge button, depending on whether tryAgainText is null. onCreate finds the views in the
 * layout, fills in the texts, and wires each button to notify its listener and then dismiss. Back
 * presses and outside touches are disabled, so a button is the only way to close it.
 */
package com.pelvatix.base.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvatix.base.R;

public class MessageDialog extends Dialog {
    private Context context;
    /**
     * Not changed anywhere in the shown code, so both setCanceledOnTouchOutside and setCancelable
     * receive false.
     */
    private boolean cancelable = false;
    /**
     * Color.WHITE is 0xFFFFFFFF, which as an int is -1, so with this default the -1 checks in
     * onCreate skip setTextColor and the layout's own text colours stay.
     */
    private int tryAgainColor = Color.WHITE;
    private int cancelColor = Color.WHITE;
    private TextView messageTv;
    private String message;
    private String tryAgainText;
    private String cancelText;
    private TextView tryAgainTv;
    private TextView cancelTv;
    private TextView knowTv;
    private ConfirmListener confirmListener;
    private CancelListener cancelListener;
    private LinearLayout twoBtnLayout;

    public MessageDialog(Context context, String message, String tryAgainText, String cancelText, ConfirmListener confirmLisntener) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.message = message;
        this.tryAgainText = tryAgainText;
        this.cancelText = cancelText;
        this.confirmListener = confirmLisntener;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_password_dialog_alert);

        messageTv = (TextView) findViewById(R.id.message);
        twoBtnLayout = (LinearLayout) findViewById(R.id.mTwoBtnLL);
        tryAgainTv = (TextView) findViewById(R.id.mTryAgainTv);
        cancelTv = (TextView) findViewById(R.id.mCancelTv);
        knowTv = (TextView) findViewById(R.id.mKnowTv);

        messageTv.setText(message);
        // A null tryAgainText hides the two-button row and shows the single button instead, which
        // also reports onConfirm.
        if (tryAgainText == null) {
            twoBtnLayout.setVisibility(View.GONE);
            knowTv.setVisibility(View.VISIBLE);
        } else {
            twoBtnLayout.setVisibility(View.VISIBLE);
            knowTv.setVisibility(View.GONE);
        }
        if (tryAgainColor != -1) {
            tryAgainTv.setTextColor(tryAgainColor);
        }
        if (cancelColor != -1) {
            cancelTv.setTextColor(cancelColor);
        }
        if (tryAgainText != null) {
            tryAgainTv.setText(tryAgainText);
        }
        // Null texts leave the layout's default button labels in place.
        if (cancelText != null) {
            cancelTv.setText(cancelText);
        }
        // Each button notifies its listener, if one is set, before dismissing, so the listener
        // runs while the dialog is still showing.
        tryAgainTv.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onConfirm(v);
                }
                MessageDialog.this.dismiss();
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onCancel(v);
                }
                MessageDialog.this.dismiss();
            }
        });
        knowTv.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onConfirm(v);
                }
                MessageDialog.this.dismiss();
            }
        });

        setCanceledOnTouchOutside(cancelable);
        setCancelable(cancelable);
        // Only gravity is changed; the other window attributes stay as R.style.MyDialog set them.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
    }

    public interface ConfirmListener {
        void onConfirm(View v);
    }

    public interface CancelListener {
        void onCancel(View v);
    }
}
