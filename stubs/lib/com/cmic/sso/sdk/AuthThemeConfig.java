// Stand-in for the China Mobile one-key login SDK (com.cmic.sso.sdk, vendor jar, not on Maven Central): a plain stand-in with only the members this app calls.
package com.cmic.sso.sdk;

import android.view.View;

import com.cmic.sso.sdk.auth.BackPressedListener;
import com.cmic.sso.sdk.auth.LoginClickListener;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Look of the carrier's login page; the settings are kept by name (see getSettings()). */
public class AuthThemeConfig {
    private final Map<String, Object> settings;

    private AuthThemeConfig(Map<String, Object> settings) {
        this.settings = Collections.unmodifiableMap(new LinkedHashMap<>(settings));
    }

    public Map<String, Object> getSettings() {
        return settings;
    }

    public static class Builder {
        private final Map<String, Object> s = new LinkedHashMap<>();

        private Builder put(String key, Object value) {
            s.put(key, value);
            return this;
        }

        private static Object[] all(Object... values) {
            return values;
        }

        public Builder setStatusBar(int color, boolean lightColor) { return put("statusBar", all(color, lightColor)); }
        public Builder setAuthContentView(View view) { return put("authContentView", view); }
        public Builder setNumberSize(int size) { return put("numberSize", size); }
        public Builder setNumberColor(int color) { return put("numberColor", color); }
        public Builder setNumberOffsetX(int x) { return put("numberOffsetX", x); }
        public Builder setNumFieldOffsetY(int y) { return put("numFieldOffsetY", y); }
        public Builder setNumFieldOffsetY_B(int y) { return put("numFieldOffsetY_B", y); }
        public Builder setLogBtnText(String text) { return put("logBtnText", text); }
        public Builder setLogBtnText(String text, int color, int size) { return put("logBtnText", all(text, color, size)); }
        public Builder setLogBtnTextColor(int color) { return put("logBtnTextColor", color); }
        public Builder setLogBtnImgPath(String path) { return put("logBtnImgPath", path); }
        public Builder setLogBtnOffsetY(int y) { return put("logBtnOffsetY", y); }
        public Builder setLogBtnOffsetY_B(int y) { return put("logBtnOffsetY_B", y); }
        public Builder setLogBtnMargin(int left, int right) { return put("logBtnMargin", all(left, right)); }
        public Builder setLogBtn(int width, int height) { return put("logBtn", all(width, height)); }
        public Builder setBackPressedListener(BackPressedListener l) { return put("backPressedListener", l); }
        public Builder setLogBtnClickListener(LoginClickListener l) { return put("logBtnClickListener", l); }
        public Builder setCheckedImgPath(String path) { return put("checkedImgPath", path); }
        public Builder setUncheckedImgPath(String path) { return put("uncheckedImgPath", path); }
        public Builder setCheckBoxImgPath(String checked, String unchecked, int width, int height) { return put("checkBoxImgPath", all(checked, unchecked, width, height)); }
        public Builder setPrivacyState(boolean checked) { return put("privacyState", checked); }
        public Builder setPrivacyAlignment(String text, String name1, String url1, String name2, String url2) { return put("privacyAlignment", all(text, name1, url1, name2, url2)); }
        public Builder setPrivacyText(int size, int textColor, int linkColor, boolean gravityCenter) { return put("privacyText", all(size, textColor, linkColor, gravityCenter)); }
        public Builder setClauseColor(int textColor, int linkColor) { return put("clauseColor", all(textColor, linkColor)); }
        public Builder setPrivacyMargin(int left, int right) { return put("privacyMargin", all(left, right)); }
        public Builder setPrivacyOffsetY(int y) { return put("privacyOffsetY", y); }
        public Builder setPrivacyOffsetY_B(int y) { return put("privacyOffsetY_B", y); }
        public Builder setAuthPageWindowMode(int width, int height) { return put("authPageWindowMode", all(width, height)); }
        public Builder setThemeId(int themeId) { return put("themeId", themeId); }

        public AuthThemeConfig build() {
            return new AuthThemeConfig(s);
        }
    }
}
