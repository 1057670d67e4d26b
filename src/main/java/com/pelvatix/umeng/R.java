package com.pelvatix.umeng;

public final class R {

    public static final class string {
        public static final int app_name = 2131623974;

        private string() {
        }
    }
}
