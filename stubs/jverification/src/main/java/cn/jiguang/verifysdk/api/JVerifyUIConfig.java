// Stand-in for JVerification's JVerifyUIConfig: the auth page look; no page is shown here, so the builder keeps nothing.
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

public class JVerifyUIConfig {

    public static class Builder {
        public Builder setLogoOffsetY(int v) { return this; }
        public Builder setLogoHeight(int v) { return this; }
        public Builder setLogoWidth(int v) { return this; }
        public Builder setLogoImgPath(String v) { return this; }
        public Builder setNumFieldOffsetY(int v) { return this; }
        public Builder setNumberColor(int v) { return this; }
        public Builder setNumberSize(int v) { return this; }
        public Builder setPrivacyState(boolean v) { return this; }
        public Builder setNavHidden(boolean v) { return this; }
        public Builder setNavTransparent(boolean v) { return this; }
        public Builder setNavReturnImgPath(String v) { return this; }
        public Builder setSloganTextSize(int v) { return this; }
        public Builder setSloganTextColor(int v) { return this; }
        public Builder setSloganOffsetY(int v) { return this; }
        public Builder setLogBtnImgPath(String v) { return this; }
        public Builder setLogBtnTextColor(int v) { return this; }
        public Builder setLogBtnText(String v) { return this; }
        public Builder setLogBtnTextSize(int v) { return this; }
        public Builder setLogBtnOffsetY(int v) { return this; }
        public Builder setLogBtnWidth(int v) { return this; }
        public Builder setLogBtnHeight(int v) { return this; }
        public Builder setUncheckedImgPath(String v) { return this; }
        public Builder setCheckedImgPath(String v) { return this; }
        public Builder setPrivacyCheckboxSize(int v) { return this; }
        public Builder setAppPrivacyColor(int base, int link) { return this; }
        public Builder setPrivacyText(String before, String after) { return this; }
        public Builder setAppPrivacyOne(String name, String url) { return this; }
        public Builder setAppPrivacyTwo(String name, String url) { return this; }
        public Builder setPrivacyCheckboxHidden(boolean v) { return this; }
        public Builder setPrivacyTextCenterGravity(boolean v) { return this; }
        public Builder setPrivacyTextSize(int v) { return this; }
        public Builder enableHintToast(boolean enable, Toast toast) { return this; }
        /**
         * Custom views and their click callbacks are dropped, so callbacks registered here never
         * fire, where the SDK calls them on clicks.
         */
        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) { return this; }
        public Builder addNavControlView(View view, JVerifyUIClickCallback callback) { return this; }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig();
        }
    }
}
