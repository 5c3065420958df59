package com.lanvefen.ar.icaganer;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class anim {
        public static final int fadein=0x7f040000;
        public static final int fadeout=0x7f040001;
        public static final int half_fadein=0x7f040002;
        public static final int half_fadeout=0x7f040003;
        public static final int slide_in_bottom=0x7f040004;
        public static final int slide_in_left=0x7f040005;
        public static final int slide_in_right=0x7f040006;
        public static final int slide_in_top=0x7f040007;
        public static final int slide_out_bottom=0x7f040008;
        public static final int slide_out_left=0x7f040009;
        public static final int slide_out_right=0x7f04000a;
        public static final int slide_out_top=0x7f04000b;
    }
    public static final class attr {
    }
    public static final class bool {
        public static final int ga_autoActivityTracking=0x7f070000;
        public static final int ga_debug=0x7f070002;
        public static final int ga_reportUncaughtExceptions=0x7f070001;
    }
    public static final class color {
        public static final int color_1=0x7f080000;
    }
    public static final class drawable {
        public static final int app_icon=0x7f020000;
        public static final int arrow_left=0x7f020001;
        public static final int arrow_right=0x7f020002;
        public static final int arrow_right_big=0x7f020003;
        public static final int b_elcaganer=0x7f020004;
        public static final int b_facebook=0x7f020005;
        public static final int b_facebook_shareimg=0x7f020006;
        public static final int b_instruccions=0x7f020007;
        public static final int b_mail=0x7f020008;
        public static final int b_mail_shareimg=0x7f020009;
        public static final int b_twitter=0x7f02000a;
        public static final int b_twitter_shareimg=0x7f02000b;
        public static final int bg_android=0x7f02000c;
        public static final int bg_desc_caganer=0x7f02000d;
        public static final int bg_menu=0x7f02000e;
        public static final int caganer_ca=0x7f02000f;
        public static final int caganer_de=0x7f020010;
        public static final int caganer_en=0x7f020011;
        public static final int caganer_es=0x7f020012;
        public static final int caganer_fr=0x7f020013;
        public static final int caganer_it=0x7f020014;
        public static final int caganer_ru=0x7f020015;
        public static final int caganer_zh=0x7f020016;
        public static final int close=0x7f020017;
        public static final int close_big=0x7f020018;
        public static final int facebook_icon=0x7f020019;
        public static final int instruccions_ipad=0x7f02001a;
        public static final int instruccions_ipad2x=0x7f02001b;
        public static final int instruccions_iphone2x=0x7f02001c;
        public static final int share_facebook=0x7f02001d;
        public static final int share_facebook_btn=0x7f02001e;
        public static final int share_mail=0x7f02001f;
        public static final int share_mail_btn=0x7f020020;
        public static final int share_save=0x7f020021;
        public static final int share_save_btn=0x7f020022;
        public static final int share_twitter=0x7f020023;
        public static final int share_twitter_btn=0x7f020024;
        public static final int splash_ipad=0x7f020025;
        public static final int splash_ipad2x=0x7f020026;
    }
    public static final class id {
        public static final int Image=0x7f090013;
        public static final int bg_desc_caganer=0x7f090001;
        public static final int bg_menu=0x7f09000c;
        public static final int btnClose=0x7f090018;
        public static final int btnFacebookImg=0x7f09001a;
        public static final int btnMailImg=0x7f09001c;
        public static final int btnSaveImg=0x7f09001d;
        public static final int btnTwitterImg=0x7f09001b;
        public static final int btn_close=0x7f090005;
        public static final int buttonShare_dialog=0x7f090008;
        public static final int caganer_btn_info=0x7f09000d;
        public static final int close_btn=0x7f090014;
        public static final int close_btn_info=0x7f090012;
        public static final int editMessage_dialog=0x7f090009;
        public static final int fb_btn_info=0x7f09000f;
        public static final int imageView1=0x7f090017;
        public static final int imageView_dialog=0x7f090007;
        public static final int img_idioma=0x7f090003;
        public static final int img_left=0x7f090002;
        public static final int img_right=0x7f090004;
        public static final int info_app=0x7f09000b;
        public static final int info_layout=0x7f090000;
        public static final int instruccions_btn_info=0x7f09000e;
        public static final int layoutImage=0x7f090015;
        public static final int layout_root=0x7f090006;
        public static final int linearLayout2=0x7f090019;
        public static final int mail_btn_info=0x7f090011;
        public static final int progressBar1=0x7f090016;
        public static final int textMessage_dialog=0x7f09000a;
        public static final int tw_btn_info=0x7f090010;
    }
    public static final class layout {
        public static final int descripcio_caganer=0x7f030000;
        public static final int dialog_share_image=0x7f030001;
        public static final int info_app=0x7f030002;
        public static final int instruccions=0x7f030003;
        public static final int loading_picture=0x7f030004;
        public static final int main_splash=0x7f030005;
        public static final int shareimage=0x7f030006;
    }
    public static final class raw {
        public static final int drop_android=0x7f050000;
    }
    public static final class string {
        public static final int app_name=0x7f060001;
        public static final int ga_trackingId=0x7f060000;
        public static final int share_app=0x7f060003;
        public static final int share_email=0x7f060002;
        public static final int share_app_email_subject=0x7f060005;
        public static final int share_social=0x7f060004;
        public static final int sortirapp=0x7f060006;
    }
}
