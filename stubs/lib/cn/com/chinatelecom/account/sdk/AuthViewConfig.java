// Stand-in for the China Telecom one-key login SDK (cn.com.chinatelecom.account, vendor aar, not on Maven Central): a plain stand-in with only the members this app calls.
package cn.com.chinatelecom.account.sdk;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** How the views of the auth page look; the settings are kept by name (see getSettings()). */
public class AuthViewConfig {
    private final Map<String, Object[]> settings;

    private AuthViewConfig(Map<String, Object[]> settings) {
        this.settings = Collections.unmodifiableMap(new LinkedHashMap<>(settings));
    }

    public Map<String, Object[]> getSettings() {
        return settings;
    }

    public static class Builder {
        private final Map<String, Object[]> s = new LinkedHashMap<>();

        private Builder put(String key, Object... values) {
            s.put(key, values);
            return this;
        }

        public Builder setNavParentView(int id, int bgColor) { return put("navParentView", id, bgColor); }
        public Builder setNavGoBackView(int id, int drawableId) { return put("navGoBackView", id, drawableId); }
        public Builder setNavTitleView(int id, String title, int color, int size) { return put("navTitleView", id, title, color, size); }
        public Builder setLogoView(int id, int drawableId, int width, int height, boolean hidden, int topMargin) { return put("logoView", id, drawableId, width, height, hidden, topMargin); }
        public Builder setDesinNumberView(int id, int color, int size, int topMargin) { return put("desinNumberView", id, color, size, topMargin); }
        public Builder setBrandView(int id, int topMargin) { return put("brandView", id, topMargin); }
        public Builder setLoginParentView(int id, int bgColor, int drawableId, int width, int height, int topMargin) { return put("loginParentView", id, bgColor, drawableId, width, height, topMargin); }
        public Builder setLoginBtnView(int id, String text, int color, int size) { return put("loginBtnView", id, text, color, size); }
        public Builder setLoginLoadingView(int id, int drawableId) { return put("loginLoadingView", id, drawableId); }
        public Builder setOtherLoginView(int id, int topMargin, String text, int color, int size, boolean visible) { return put("otherLoginView", id, topMargin, text, color, size, visible); }
        public Builder setPrivacyParentView(int id, int topMargin) { return put("privacyParentView", id, topMargin); }
        public Builder setPrivacyCheckBox(int id, int drawableId, int checkedState) { return put("privacyCheckBox", id, drawableId, checkedState); }
        public Builder setPrivacyTextView(int id, String text, int color, int size) { return put("privacyTextView", id, text, color, size); }
        public Builder setCtAccountPrivacyProtocolLink(int start, int end, int color) { return put("ctAccountPrivacyProtocolLink", start, end, color); }
        public Builder setCustomPrivacyProtocolLink(int start, int end, int color, String url, String title) { return put("customPrivacyProtocolLink", start, end, color, url, title); }
        public Builder setDialogView(int id, int bgDrawableId, int width, int height) { return put("dialogView", id, bgDrawableId, width, height); }
        public Builder setDialogPrivacyText(int id, String text, int color, int size) { return put("dialogPrivacyText", id, text, color, size); }
        public Builder setDialogCtAccountPrivacyProtocolLink(int start, int end, int color) { return put("dialogCtAccountPrivacyProtocolLink", start, end, color); }
        public Builder setDialogCustomPrivacyProtocolLink(int start, int end, int color, String url, String title) { return put("dialogCustomPrivacyProtocolLink", start, end, color, url, title); }
        public Builder setPrivacyWebviewActivity(int navLayoutId, int navTitleId) { return put("privacyWebviewActivity", navLayoutId, navTitleId); }

        public AuthViewConfig build() {
            return new AuthViewConfig(s);
        }
    }
}
