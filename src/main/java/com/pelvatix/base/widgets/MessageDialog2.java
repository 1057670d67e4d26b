/*
 * A centered dialog that shows a message and makes every match of a regular expression in it a
 * clickable span. onCreate inflates the layout, fills the message view through highlightKeyword,
 * and wires the sure and cancel views. Each of those calls its optional listener and then
 * dismisses the dialog. Cancel by back key or by an outside touch follows the cancelable field.
 */
package com.pelvatix.base.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelvatix.base.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 切提示消息对话框
 */
public class MessageDialog2 extends Dialog {

    private Context context;
    private String message; //消息
    private String highlightText;
    private TextView messageView;   //消息视图
    private TextView sureView;     //切换
    private TextView cancelView;
    /**
     * Applied in onCreate to both outside-touch cancel and back-key cancel; nothing shown here
     * sets it to anything but true.
     */
    private boolean cancelable = true;    //弹出对话框，是否能关闭

    private CancelListener cancelListener; //取消监听
    private SureListener sureListener; //切换监听


    /**
     * Either listener may be null, in which case its button only dismisses the dialog;
     * highlightText is compiled as a regex in onCreate, so it must not be null and must be valid
     * regex syntax, or Pattern.compile throws.
     */
    public MessageDialog2(Context context,
                          String message,
                          String highlightText,
                          CancelListener cancelListener,
                          SureListener sureListener) {
        // The dialog takes its window look from the MyDialog theme rather than the context's
        // default.
        super(context, R.style.MyDialog);
        this.context = context;
        this.message = message;
        this.highlightText = highlightText;
        this.cancelListener = cancelListener;
        this.sureListener = sureListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_switch_account_type);

        messageView = findViewById(R.id.mFirstMessage);
        sureView = findViewById(R.id.mSureTv);
        cancelView = findViewById(R.id.mCancelTv);

        // highlightKeyword below sets a spannable copy of the same message over this plain text.
        messageView.setText(message);
        highlightKeyword(messageView, message, highlightText);

        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so the dialog is still showing while it runs.
                if (sureListener != null) {
                    sureListener.onSure(v);
                }
                MessageDialog2.this.dismiss();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
                MessageDialog2.this.dismiss();
            }
        });

        setCanceledOnTouchOutside(cancelable);
        setCancelable(cancelable);

        // The window is re-centered after setContentView, whatever gravity the theme gives.
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.gravity = Gravity.CENTER;
        getWindow().setAttributes(p);     //设置生效
    }


    /**
     * Called when the sure view is tapped, just before the dialog dismisses itself.
     */
    public interface SureListener {
        void onSure(View v);
    }

    /**
     * Called when the cancel view is tapped, just before the dialog dismisses itself.
     */
    public interface CancelListener {
        void onClick(View v);
    }

    /**
     * 高亮关键字并添加点击监听
     *
     * @param content  显示文本的视图
     * @param target   完整文本
     * @param listener 要高亮的关键字（正则表达式）
     */
    public void highlightKeyword(TextView content, String target, String listener) {
        // 需要响应点击事件必须要设置
        content.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString spannableString = new SpannableString(target);

        // The third parameter is the pattern source despite its name; an empty match list leaves
        // the text unspanned.
        Pattern pattern = Pattern.compile(listener);
        Matcher matcher = pattern.matcher(spannableString);
        // Each non-overlapping match gets its own span, for example target "Switch to A or B" with
        // pattern "A|B" gives spans at 10 to 11 and 15 to 16.
        while (matcher.find()) {
            // 获取匹配处的字符在字符串中的起止位置
            int start = matcher.start();
            int end = matcher.end();
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the match outside the
            // span.
            spannableString.setSpan(new LinkSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        content.setText(spannableString);
        // A fully transparent highlight, so tapping a span shows no colored press background.
        content.setHighlightColor(Color.parseColor("#00000000"));
    }
}
