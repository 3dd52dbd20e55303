package androidx.asynclayoutinflater;

public final class R {

    public static final class attr {
        public static final int alpha = 2130968628;
        public static final int font = 2130969268;
        public static final int fontProviderAuthority = 2130969270;
        public static final int fontProviderCerts = 2130969271;
        public static final int fontProviderFetchStrategy = 2130969273;
        public static final int fontProviderFetchTimeout = 2130969274;
        public static final int fontProviderPackage = 2130969275;
        public static final int fontProviderQuery = 2130969276;
        public static final int fontStyle = 2130969278;
        public static final int fontVariationSettings = 2130969279;
        public static final int fontWeight = 2130969280;
        public static final int ttcIndex = 2130970301;

        private attr() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131100505;
        public static final int notification_icon_bg_color = 2131100506;
        public static final int ripple_material_light = 2131100521;
        public static final int secondary_text_default_material_light = 2131100523;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165289;
        public static final int compat_button_inset_vertical_material = 2131165290;
        public static final int compat_button_padding_horizontal_material = 2131165291;
        public static final int compat_button_padding_vertical_material = 2131165292;
        public static final int compat_control_corner_material = 2131165293;
        public static final int compat_notification_large_icon_max_height = 2131165294;
        public static final int compat_notification_large_icon_max_width = 2131165295;
        public static final int notification_action_icon_size = 2131165994;
        public static final int notification_action_text_size = 2131165995;
        public static final int notification_big_circle_margin = 2131165996;
        public static final int notification_content_margin_start = 2131165997;
        public static final int notification_large_icon_height = 2131165998;
        public static final int notification_large_icon_width = 2131165999;
        public static final int notification_main_column_padding_top = 2131166000;
        public static final int notification_media_narrow_margin = 2131166001;
        public static final int notification_right_icon_size = 2131166002;
        public static final int notification_right_side_padding_top = 2131166003;
        public static final int notification_small_icon_background_padding = 2131166004;
        public static final int notification_small_icon_size_as_large = 2131166005;
        public static final int notification_subtext_size = 2131166006;
        public static final int notification_top_pad = 2131166007;
        public static final int notification_top_pad_large_text = 2131166008;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131232971;
        public static final int notification_bg = 2131232972;
        public static final int notification_bg_low = 2131232973;
        public static final int notification_bg_low_normal = 2131232974;
        public static final int notification_bg_low_pressed = 2131232975;
        public static final int notification_bg_normal = 2131232976;
        public static final int notification_bg_normal_pressed = 2131232977;
        public static final int notification_icon_background = 2131232978;
        public static final int notification_template_icon_bg = 2131232980;
        public static final int notification_template_icon_low_bg = 2131232981;
        public static final int notification_tile_bg = 2131232982;
        public static final int notify_panel_notification_icon_bg = 2131232983;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131361880;
        public static final int action_divider = 2131361882;
        public static final int action_image = 2131361883;
        public static final int action_text = 2131361893;
        public static final int actions = 2131361902;
        public static final int async = 2131362077;
        public static final int blocking = 2131362163;
        public static final int chronometer = 2131362435;
        public static final int forever = 2131363061;
        public static final int icon = 2131363265;
        public static final int icon_group = 2131363271;
        public static final int info = 2131363295;
        public static final int italic = 2131363336;
        public static final int line1 = 2131363795;
        public static final int line3 = 2131363796;
        public static final int normal = 2131364120;
        public static final int notification_background = 2131364122;
        public static final int notification_main_column = 2131364126;
        public static final int notification_main_column_container = 2131364127;
        public static final int right_icon = 2131364458;
        public static final int right_side = 2131364459;
        public static final int tag_transition_group = 2131364839;
        public static final int tag_unhandled_key_event_manager = 2131364840;
        public static final int tag_unhandled_key_listeners = 2131364841;
        public static final int text = 2131364851;
        public static final int text2 = 2131364853;
        public static final int time = 2131364893;
        public static final int title = 2131364899;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131427404;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131559347;
        public static final int notification_action_tombstone = 2131559348;
        public static final int notification_template_custom_big = 2131559355;
        public static final int notification_template_icon_group = 2131559356;
        public static final int notification_template_part_chronometer = 2131559360;
        public static final int notification_template_part_time = 2131559361;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2132018132;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2132083199;
        public static final int TextAppearance_Compat_Notification_Info = 2132083200;
        public static final int TextAppearance_Compat_Notification_Line2 = 2132083202;
        public static final int TextAppearance_Compat_Notification_Time = 2132083205;
        public static final int TextAppearance_Compat_Notification_Title = 2132083207;
        public static final int Widget_Compat_NotificationActionContainer = 2132083571;
        public static final int Widget_Compat_NotificationActionText = 2132083572;

        private style() {
        }
    }

    public static final class styleable {
        public static final int ColorStateListItem_alpha = 3;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_lStar = 2;
        public static final int ColorStateListItem_lStar = 4;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFallbackQuery = 2;
        public static final int FontFamily_fontProviderFetchStrategy = 3;
        public static final int FontFamily_fontProviderFetchTimeout = 4;
        public static final int FontFamily_fontProviderPackage = 5;
        public static final int FontFamily_fontProviderQuery = 6;
        public static final int FontFamily_fontProviderSystemFontFamily = 7;
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;
        public static final int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968628, 2130969450};
        public static final int[] FontFamily = {2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969268, 2130969278, 2130969279, 2130969280, 2130970301};
        public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] GradientColorItem = {16843173, 16844052};

        private styleable() {
        }
    }

    private R() {
    }
}
