package com.calnodor.uistatus;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int layout_bottom_floor = 2131230992;
        public static final int layout_empty = 2131230993;
        public static final int layout_float = 2131230994;
        public static final int layout_load_error = 2131230995;
        public static final int layout_loading = 2131230996;
        public static final int layout_network_error = 2131230997;
        public static final int layout_network_error_widget = 2131230998;
        public static final int layout_not_found = 2131230999;
        public static final int view_stub_bottom_floor = 2131231400;
        public static final int view_stub_empty = 2131231401;
        public static final int view_stub_float = 2131231402;
        public static final int view_stub_hint = 2131231403;
        public static final int view_stub_load_error = 2131231404;
        public static final int view_stub_loading = 2131231405;
        public static final int view_stub_network_error = 2131231406;
        public static final int view_stub_network_error_widget = 2131231407;
        public static final int view_stub_not_found = 2131231408;

        private id() {
        }
    }

    public static final class layout {
        public static final int layout_status_controller_layout = 2131427499;

        private layout() {
        }
    }
}
