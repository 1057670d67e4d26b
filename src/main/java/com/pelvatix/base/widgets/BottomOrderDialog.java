/*
 * Shows a bottom sheet with a cancel icon and two choices, and passes each tap to a listener the
 * caller registers through the three setters. onCreate sets up the dimmed, bottom-anchored window
 * and routes all three views to this class's onClick, which picks the listener by view id. The
 * dialog does not dismiss itself on any of these taps, so the caller's listeners have to close it.
 * Only a touch that its views do not consume dismisses it directly.
 */
package com.pelvatix.base.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelvatix.base.R;

public class BottomOrderDialog extends Dialog implements View.OnClickListener {
    private ImageView cancelImage;
    private LinearLayout normalFoodLayout;
    private LinearLayout packageFoodLayout;
    private View.OnClickListener cancelListener;
    private View.OnClickListener normalFoodListener;
    private View.OnClickListener packageFoodListener;

    public BottomOrderDialog(Context context) {
        super(context, R.style.dialogFullscreen);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_my_order_dialog_bottom);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        //添加遮罩，用于实现Dialog背景半透明
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;    //背景灰度系数，0 - 1.0f，0为完全透明，1.0为正常的灰度
        window.setGravity(Gravity.BOTTOM);
        // Transparent window background, so only the inflated layout is drawn over the dimmed
        // screen.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(lp);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        cancelImage = (ImageView) findViewById(R.id.mCancelIV);
        normalFoodLayout = (LinearLayout) findViewById(R.id.mNormalFoodLL);
        packageFoodLayout = (LinearLayout) findViewById(R.id.mPackageFoodLL);


        cancelImage.setOnClickListener(this);
        normalFoodLayout.setOnClickListener(this);
        packageFoodLayout.setOnClickListener(this);
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        dismiss();
        return true;
    }

    /**
     * A tap whose listener is still null does nothing; listeners are read at click time, so the
     * setters may be called before or after show.
     */
    @Override public void onClick(View v) {
        if (v.getId() == R.id.mCancelIV) {
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }

        } else if (v.getId() == R.id.mNormalFoodLL) {
            if (normalFoodListener != null) {
                normalFoodListener.onClick(v);
            }

        } else if (v.getId() == R.id.mPackageFoodLL) {
            if (packageFoodListener != null) {
                packageFoodListener.onClick(v);
            }
        }
    }

    public void setOnCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
    }

    public void setOnNormalFoodListener(View.OnClickListener listener) {
        this.normalFoodListener = listener;
    }

    public void setOnPackageFoodListener(View.OnClickListener listener) {
        this.packageFoodListener = listener;
    }
}
