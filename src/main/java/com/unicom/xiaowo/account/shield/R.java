package com.unicom.xiaowo.account.shield;

public final class R {

    private R() {
    }

    public static final class string {
        /**
         * SDK 中设置的 string 资源.
         */
        public static final int unicom_one_login_description_number = 2131624814;
        public static final int unicom_one_login_switch_tv = 2131624815;

        private string() {
        }
    }

    public static final class layout {
        /**
         * SDK 中设置的 layout 资源.
         */
        public static final int unicom_activity_one_login = 2131362262;
        public static final int unicom_activity_one_login_web = 2131362263;
        public static final int unicom_one_login_nav = 2131362264;

        private layout() {
        }

    }


    public static final class id {
        /**
         * SDK 中设置的 id 资源.
         */
        public static final int unicom_one_login_bg_layout = 2131232356;
        public static final int unicom_one_login_check = 2131232357;
        public static final int unicom_one_login_login_tv = 2131232358;
        public static final int unicom_one_login_logo = 2131232359;
        public static final int unicom_one_login_main_layout = 2131232360;
        public static final int unicom_one_login_nav_iv = 2131232361;
        public static final int unicom_one_login_nav_layout = 2131232362;
        public static final int unicom_one_login_nav_title = 2131232363;
        public static final int unicom_one_login_number_tv = 2131232364;
        public static final int unicom_one_login_param_tv = 2131232365;
        public static final int unicom_one_login_privacy_ll = 2131232366;
        public static final int unicom_one_login_submit_iv = 2131232367;
        public static final int unicom_one_login_submit_layout = 2131232368;
        public static final int unicom_one_login_submit_tv = 2131232369;
        public static final int unicom_one_login_switch_tv = 2131232370;
        public static final int unicom_one_login_web = 2131232371;
        public static final int unicom_one_login_web_bg_layout = 2131232372;

        private id() {
        }
    }

    public static final class drawable {
        /**
         * SDK 中设置的 drawable 资源.
         */
        public static final int unicom_load_dot_white = 2131165943;
        public static final int unicom_one_login_bg = 2131165948;
        public static final int unicom_one_login_btn_normal = 2131165949;
        public static final int unicom_one_login_checked = 2131165950;
        public static final int unicom_one_login_dialog_bg = 2131165951;
        public static final int unicom_one_login_ic_chevron_left_black = 2131165952;
        public static final int unicom_one_login_logo = 2131165953;
        public static final int unicom_one_login_unchecked = 2131165954;

        private drawable() {
        }
    }

    public static final class anim {
        /**
         * SDK 中设置的动画.
         */
        public static final int unicom_anim_loading = 2130772037;

        private anim() {
        }
    }

}
