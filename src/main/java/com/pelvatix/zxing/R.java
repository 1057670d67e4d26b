package com.pelvatix.zxing;

public final class R {

    public static final class attr {
        public static final int scannerBoundColor = 0x7f0302aa;
        public static final int scannerBoundCornerColor = 0x7f0302ab;
        public static final int scannerBoundCornerHeight = 0x7f0302ac;
        public static final int scannerBoundCornerWidth = 0x7f0302ad;
        public static final int scannerBoundWidth = 0x7f0302ae;
        public static final int scannerLaserColor = 0x7f0302af;
        public static final int scannerLaserResId = 0x7f0302b0;
        public static final int scannerLaserWidth = 0x7f0302b1;
        public static final int scannerTipText = 0x7f0302b2;
        public static final int scannerTipTextColor = 0x7f0302b3;
        public static final int scannerTipTextMargin = 0x7f0302b4;
        public static final int scannerTipTextSize = 0x7f0302b5;
        public static final int tipTextGravityBottom = 0x7f030322;

        public static final int zxing_framing_rect_height = 0x7f03035d;
        public static final int zxing_framing_rect_width = 0x7f03035e;
        public static final int zxing_possible_result_points = 0x7f03035f;
        public static final int zxing_preview_scaling_strategy = 0x7f030360;
        public static final int zxing_result_view = 0x7f030361;
        public static final int zxing_scanner_layout = 0x7f030362;
        public static final int zxing_use_texture_view = 0x7f030363;
        public static final int zxing_viewfinder_laser = 0x7f030364;
        public static final int zxing_viewfinder_mask = 0x7f030365;

        private attr() {
        }
    }

    public static final class color {
        public static final int blue = 0x7f05002a;
        public static final int zxing_possible_result_points = 0x7f05012b;

        public static final int zxing_viewfinder_laser = 0x7f05012f;
        public static final int zxing_viewfinder_mask = 0x7f050130;

        public static final int white = 0x7f050124;
        public static final int gray = 0x7f050093;

        public static final int zxing_custom_possible_result_points = 0x7f050127;
        public static final int zxing_custom_result_view = 0x7f050128;
        public static final int zxing_custom_viewfinder_laser = 0x7f050129;
        public static final int zxing_custom_viewfinder_mask = 0x7f05012a;

        public static final int zxing_result_view = 0x7f05012c;

        public static final int zxing_status_text = 0x7f05012d;

        public static final int zxing_transparent = 0x7f05012e;

        private color() {
        }
    }

    public static final class drawable {
        public static final int scan_bound_bg = 0x7f0702b0;

        private drawable() {
        }
    }

    public static final class id {
        public static final int centerCrop = 0x7f080054;

        public static final int fitCenter = 0x7f0800c7;

        public static final int fitXY = 0x7f0800c8;

        public static final int zxing_back_button = 0x7f0806b3;
        public static final int zxing_barcode_scanner = 0x7f0806b4;
        public static final int zxing_barcode_surface = 0x7f0806b5;
        public static final int zxing_camera_closed = 0x7f0806b6;
        public static final int zxing_camera_error = 0x7f0806b7;

        public static final int zxing_decode = 0x7f0806b8;
        public static final int zxing_decode_failed = 0x7f0806b9;
        public static final int zxing_decode_succeeded = 0x7f0806ba;

        public static final int zxing_possible_result_points = 0x7f0806bb;
        public static final int zxing_preview_failed = 0x7f0806bc;

        public static final int zxing_prewiew_size_ready = 0x7f0806bd;
        public static final int zxing_status_view = 0x7f0806be;
        public static final int zxing_viewfinder_view = 0x7f0806bf;

        private id() {
        }
    }

    public static final class layout {
        public static final int custom_barcode_scanner = 0x7f0a00f5;
        public static final int scanner_order = 0x7f0a01c1;
        public static final int zxing_barcode_scanner = 0x7f0a01e3;

        public static final int zxing_capture = 0x7f0a01e4;

        private layout() {
        }
    }

    public static final class raw {
        public static final int zxing_beep = 0x7f0d0000;

        private raw() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f0e0026;

        public static final int zxing_app_name = 0x7f0e0372;

        public static final int zxing_button_ok = 0x7f0e0373;
        public static final int zxing_msg_camera_framework_bug = 0x7f0e0374;

        public static final int zxing_msg_default_status = 0x7f0e0375;

        private string() {
        }
    }

    public static final class style {
        public static final int zxing_CaptureTheme = 0x7f0f0278;

        private style() {
        }
    }

    public static final class styleable {
        public static final int zxing_finder_zxing_possible_result_points = 0;
        public static final int zxing_finder_zxing_result_view = 1;
        public static final int zxing_finder_zxing_viewfinder_laser = 2;
        public static final int zxing_finder_zxing_viewfinder_mask = 3;

        public static final int ZxingViewFinderView_scannerBoundColor = 0;
        public static final int ZxingViewFinderView_scannerBoundCornerColor = 1;
        public static final int ZxingViewFinderView_scannerBoundCornerHeight = 2;
        public static final int ZxingViewFinderView_scannerBoundCornerWidth = 3;
        public static final int ZxingViewFinderView_scannerBoundWidth = 4;
        public static final int ZxingViewFinderView_scannerLaserColor = 5;
        public static final int ZxingViewFinderView_scannerLaserResId = 6;
        public static final int ZxingViewFinderView_scannerLaserWidth = 7;
        public static final int ZxingViewFinderView_scannerTipText = 8;
        public static final int ZxingViewFinderView_scannerTipTextColor = 9;
        public static final int ZxingViewFinderView_scannerTipTextMargin = 10;
        public static final int ZxingViewFinderView_scannerTipTextSize = 11;
        public static final int ZxingViewFinderView_tipTextGravityBottom = 12;

        public static final int[] ZxingViewFinderView = {
                attr.scannerBoundColor, attr.scannerBoundCornerColor, attr.scannerBoundCornerHeight,
                attr.scannerBoundCornerWidth, attr.scannerBoundWidth, attr.scannerLaserColor, attr.scannerLaserResId,
                attr.scannerLaserWidth, attr.scannerTipText, attr.scannerTipTextColor, attr.scannerTipTextMargin,
                attr.scannerTipTextSize, attr.tipTextGravityBottom
        };

        public static final int zxing_camera_preview_zxing_framing_rect_height = 0;
        public static final int zxing_camera_preview_zxing_framing_rect_width = 1;
        public static final int zxing_camera_preview_zxing_preview_scaling_strategy = 2;
        public static final int zxing_camera_preview_zxing_use_texture_view = 3;
        public static final int[] zxing_camera_preview = {
                attr.zxing_framing_rect_height, attr.zxing_framing_rect_width,
                attr.zxing_preview_scaling_strategy, attr.zxing_use_texture_view
        };
        public static final int[] zxing_finder = {
                attr.zxing_possible_result_points, attr.zxing_result_view, attr.zxing_viewfinder_laser, attr.zxing_viewfinder_mask
        };

        public static final int zxing_view_zxing_scanner_layout = 0;
        public static final int[] zxing_view = {
                attr.zxing_scanner_layout
        };

        private styleable() {
        }
    }
}
