package com.belmenia;

public final class R {
    public static final class string {
        public static int carnival_accept_call = 0x7f070033;
        public static int carnival_call_error = 0x7f070035;
        public static int carnival_call_name_demo = 0x7f07002e;
        public static int carnival_call_status_connected = 0x7f070031;
        public static int carnival_call_status_connecting = 0x7f070030;
        public static int carnival_call_status_disconnected = 0x7f070032;
        public static int carnival_call_status_incoming = 0x7f07002f;
        public static int carnival_call_subtitle = 0x7f07002d;
        public static int carnival_cancel = 0x7f07003a;
        public static int carnival_decline_call = 0x7f070034;
        public static int carnival_delete_message = 0x7f07003c;
        public static int carnival_delete_message_failed = 0x7f07003e;
        public static int carnival_delete_message_question = 0x7f07003b;
        public static int carnival_deleting_message = 0x7f07003d;
        public static int carnival_error_carnival_not_started = 0x7f07002c;
        public static int carnival_message = 0x7f070037;
        public static int carnival_message_image = 0x7f070038;
        public static int carnival_messages = 0x7f070036;
        public static int carnival_ok = 0x7f070039;
    }

    public static final class menu {
        public static int message = 0x7f0c0000;
    }

    public static final class layout {
        public static int carnival_activity_phone_call = 0x7f030000;
        public static int carnival_activity_stream = 0x7f030001;
        public static int carnival_view_message = 0x7f030002;
    }

    public static final class id {
        public static int bodyTextView = 0x7f08002d;
        public static int callAcceptButton = 0x7f080028;
        public static int callDeclineButton = 0x7f080029;
        public static int callStatusTextView = 0x7f080026;
        public static int callSubtitleTextView = 0x7f080025;
        public static int call_header_container = 0x7f080023;
        public static int callerNameTextView = 0x7f080024;
        public static int gradientImageView = 0x7f080022;
        public static int interactionButton = 0x7f08002e;
        public static int linearLayout = 0x7f080027;
        public static int menu_item_share = 0x7f080078;
        public static int optionsContainer = 0x7f080021;
        public static int thumbnailImageView = 0x7f08002c;
        public static int titleTextView = 0x7f08002b;
        public static int videoView = 0x7f080020;
        public static int webView = 0x7f08002a;
    }

    public static final class drawable {
        public static int carnival_bg_gadient = 0x7f020003;
        public static int carnival_bg_notification = 0x7f020004;
        public static int carnival_bg_pinstripe = 0x7f020005;
        public static int carnival_bg_pinstripe_tile = 0x7f020006;
        public static int carnival_ic_action_add_person = 0x7f020007;
        public static int carnival_ic_action_call = 0x7f020008;
        public static int carnival_ic_action_dial_pad = 0x7f020009;
        public static int carnival_ic_action_end_call = 0x7f02000a;
        public static int carnival_ic_action_mic_muted = 0x7f02000b;
        public static int carnival_ic_action_pause = 0x7f02000c;
        public static int carnival_ic_action_volume_on = 0x7f02000d;
        public static int carnival_shadow = 0x7f02000e;
    }

    public static final class color {
        public static int carnival_call_accept = 0x7f090019;
        public static int carnival_call_decline = 0x7f09001a;
        public static int carnival_call_header_bg = 0x7f090017;
        public static int carnival_call_status_bg = 0x7f090018;
    }
}
