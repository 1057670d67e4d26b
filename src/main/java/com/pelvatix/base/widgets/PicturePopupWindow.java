/*
 * Offers three options, take photo, pick picture and cancel, in a layout inflated once in the
 * constructor, and reports the chosen one to a PictureSelectListener as type 0, 1 or 2.
 * showAtBottom wraps that layout in a new PopupWindow stored in popupWindow and shows it along the
 * bottom of the given activity. hide dismisses that window. Clicking an option does not hide the
 * window, so the caller must call hide to close it.
 */
package com.pelvatix.base.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvatix.base.R;

public class PicturePopupWindow extends PopupWindow implements View.OnClickListener {

    private View contentView;
    /**
     * Separate from this instance's own window; the content is shown only through this field,
     * which is null until showAtBottom runs and again after hide.
     */
    private PopupWindow popupWindow;

    private TextView takePhotoBtn, pickPictureBtn, cancelBtn;
    private PictureSelectListener listener;

    public void setOnPictureSelectListener(PictureSelectListener listener) {
        this.listener = listener;
    }

    public interface PictureSelectListener {
        void onOptionSelected(View v, int type);
        //type == 0:拍照 1:选取图片 2:取消
    }


    public PicturePopupWindow(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        contentView = inflater.inflate(R.layout.layout_picture_selector, null);

        takePhotoBtn = (TextView) contentView.findViewById(R.id.picture_selector_take_photo_btn);
        pickPictureBtn = (TextView) contentView.findViewById(R.id.picture_selector_pick_picture_btn);
        cancelBtn = (TextView) contentView.findViewById(R.id.picture_selector_cancel_btn);

        takePhotoBtn.setOnClickListener(this);
        pickPictureBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    public void showAtBottom(Activity context) {
        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Colour 0 is fully transparent, so only the layout's own drawing is visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popupWindow.setFocusable(false);
        // Pushes the animation style and focusability set after showAtLocation to the window
        // already on screen.
        popupWindow.update();
    }

    public void hide() {
        // Does nothing if the window was never shown or is already closed; clearing the field lets
        // the next showAtBottom start fresh.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.picture_selector_take_photo_btn) {
            if (listener != null) {
                listener.onOptionSelected(v, 0);
            }
        } else if (id == R.id.picture_selector_pick_picture_btn) {
            if (listener != null) {
                listener.onOptionSelected(v, 1);
            }
        } else if (id == R.id.picture_selector_cancel_btn) {
            if (listener != null) {
                listener.onOptionSelected(v, 2);
            }
        }
    }
}
