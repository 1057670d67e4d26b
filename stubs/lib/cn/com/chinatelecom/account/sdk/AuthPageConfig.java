// Stand-in for the China Telecom one-key login SDK (cn.com.chinatelecom.account, vendor aar, not on Maven Central): a plain stand-in with only the members this app calls.
package cn.com.chinatelecom.account.sdk;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** The app's layouts and view ids for the auth page; the settings are kept by name (see getSettings()). */
public class AuthPageConfig {
    private final Map<String, Object> settings;

    private AuthPageConfig(Map<String, Object> settings) {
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

        public Builder setAuthActivityLayoutId(int id) { return put("authActivityLayoutId", id); }
        public Builder setAuthActivityViewIds(int... ids) { return put("authActivityViewIds", ids.clone()); }
        public Builder setPrivacyDialogLayoutId(int id) { return put("privacyDialogLayoutId", id); }
        public Builder setPrivacyDialogViewIds(int... ids) { return put("privacyDialogViewIds", ids.clone()); }
        public Builder setWebviewActivityLayoutId(int id) { return put("webviewActivityLayoutId", id); }
        public Builder setWebviewActivityViewIds(int... ids) { return put("webviewActivityViewIds", ids.clone()); }

        public AuthPageConfig build() {
            return new AuthPageConfig(s);
        }
    }
}
