// Stand-in for the China Unicom one-key login SDK (com.unicom.xiaowo, vendor aar, not on Maven Central): a plain stand-in with only the members this app calls.
package com.unicom.xiaowo.account.shield.resource;

import android.content.Context;

/** Resource ids looked up by name in the app's package; 0 when there is none of that name. */
public class ResourceHelper {

    public static int getId(Context context, String name) {
        return find(context, name, "id");
    }

    public static int getDrawable(Context context, String name) {
        return find(context, name, "drawable");
    }

    public static int getLayout(Context context, String name) {
        return find(context, name, "layout");
    }

    private static int find(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
