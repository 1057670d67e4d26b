/*
 * Shows a full-width dialog at the bottom of the screen with up to six buttons whose texts come
 * from the constructor. In onCreate each button whose text is null or empty is hidden, except the
 * second. Every button sends its clicks to this class's onClick, which forwards them by view id to
 * the listener set for that slot. onClick itself never dismisses the dialog; a touch that no view
 * consumes does. highlightButton recolours buttons one to five to mark one of the first four, and
 * only works once onCreate has found the buttons.
 */
package com.pelvatix.base.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.pelvatix.base.R;

/**
 * 底部按钮弹框
 */

public class BottomButtonDialog extends Dialog implements View.OnClickListener {

    /**
     * Looked up in onCreate, so they stay null until the dialog is first created; highlightButton
     * checks for that.
     */
    private Button firstButton;
    private  Button secondButton;
    private  Button thirdButton;
    private  Button fourthButton;
    private  Button fifthButton;
    private  Button sixthButton;

    /**
     * Optional handler for each slot. A slot with no handler set ignores its clicks.
     */
    private  View.OnClickListener firstClickListener;
    private  View.OnClickListener secondClickListener;
    private  View.OnClickListener thirdClickListener;
    private  View.OnClickListener fourthClickListener;
    private  View.OnClickListener fifthClickListener;
    private  View.OnClickListener sixthClickListener;

    private Integer firstTextColor;
    private Integer secondTextColor;
    private Integer thirdTextColor;
    private Integer fourthTextColor;
    private Integer fifthTextColor;
    private Integer sixthTextColor;

    /**
     * Button texts by slot. A null or empty text hides that button in onCreate, except second,
     * whose button then keeps the text the layout gives it.
     */
    private String first;
    private String second;
    private String third;
    private String forth;
    private String fifth;
    private String sixth;


    /**
     * Fills slots one, two and five from string resources. Three, four and six stay null, so those
     * buttons are hidden.
     */
    public BottomButtonDialog(Context context) {
        super(context, R.style.dialogFullscreen);
        first = context.getResources().getString(R.string.dailog_btn_company);
        second = context.getResources().getString(R.string.dailog_btn_individual_industrialists);
        fifth = context.getResources().getString(R.string.dailog_btn_cancel);
    }

    /**
     * forth, fifth and sixth stay null, so buttons four to six are hidden.
     */
    public BottomButtonDialog(Context context,String first,String second,String third) {
        super(context, R.style.dialogFullscreen);
        this.first = first;
        this.second = second;
        this.third = third;
    }
    /**
     * fifth and sixth stay null, which hides buttons five and six.
     */
    public BottomButtonDialog(Context context,String first,String second,String third,String forth) {
        super(context, R.style.dialogFullscreen);
        this.first = first;
        this.second = second;
        this.third = third;
        this.forth = forth;
    }
    /**
     * sixth stays null, which hides the last button.
     */
    public BottomButtonDialog(Context context,String first,String second,String third,String forth,String fifth) {
        super(context, R.style.dialogFullscreen);
        this.first = first;
        this.second = second;
        this.third = third;
        this.forth = forth;
        this.fifth = fifth;
    }
    /**
     * Fills all six slots. A null or empty text still hides its button, except the second.
     */
    public BottomButtonDialog(Context context,String first,String second,String third,String forth,String fifth,String sixth) {
        super(context, R.style.dialogFullscreen);
        this.first = first;
        this.second = second;
        this.third = third;
        this.forth = forth;
        this.fifth = fifth;
        this.sixth = sixth;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_bottom);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Plain assignment drops any other window flags and keeps only the dim flag that dimAmount
        // relies on.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;

        // 设置背景黑暗度
        params.dimAmount = 0.5f;
        // 设置显示位置在底部
        window.setGravity(Gravity.BOTTOM);
        // A transparent window background means only the layout's own drawing shows around the
        // buttons.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(params);
        // Full width and content height; with bottom gravity the buttons sit in a strip along the
        // bottom edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Each lookup relies on setContentView above. An id missing from the layout would give
        // null, and the calls below would then fail.
        firstButton = (Button) findViewById(R.id.firstBtn);
        secondButton = (Button) findViewById(R.id.secondBtn);
        thirdButton = (Button) findViewById(R.id.thirdBtn);
        fourthButton = (Button) findViewById(R.id.forthBtn);
        fifthButton = (Button) findViewById(R.id.fifthBtn);
        sixthButton = (Button) findViewById(R.id.sixthBtn);
        if(!TextUtils.isEmpty(first)){
            firstButton.setText(first);
            firstButton.setVisibility(View.VISIBLE);
        }else {
            firstButton.setVisibility(View.GONE);
        }
        // Unlike the other slots, an empty second text neither hides the button nor changes its
        // text.
        if(!TextUtils.isEmpty(second)){
            secondButton.setText(second);
        }
        if(!TextUtils.isEmpty(third)){
            thirdButton.setText(third);
            thirdButton.setVisibility(View.VISIBLE);
        }else{
            thirdButton.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(forth)){
            fourthButton.setText(forth);
            fourthButton.setVisibility(View.VISIBLE);
        }else{
            fourthButton.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(fifth)){
            fifthButton.setText(fifth);
            fifthButton.setVisibility(View.VISIBLE);
        }else{
            fifthButton.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(sixth)){
            sixthButton.setText(sixth);
            sixthButton.setVisibility(View.VISIBLE);
        } else {
            sixthButton.setVisibility(View.GONE);
        }

