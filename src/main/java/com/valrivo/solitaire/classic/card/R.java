package com.valrivo.solitaire.classic.card;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int app_icon=0x7f020000;
        public static final int cancel=0x7f020001;
        public static final int cb_close=0x7f020002;
        public static final int cb_frame=0x7f020003;
        public static final int more=0x7f020004;
        public static final int notify_icon_big=0x7f020005;
        public static final int notify_icon_small=0x7f020006;
        public static final int ok=0x7f020007;
        public static final int quit=0x7f020008;
    }
    public static final class id {
        public static final int notification_layout_image=0x7f060000;
        public static final int notification_layout_text=0x7f060001;
        public static final int notification_layout_title=0x7f060002;
    }
    public static final class layout {
        public static final int notification_layout=0x7f030000;
    }
    public static final class string {
        public static final int app_id=0x7f040001;
        public static final int app_name=0x7f040000;
        public static final int leaderboard_moves=0x7f040004;
        public static final int leaderboard_score=0x7f040003;
        public static final int leaderboard_time=0x7f040005;
        public static final int package_name=0x7f040002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f050002;
        public static final int NotificationText=0x7f050000;
        public static final int NotificationTitle=0x7f050001;
    }
}
