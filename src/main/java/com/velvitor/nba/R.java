package com.velvitor.nba;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class array {
        public static final int all_star=0x7f070003;
        public static final int team_area=0x7f070000;
        public static final int team_east=0x7f070002;
        public static final int team_infor_east=0x7f070005;
        public static final int team_infor_west=0x7f070004;
        public static final int team_west=0x7f070001;
    }
    public static final class attr {
        public static final int backgroundColor=0x7f010000;
        public static final int backgroundTransparent=0x7f010002;
        public static final int textColor=0x7f010001;
    }
    public static final class color {
        public static final int background=0x7f040000;
        public static final int content=0x7f040002;
        public static final int label=0x7f040001;
    }
    public static final class dimen {
        public static final int label=0x7f050000;
    }
    public static final class drawable {
        public static final int box=0x7f020000;
        public static final int icon=0x7f020001;
        public static final int logo=0x7f020002;
        public static final int mm=0x7f020003;
        public static final int question=0x7f020004;
    }
    public static final class id {
        public static final int adView=0x7f080000;
        public static final int detail=0x7f080003;
        public static final int name=0x7f080002;
        public static final int total=0x7f080001;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int match=0x7f030001;
        public static final int match_item=0x7f030002;
    }
    public static final class string {
        public static final int BTN_back=0x7f06000a;
        public static final int BTN_ok=0x7f060009;
        public static final int MainMenu_1=0x7f060001;
        public static final int MainMenu_2=0x7f060002;
        public static final int MainMenu_3=0x7f060003;
        public static final int MainMenu_4=0x7f060004;
        public static final int MainMenu_5=0x7f060005;
        public static final int app_name=0x7f060000;
        public static final int btn_ok=0x7f06001b;
        public static final int curCoin=0x7f06001d;
        public static final int error=0x7f060017;
        public static final int getCoin=0x7f06001c;
        public static final int match_team=0x7f060010;
        public static final int match_title=0x7f06000f;
        public static final int match_total=0x7f060012;
        public static final int match_vs=0x7f060011;
        public static final int menu_about=0x7f060007;
        public static final int menu_exit=0x7f060008;
        public static final int menu_help=0x7f060006;
        public static final int moregame=0x7f060018;
        public static final int no_match=0x7f060015;
        public static final int remind=0x7f060014;
        public static final int select_title=0x7f060013;
        public static final int sorry=0x7f060016;
        public static final int str_about=0x7f06000c;
        public static final int str_about_mm=0x7f06000b;
        public static final int str_exit=0x7f06000e;
        public static final int str_help=0x7f06000d;
        public static final int team_east=0x7f06001a;
        public static final int team_west=0x7f060019;
        public static final int wallCancel=0x7f06001f;
        public static final int wallCurCoin=0x7f060021;
        public static final int wallErrorContent=0x7f060022;
        public static final int wallEverydat=0x7f060025;
        public static final int wallNoCoin=0x7f060023;
        public static final int wallOK=0x7f06001e;
        public static final int wallReward=0x7f060024;
        public static final int wallTitle=0x7f060020;
    }
    public static final class styleable {
        public static final int[] net_youmi_android_AdView={
            0x7f010000, 0x7f010001, 0x7f010002
        };
        public static final int net_youmi_android_AdView_backgroundColor=0;
        public static final int net_youmi_android_AdView_backgroundTransparent=2;
        public static final int net_youmi_android_AdView_textColor=1;
    }
}
