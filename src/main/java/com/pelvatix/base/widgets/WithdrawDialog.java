/*
 * Shows a bottom confirmation sheet for either a withdrawal or a transfer, choosing its texts by
 * the type string and filling in three money strings from the constructor. onCreate sets up the
 * dimmed, bottom-anchored window, writes the titles and amounts for the chosen type, and shows the
 * fee. It enables the submit button only when toAccountMoney parses to a positive number.
 * Submitting calls WithdrawSubmitListener.onSubmit without dismissing; the cancel icon, or a touch
 * the sheet's views do not consume, closes it.
 */
package com.pelvatix.base.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.pelvatix.base.R;

public class WithdrawDialog extends Dialog {
    /**
     * Compared exactly with "0", "payAmount" and "autualAmount" as written; any other value gets
     * the general transfer texts.
     */
    private String type;
    private Context context;
    private String orderMoney;
    private String feeMoney;
    private String toAccountMoney;
    public WithdrawSubmitListener submitListener;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_put_forward_dialog_bottom);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        //添加遮罩，用于实现Dialog背景半透明
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;    //背景灰度系数，0 - 1.0f，0为完全透明，1.0为正常的灰度
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);


        // The withdrawal case writes only the mTitle view's title; the other cases also write
        // mTitleTv.
        if (type.equals("0")) {
            TextView titleTV = (TextView) findViewById(R.id.mTitle);
            titleTV.setText("确认提现");

            TextView putForwardTitleTv = (TextView) findViewById(R.id.mPutForwardTitleTv);
            putForwardTitleTv.setText("提现金额");

            Button putForwardBn = (Button) findViewById(R.id.mPutForwardBn);
            putForwardBn.setText("立即提现");

            TextView toAccountMoneyTV = (TextView) findViewById(R.id.mToAccountMoney);
            toAccountMoneyTV.setText(toAccountMoney);

            TextView orderMoneyTV = (TextView) findViewById(R.id.mOrderMoney);
            orderMoneyTV.setText("¥" + orderMoney);
        } else {

            // Here orderMoney goes into the mToAccountMoney view, and toAccountMoney, with the
            // currency sign, into mOrderMoney; the other cases place them the other way round.
            if (type.equals("payAmount")) {
                TextView putForwardTitleTv = (TextView) findViewById(R.id.mPutForwardTitleTv);
                putForwardTitleTv.setText("到账金额");
                TextView titleTV = (TextView) findViewById(R.id.mTitleTv);
                titleTV.setText("付款金额");

                TextView toAccountMoneyTV = (TextView) findViewById(R.id.mToAccountMoney);
                toAccountMoneyTV.setText(orderMoney);

                TextView orderMoneyTV = (TextView) findViewById(R.id.mOrderMoney);
                orderMoneyTV.setText("¥" + toAccountMoney);
            } else if (type.equals("autualAmount")) {
                TextView putForwardTitleTv = (TextView) findViewById(R.id.mPutForwardTitleTv);
                putForwardTitleTv.setText("到账金额");
                TextView titleTV = (TextView) findViewById(R.id.mTitleTv);
                titleTV.setText("付款金额");

                TextView toAccountMoneyTV = (TextView) findViewById(R.id.mToAccountMoney);
                toAccountMoneyTV.setText(toAccountMoney);

                TextView orderMoneyTV = (TextView) findViewById(R.id.mOrderMoney);
                orderMoneyTV.setText("¥" + orderMoney);
            } else {
                TextView putForwardTitleTv = (TextView) findViewById(R.id.mPutForwardTitleTv);
                putForwardTitleTv.setText("转账金额");
                TextView titleTV = (TextView) findViewById(R.id.mTitleTv);
                titleTV.setText("到账金额");

                TextView toAccountMoneyTV = (TextView) findViewById(R.id.mToAccountMoney);
                toAccountMoneyTV.setText(toAccountMoney);

                TextView orderMoneyTV = (TextView) findViewById(R.id.mOrderMoney);
                orderMoneyTV.setText("¥" + orderMoney);
            }

            TextView titleTV = (TextView) findViewById(R.id.mTitle);
            titleTV.setText("确认转账");

            Button putForwardBn = (Button) findViewById(R.id.mPutForwardBn);
            putForwardBn.setText("立即转账");
        }

        // The fee line is filled in for every type.
        TextView feeMoneyTV = (TextView) findViewById(R.id.mFeeMoney);
        feeMoneyTV.setText("¥" + feeMoney);

        findViewById(R.id.mCancelIV).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                WithdrawDialog.this.dismiss();
            }
        });

        try {
            // Float.valueOf parses the string: "12.50" enables the button, while "0" or "-1"
            // disables it. A null or unparsable value throws, the exception is printed, and the
            // button keeps whatever state the layout gave it.
            if (Float.valueOf(toAccountMoney) > 0) {
                findViewById(R.id.mPutForwardBn).setEnabled(true);
                findViewById(R.id.mPutForwardBn).setBackgroundResource(R.drawable.btn_default_normal);
            } else {
                findViewById(R.id.mPutForwardBn).setEnabled(false);
                findViewById(R.id.mPutForwardBn).setBackgroundResource(R.drawable.btn_common_disable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The button does not close the dialog, so the listener must dismiss it if needed; a
        // disabled button delivers no clicks.
        findViewById(R.id.mPutForwardBn).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (submitListener != null) {
                    submitListener.onSubmit();
                }
            }
        });
    }

    /**
     * Any touch the sheet's views do not consume closes it.
     */
    @Override public boolean onTouchEvent(MotionEvent event) {
        dismiss();
        return true;
    }

    /**
     * All five values are stored as given and read only in onCreate, so they must be set before
     * the dialog is first shown.
     */
    public WithdrawDialog(Context context, String type, String orderMoney, String feeMoney, String toAccountMoney) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
        this.type = type;
        this.orderMoney = orderMoney;
        this.feeMoney = feeMoney;
        this.toAccountMoney = toAccountMoney;
    }

    //增加提交按钮的点击事件
    public void setOnSubmitListener(WithdrawSubmitListener listener) {
        this.submitListener = listener;
    }

    public interface WithdrawSubmitListener {
        void onSubmit();
    }
}
