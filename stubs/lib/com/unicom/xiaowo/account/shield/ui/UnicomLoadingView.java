// Stand-in for the China Unicom one-key login SDK (com.unicom.xiaowo, vendor aar, not on Maven Central): a plain stand-in with only the members this app calls.
package com.unicom.xiaowo.account.shield.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The loading image on the login button. */
public class UnicomLoadingView extends ImageView {

    public UnicomLoadingView(Context context) {
        super(context);
    }

    public UnicomLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Stops any animation and hides the image. */
    public void stopAnimation() {
        clearAnimation();
        setVisibility(GONE);
    }
}
