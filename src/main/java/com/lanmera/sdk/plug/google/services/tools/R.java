package com.lanmera.sdk.plug.google.services.tools;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int xa_bg_launcher = 2131100059;
        public static final int xa_bg_launcher_lang = 2131100060;
        public static final int xa_bg_launcher_logo = 2131100061;
    }

    public static final class id {
        private id() {
        }

        public static final int imageView = 2131165301;
    }

    public static final class layout {
        private layout() {
        }

        public static final int xa_sdk_launch_activity = 2131361974;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int xa_icon_launcher = 2131492882;
    }

    public static final class string {
        private string() {
        }

        public static final int xa_app_name = 2131624163;
    }

    public static final class style {
        private style() {
        }

        public static final int Theme_PlayCore_Transparent = 2131689745;
    }
}
