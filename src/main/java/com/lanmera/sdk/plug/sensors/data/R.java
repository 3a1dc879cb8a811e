package com.lanmera.sdk.plug.sensors.data;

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
        public static final int sensors_analytics_debug_mode_cancel = 2131165511;
        public static final int sensors_analytics_debug_mode_message = 2131165512;
        public static final int sensors_analytics_debug_mode_only = 2131165513;
        public static final int sensors_analytics_debug_mode_title = 2131165514;
        public static final int sensors_analytics_debug_mode_track = 2131165515;
        public static final int sensors_analytics_loading = 2131165516;
        public static final int sensors_analytics_pairing_code = 2131165517;
        public static final int sensors_analytics_rotate_layout = 2131165518;
        public static final int sensors_analytics_tag_view_activity = 2131165519;
        public static final int sensors_analytics_tag_view_fragment_name = 2131165520;
        public static final int sensors_analytics_tag_view_fragment_name2 = 2131165521;
        public static final int sensors_analytics_tag_view_id = 2131165522;
        public static final int sensors_analytics_tag_view_ignored = 2131165523;
        public static final int sensors_analytics_tag_view_onclick_timestamp = 2131165524;
        public static final int sensors_analytics_tag_view_properties = 2131165525;
        public static final int sensors_analytics_tag_view_rn_key = 2131165526;
        public static final int sensors_analytics_tag_view_tree_observer_listeners = 2131165527;
        public static final int sensors_analytics_tag_view_value = 2131165528;
        public static final int sensors_analytics_tag_view_webview = 2131165529;
        public static final int sensors_analytics_tag_view_webview_visual = 2131165530;
        public static final int sensors_analytics_verification_code_title = 2131165531;
        public static final int sensorsdata_analytics_loading_image1 = 2131165532;
        public static final int sensorsdata_analytics_loading_image2 = 2131165533;
        public static final int sensorsdata_analytics_loading_image3 = 2131165534;
        public static final int sensorsdata_analytics_loading_image4 = 2131165535;
    }

    public static final class layout {
        private layout() {
        }

        public static final int sensors_analytics_debug_mode_dialog_content = 2131361888;
        public static final int sensors_analytics_dialog_loading = 2131361889;
        public static final int sensors_analytics_verification_code = 2131361890;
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