        if (firstTextColor != null) {
            firstButton.setTextColor(firstTextColor);
        }
        if (secondTextColor != null) {
            secondButton.setTextColor(secondTextColor);
        }
        if (thirdTextColor != null) {
            thirdButton.setTextColor(thirdTextColor);
        }
        if (fourthTextColor != null) {
            fourthButton.setTextColor(fourthTextColor);
        }
        if (fifthTextColor != null) {
            fifthButton.setTextColor(fifthTextColor);
        }
        if (sixthTextColor != null) {
            sixthButton.setTextColor(sixthTextColor);
        }



        // All six buttons share this dialog as their click handler. Hidden buttons get no clicks
        // while they are gone.
        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);

        thirdButton.setOnClickListener(this);
        fourthButton.setOnClickListener(this);

        fifthButton.setOnClickListener(this);
        sixthButton.setOnClickListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that no view inside the dialog consumes closes it; returning true marks the
        // touch as handled.
        dismiss();
        return true;
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id, so these ids must match the ones looked up in onCreate. A slot
        // listener that wants the dialog closed has to close it itself.
        int id = view.getId();
        if (id == R.id.firstBtn) {
            if (firstClickListener != null) {
                firstClickListener.onClick(view);
            }
        } else  if (id == R.id.secondBtn) {
            if (secondClickListener != null) {
                secondClickListener.onClick(view);
            }
        }else  if (id == R.id.thirdBtn) {
            if (thirdClickListener != null) {
                thirdClickListener.onClick(view);
            }
        }else  if (id == R.id.forthBtn) {
            if (fourthClickListener != null) {
                fourthClickListener.onClick(view);
            }
        }else  if (id == R.id.fifthBtn) {
            if (fifthClickListener != null) {
                fifthClickListener.onClick(view);
            }
        }else  if (id == R.id.sixthBtn) {
            if (sixthClickListener != null) {
                sixthClickListener.onClick(view);
            }
        }
    }

    /**
     * Can be set before or after the dialog is shown, because onClick reads the field when the
     * click happens.
     */
    public void setFirstClickListener(View.OnClickListener firstClickListener) {
        this.firstClickListener = firstClickListener;
    }

    public void setSecondClickListener(View.OnClickListener secondClickListener) {
        this.secondClickListener = secondClickListener;
    }

    public void setThirdClickListener(View.OnClickListener thirdClickListener) {
        this.thirdClickListener = thirdClickListener;
    }
    public void setFourthClickListener(View.OnClickListener fourthClickListener) {
        this.fourthClickListener = fourthClickListener;
    }
    public void setFifthClickListener(View.OnClickListener fifthClickListener) {
        this.fifthClickListener = fifthClickListener;
    }

    public void setSixthClickListener(View.OnClickListener sixthClickListener) {
        this.sixthClickListener = sixthClickListener;
    }

    /**
     * Gives the button at index 0 to 3 the highlight colour and the other buttons among the first
     * five the plain colour. E.g. 2 highlights the third button and sets the first, second, fourth
     * and fifth to plain. Any other index changes nothing, and the sixth button is never
     * recoloured.
     */
    public void highlightButton(int index) {
        // Guards against a call before onCreate, while the button fields are still null.
        if (firstButton != null && secondButton != null && thirdButton != null && fourthButton != null && fifthButton != null) {
            if (index == 0) {
                firstButton.setTextColor(Color.parseColor("#FF9B2A"));
                secondButton.setTextColor(Color.parseColor("#333333"));
                thirdButton.setTextColor(Color.parseColor("#333333"));
                fourthButton.setTextColor(Color.parseColor("#333333"));
                fifthButton.setTextColor(Color.parseColor("#333333"));
            } else if (index == 1) {
                firstButton.setTextColor(Color.parseColor("#333333"));
                secondButton.setTextColor(Color.parseColor("#FF9B2A"));
                thirdButton.setTextColor(Color.parseColor("#333333"));
                fourthButton.setTextColor(Color.parseColor("#333333"));
                fifthButton.setTextColor(Color.parseColor("#333333"));
            } else if (index == 2) {
                firstButton.setTextColor(Color.parseColor("#333333"));
                secondButton.setTextColor(Color.parseColor("#333333"));
                thirdButton.setTextColor(Color.parseColor("#FF9B2A"));
                fourthButton.setTextColor(Color.parseColor("#333333"));
                fifthButton.setTextColor(Color.parseColor("#333333"));
            } else if (index == 3) {
                firstButton.setTextColor(Color.parseColor("#333333"));
                secondButton.setTextColor(Color.parseColor("#333333"));
                thirdButton.setTextColor(Color.parseColor("#333333"));
                fourthButton.setTextColor(Color.parseColor("#FF9B2A"));
                fifthButton.setTextColor(Color.parseColor("#333333"));
            }
        }

    }
    }
