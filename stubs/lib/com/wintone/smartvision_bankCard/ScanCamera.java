// Stand-in for the Wintone bank-card scanner SDK (vendor SDK, not on Maven Central): only what this app uses.
package com.wintone.smartvision_bankCard;

import android.app.Activity;
import android.os.Bundle;

/** The scanner screen. There is no camera here, so it finishes at once with RESULT_CANCELED. */
public class ScanCamera extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
