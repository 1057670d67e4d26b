// Stand-in for the China Unicom one-key login SDK (com.unicom.xiaowo, vendor aar, not on Maven Central): a plain stand-in with only the members this app calls.
package com.unicom.xiaowo.account.shield.util;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.unicom.xiaowo.account.shield.LoginPageConfig;
import com.unicom.xiaowo.account.shield.LoginThemeConfig;
import com.unicom.xiaowo.account.shield.PrivacyItem;

import java.util.List;

/** The privacy clause line of the login page. The clauses are coloured; none opens a page here. */
public class PrivacyTextHelper {

    /** The items' titles one after another, each in its item's colour. */
    public static void setPrivacyText(Context context, TextView textView, List<PrivacyItem> items) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (PrivacyItem item : items) {
            appendColoured(text, item.getTitlle(), item.getColor());
        }
        textView.setText(text);
    }

    /**
     * The theme's four texts around the carrier's own clause and the theme's clauses:
     * text1 carrierClause clause1 text2 clause2 text3 clause3 text4; the clauses in the theme's
     * clause colour.
     */
    public static void setPrivacyText(TextView textView, String carrierClause, String carrierClauseUrl,
                                      LoginThemeConfig theme, Context context) {
        String[] texts = theme.getPrivacyTexts();
        String[] clauses = theme.getClauseNames();
        int colour = theme.getClauseColor();
        SpannableStringBuilder text = new SpannableStringBuilder();
        text.append(nonNull(texts[0]));
        appendColoured(text, carrierClause, colour);
        appendColoured(text, clauses[0], colour);
        text.append(nonNull(texts[1]));
        appendColoured(text, clauses[1], colour);
        text.append(nonNull(texts[2]));
        appendColoured(text, clauses[2], colour);
        text.append(nonNull(texts[3]));
        textView.setText(text);
    }

    /**
     * The page is never shown as a dialog here (see LoginThemeConfig.Builder.setDialogTheme), so
     * there is nothing to apply.
     */
    public static void applyPageConfig(Activity activity, LoginThemeConfig theme, LoginPageConfig page) {
    }

    private static void appendColoured(SpannableStringBuilder text, String part, int colour) {
        if (part == null || part.isEmpty()) {
            return;
        }
        int start = text.length();
        text.append(part);
        text.setSpan(new ForegroundColorSpan(colour), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
