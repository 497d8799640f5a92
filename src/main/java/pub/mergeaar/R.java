package pub.mergeaar;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int back;
        public static final int btn_listitem_creative = 2131231094;
        public static final int content_container = 2131231183;
        public static final int desc;
        public static final int duration = 2131231273;
        public static final int fl_texture_view = 2131231292;
        public static final int grid = 2131231304;
        public static final int img;
        public static final int img1;
        public static final int img2;
        public static final int img3;
        public static final int iv_ad_logo = 2131231459;
        public static final int iv_ad_txt = 2131231460;
        public static final int iv_img;
        public static final int iv_img_1;
        public static final int iv_img_2;
        public static final int iv_img_3;
        public static final int iv_listitem_icon = 2131231471;
        public static final int iv_listitem_image = 2131231472;
        public static final int iv_listitem_image1 = 2131231473;
        public static final int iv_listitem_image2 = 2131231474;
        public static final int iv_listitem_image3 = 2131231475;
        public static final int iv_muted;
        public static final int layout_image_group = 2131231493;
        public static final int list = 2131231507;
        public static final int ll_img_layout = 2131231516;
        public static final int ll_inside_video_bottom_download = 2131231517;
        public static final int ll_main_layout = 2131231518;
        public static final int ll_time_close_layout = 2131231520;
        public static final int name = 2131231546;
        public static final int nvp_video_player = 2131231587;
        public static final int progressbar_layout = 2131231630;
        public static final int rl_img_layout = 2131231658;
        public static final int rl_main_layout = 2131231661;
        public static final int text_idle;
        public static final int title = 2131231761;
        public static final int tv_close = 2131231782;
        public static final int tv_desc;
        public static final int tv_detail = 2131231784;
        public static final int tv_download = 2131231785;
        public static final int tv_inside_video_ad = 2131231787;
        public static final int tv_inside_video_desc = 2131231788;
        public static final int tv_inside_video_title = 2131231789;
        public static final int tv_listitem_ad_desc = 2131231793;
        public static final int tv_listitem_ad_source = 2131231794;
        public static final int tv_listitem_ad_title = 2131231795;
        public static final int tv_source_desc_layout = 2131231800;
        public static final int tv_timer = 2131231802;
        public static final int tv_title = 2131231803;
        public static final int video_inner_container = 2131231880;
        public static final int view_indicator = 2131231884;
        public static final int view_pager = 2131231885;
        public static final int zc_noti_desc = 2131231909;
        public static final int zc_noti_logo = 2131231910;
        public static final int zc_noti_title = 2131231911;

        private id() {
        }

        static {
            iv_img = 2131231465;
            iv_img_1 = 2131231466;
            iv_img_2 = 2131231467;
            iv_img_3 = 2131231468;
            tv_desc = 2131231783;
            iv_muted = 2131231476;
            back = 2131231085;
            text_idle = 2131231754;
            desc = 2131231248;
            img = 2131231324;
            img1 = 2131231325;
            img2 = 2131231326;
            img3 = 2131231327;
        }
    }

    public static final class layout {
        public static final int zc_ad_inside_player_video_view = 2131362108;
        public static final int zc_ad_player_video_view = 2131362109;
        public static final int zc_activity_base = 2131362106;
        public static final int zc_activity_native_media = 2131362107;
        public static final int zc_fragment_channel = 2131362110;
        public static final int zc_fragment_content = 2131362111;
        public static final int zc_item_list_channel = 2131362112;
        public static final int zc_item_list_content_ad = 2131362113;
        public static final int zc_item_list_content_image = 2131362114;
        public static final int zc_item_list_content_news = 2131362115;
        public static final int zc_item_list_content_none = 2131362116;
        public static final int zc_item_list_content_video = 2131362117;
        public static final int zc_listitem_ad_group_pic = 2131362118;
        public static final int zc_listitem_ad_large_pic = 2131362119;
        public static final int zc_listitem_ad_small_pic = 2131362120;
        public static final int zc_listitem_normal = 2131362121;
        public static final int zc_notification_layout_small = 2131362122;
        public static final int zc_page_adapter_item = 2131362123;
        public static final int zc_template_big_img_landscape = 2131362124;
        public static final int zc_template_bottom_txt_xuanfu = 2131362125;
        public static final int zc_template_btm_xuanfu_top_img_btm_txt = 2131362126;
        public static final int zc_template_btm_xuanfu_top_txt_btm_img = 2131362127;
        public static final int zc_template_left_img_right_txt = 2131362128;
        public static final int zc_template_left_txt_right_img = 2131362129;
        public static final int zc_template_lunbo = 2131362130;
        public static final int zc_template_multi_three_img = 2131362131;
        public static final int zc_template_top_img_bottom_txt = 2131362132;
        public static final int zc_template_top_txt_bottom_img = 2131362133;
        public static final int zc_template_top_txt_xuanfu = 2131362134;
        public static final int zc_template_two_img_two_txt = 2131362135;

        private layout() {
        }
    }

    public static final class drawable {
        public static final int logo_zc_ad = 2131165603;
        public static final int zc_ad_close = 2131165826;
        public static final int zc_adlogo_notification = 2131165827;
        public static final int zc_bg_duration = 2131165828;
        public static final int zc_bkg_inside_video_ad = 2131165829;
        public static final int zc_bkg_inside_video_download_btm = 2131165830;
        public static final int zc_bkg_tick = 2131165831;
        public static final int zc_bkg_two_img_txt_detail = 2131165832;
        public static final int zc_bkg_video_close = 2131165833;
        public static final int zc_corner_white = 2131165834;
        public static final int zc_ic_back = 2131165835;
        public static final int zc_ic_play = 2131165836;
        public static final int zc_ic_template_a = 2131165837;
        public static final int zc_lunbo_point_select_false = 2131165838;
        public static final int zc_lunbo_point_select_true = 2131165839;
        public static final int zc_video_close = 2131165840;
        public static final int zc_video_noice = 2131165841;
        public static final int zc_video_unnoice = 2131165842;

        private drawable() {
        }
    }

    public static final class string {
        public static final int app_name;
        public static final int zc_ad_txt = 2131558867;
        public static final int zc_immediately_download = 2131558868;
        public static final int zc_see_detail = 2131558869;
        public static final int zc_update_version = 2131558870;

        private string() {
        }

        static {
            app_name = 2131558448;
        }
    }
}
