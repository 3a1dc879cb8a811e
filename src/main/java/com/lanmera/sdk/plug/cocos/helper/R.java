package com.lanmera.sdk.plug.cocos.helper;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int xa_bg_launcher = 2131100059;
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
}
