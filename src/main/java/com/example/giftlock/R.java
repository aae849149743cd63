package com.example.giftlock;

public final class R {
    public static final class anim {
        public static final int spinner=0x7f040000;
        public static final int spinner1=0x7f040001;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int CadetBlue=0x7f05000e;
        public static final int DarkSeaGreen3=0x7f05000d;
        public static final int Silver=0x7f05000c;
        public static final int black=0x7f050002;
        public static final int black_overlay=0x7f050011;
        public static final int blue=0x7f050003;
        public static final int blue1=0x7f050005;
        public static final int cell_empty=0x7f050013;
        public static final int cell_empty_hover=0x7f050015;
        public static final int cell_filled=0x7f050014;
        public static final int cell_filled_hover=0x7f050016;
        public static final int deep_white=0x7f05001d;
        public static final int drop_target_color1=0x7f050018;
        public static final int drop_target_color2=0x7f050019;
        public static final int drop_target_disabled=0x7f05001b;
        public static final int drop_target_enabled=0x7f05001a;
        public static final int gray=0x7f050000;
        public static final int green=0x7f050008;
        public static final int grey=0x7f05000f;
        public static final int greyblack=0x7f050010;
        public static final int grid_background=0x7f050012;
        public static final int layoutblue=0x7f05001e;
        public static final int light_blue=0x7f050004;
        public static final int light_gray=0x7f050001;
        public static final int listcolor=0x7f05001f;
        public static final int newblack=0x7f05001c;
        public static final int red=0x7f050017;
        public static final int slide_panel=0x7f05000b;
        public static final int tabbottomcolor=0x7f050021;
        public static final int tabcolor=0x7f050020;
        public static final int transparent=0x7f050009;
        public static final int transparentWhite=0x7f05000a;
        public static final int white=0x7f050006;
        public static final int white_bg=0x7f050007;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
    }
    public static final class drawable {
        public static final int app_icon=0x7f020000;
        public static final int appicon=0x7f020001;
        public static final int appicon_large=0x7f020002;
        public static final int appicon_medium=0x7f020003;
        public static final int appicon_small=0x7f020004;
        public static final int arrow=0x7f020005;
        public static final int arrow_s=0x7f020006;
        public static final int arrowsel=0x7f020007;
        public static final int downloadicon=0x7f020008;
        public static final int downloadicon_s=0x7f020009;
        public static final int downloadsel=0x7f02000a;
        public static final int green=0x7f02001b;
        public static final int ic_launcher=0x7f02000b;
        public static final int progrssstylecolor=0x7f02000c;
        public static final int selectstrip=0x7f02000d;
        public static final int spinner_0=0x7f02000e;
        public static final int spinner_1=0x7f02000f;
        public static final int spinner_10=0x7f020010;
        public static final int spinner_11=0x7f020011;
        public static final int spinner_2=0x7f020012;
        public static final int spinner_3=0x7f020013;
        public static final int spinner_4=0x7f020014;
        public static final int spinner_5=0x7f020015;
        public static final int spinner_6=0x7f020016;
        public static final int spinner_7=0x7f020017;
        public static final int spinner_8=0x7f020018;
        public static final int spinner_9=0x7f020019;
        public static final int strip_s=0x7f02001a;
    }
    public static final class id {
        public static final int button1=0x7f0a0009;
        public static final int imageButton1=0x7f0a0005;
        public static final int imageView1=0x7f0a0002;
        public static final int listView1=0x7f0a0000;
        public static final int mainrelative=0x7f0a000a;
        public static final int message=0x7f0a000f;
        public static final int pager=0x7f0a0007;
        public static final int pager_title_strip=0x7f0a0008;
        public static final int rel=0x7f0a000d;
        public static final int rel11=0x7f0a000b;
        public static final int rel12=0x7f0a000c;
        public static final int relay=0x7f0a0001;
        public static final int spinnerImageView=0x7f0a000e;
        public static final int textView1=0x7f0a0003;
        public static final int textView2=0x7f0a0004;
        public static final int txtheader=0x7f0a0006;
    }
    public static final class integer {
        public static final int textLength=0x7f070000;
    }
    public static final class layout {
        public static final int app=0x7f030000;
        public static final int applist=0x7f030001;
        public static final int best=0x7f030002;
        public static final int game=0x7f030003;
        public static final int gamelist=0x7f030004;
        public static final int gift_activity_main=0x7f030005;
        public static final int giftboxset=0x7f030006;
        public static final int latest=0x7f030007;
        public static final int latestlist=0x7f030008;
        public static final int layoutxml=0x7f030009;
        public static final int listitem=0x7f03000a;
        public static final int progress_hud=0x7f03000b;
        public static final int progrssstylecolor=0x7f03000c;
    }
    public static final class string {
        public static final int action_settings=0x7f080001;
        public static final int app_name=0x7f080000;
        public static final int hello_world=0x7f080002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090002;
        public static final int ProgressHUD=0x7f090001;
    }
}
