package com.lorsatix.mcheck;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
        /** Specifies an AdSize. Must be a custom type with the following possible values: 
BANNER, FULL_BANNER, LARGE_BANNER, LEADERBOARD, MEDIUM_RECTANGLE, 
FLUID, WIDE_SKYSCRAPER, 
SMART_BANNER, SEARCH, and 
WHITE_BANNER. 
@attr name com.google.ads:adSize
         */
        public static final int adSize=0x7f010000;
        /** Specifies a space-separated list of AdSizes. 
@attr name com.google.ads:adSizes
         */
        public static final int adSizes=0x7f010001;
        /** Specifies a Publisher ID. 
@attr name com.google.ads:adUnitId
         */
        public static final int adUnitId=0x7f010002;
        public static final int buttonSize=0x7f010003;
        public static final int colorScheme=0x7f010004;
        public static final int scopeUris=0x7f010005;
        /** <declare-styleable name="LoadingImageView">
    <attr name="imageAspectRatioAdjust">
      <enum name="none" value="0" />
      <enum name="adjust_width" value="1" />
      <enum name="adjust_height" value="2" />
    </attr>
  </declare-styleable> 
@attr name imageAspectRatioAdjust
         */
        public static final int imageAspectRatioAdjust=0x7f010006;
        /** <p>must be greater than or equal to 0</p>

@attr name imageAspectRatio
         */
        public static final int imageAspectRatio=0x7f010007;
        /** <p>Must be a boolean value, either "true" or "false".

@attr name circleCrop
         */
        public static final int circleCrop=0x7f010008;
        /** Changes the display type of the map. Must be a string with one of the 
following values: none, normal, satellite, terrain, or hybrid

@attr name mapType
         */
        public static final int mapType=0x7f010009;
        /** Specifies the camera's bearing (direction that the camera is pointing) 
measured in degrees clockwise from north. 

@attr name cameraBearing
         */
        public static final int cameraBearing=0x7f01000a;
        /** Specifies the latitude coordinate of the location at 
which the camera is targeting.

@attr name cameraTargetLat
         */
        public static final int cameraTargetLat=0x7f01000b;
        /** Specifies the longitude coordinate of the location at 
which the camera is targeting.

@attr name cameraTargetLng
         */
        public static final int cameraTargetLng=0x7f01000c;
        /** Specifies the camera's angle of tilt, specified as the angle,
in degrees away from the nadir.

@attr name cameraTilt
         */
        public static final int cameraTilt=0x7f01000d;
        /** <p>Must be a floating point value, such as "1.2".

@attr name cameraZoom
         */
        public static final int cameraZoom=0x7f01000e;
        /** Specifies that lite mode should be enabled for the GoogleMap

@attr name liteMode
         */
        public static final int liteMode=0x7f01000f;
        /** Enables compass toggles on the map. Compass will be shown only when
the map is tilted or rotated.

@attr name uiCompass
         */
        public static final int uiCompass=0x7f010010;
        /** Enables or disables rotate gestures on the map.
Enabled by default.

@attr name uiRotateGestures
         */
        public static final int uiRotateGestures=0x7f010011;
        /** Enables or disables scroll gestures on the map.
Enabled by default.

@attr name uiScrollGestures
         */
        public static final int uiScrollGestures=0x7f010012;
        /** Enables or disables tilt gestures on the map.
Enabled by default.

@attr name uiTiltGestures
         */
        public static final int uiTiltGestures=0x7f010013;
        public static final int uiZoomControls=0x7f010014;
        /** Enables or disables zoom gestures on the map.
Enabled by default.

@attr name uiZoomGestures
         */
        public static final int uiZoomGestures=0x7f010015;
        /** Enables or disables using MapFragment's view lifecycle
Enabled by default.

@attr name useViewLifecycle
         */
        public static final int useViewLifecycle=0x7f010016;
        public static final int zOrderOnTop=0x7f010017;
        /** Enabled or disables the map toolbar.
Enabled by default.

@attr name uiMapToolbar
         */
        public static final int uiMapToolbar=0x7f010018;
        /** Changes ambient mode Must be a boolean value, either "true" or "false".

@attr name ambientEnabled
         */
        public static final int ambientEnabled=0x7f010019;
        public static final int appTheme=0x7f01001a;
        public static final int environment=0x7f01001b;
        public static final int fragmentStyle=0x7f01001c;
        public static final int fragmentMode=0x7f01001d;
        public static final int buyButtonHeight=0x7f01001e;
        public static final int buyButtonWidth=0x7f01001f;
        public static final int buyButtonText=0x7f010020;
        public static final int buyButtonAppearance=0x7f010021;
        public static final int maskedWalletDetailsTextAppearance=0x7f010022;
        public static final int maskedWalletDetailsHeaderTextAppearance=0x7f010023;
        public static final int maskedWalletDetailsBackground=0x7f010024;
        public static final int maskedWalletDetailsButtonTextAppearance=0x7f010025;
        public static final int maskedWalletDetailsButtonBackground=0x7f010026;
        public static final int maskedWalletDetailsLogoTextColor=0x7f010027;
        public static final int maskedWalletDetailsLogoImageType=0x7f010028;
        /** <p>Must be a string value, such as "sans-serif".

@attr name windowTransitionStyle
         */
        public static final int windowTransitionStyle=0x7f010029;
        /** <p>Must be a dimension value, such as "42dp".

@attr name civ_border_width
         */
        public static final int civ_border_width=0x7f01002a;
        /** <p>May be a color value, in the form of "#rgb" or "#rgba".

@attr name civ_border_color
         */
        public static final int civ_border_color=0x7f01002b;
        /** <p>Must be a boolean value, either "true" or "false".

@attr name civ_border_overlay
         */
        public static final int civ_border_overlay=0x7f01002c;
        /** <p>May be a color value, in the form of "#rrggbb" or "#aarrggbb".

@attr name civ_fill_color
         */
        public static final int civ_fill_color=0x7f01002d;
    }
    public static final class color {
        public static final int common_plus_signin_btn_text_dark_default=0x7f080000;
        public static final int common_plus_signin_btn_text_dark_pressed=0x7f080001;
        public static final int common_plus_signin_btn_text_dark_disabled=0x7f080002;
        public static final int common_plus_signin_btn_text_dark_focused=0x7f080003;
        public static final int common_plus_signin_btn_text_light_default=0x7f080004;
        public static final int common_plus_signin_btn_text_light_pressed=0x7f080005;
        public static final int common_plus_signin_btn_text_light_disabled=0x7f080006;
        public static final int common_plus_signin_btn_text_light_focused=0x7f080007;
        public static final int common_action_bar_splitter=0x7f080008;
        public static final int common_google_signin_btn_text_dark_default=0x7f080009;
        public static final int common_google_signin_btn_text_dark_pressed=0x7f08000a;
        public static final int common_google_signin_btn_text_dark_disabled=0x7f08000b;
        public static final int common_google_signin_btn_text_dark_focused=0x7f08000c;
        public static final int common_google_signin_btn_text_light_default=0x7f08000d;
        public static final int common_google_signin_btn_text_light_pressed=0x7f08000e;
        public static final int common_google_signin_btn_text_light_disabled=0x7f08000f;
        public static final int common_google_signin_btn_text_light_focused=0x7f080010;
        public static final int place_autocomplete_search_text=0x7f080011;
        public static final int place_autocomplete_search_hint=0x7f080012;
        public static final int place_autocomplete_prediction_primary_text=0x7f080013;
        public static final int place_autocomplete_prediction_primary_text_highlight=0x7f080014;
        public static final int place_autocomplete_prediction_secondary_text=0x7f080015;
        public static final int place_autocomplete_separator=0x7f080016;
        public static final int wallet_bright_foreground_holo_dark=0x7f080017;
        public static final int wallet_dim_foreground_holo_dark=0x7f080018;
        public static final int wallet_dim_foreground_disabled_holo_dark=0x7f080019;
        public static final int wallet_dim_foreground_inverse_holo_dark=0x7f08001a;
        public static final int wallet_dim_foreground_inverse_disabled_holo_dark=0x7f08001b;
        public static final int wallet_bright_foreground_disabled_holo_light=0x7f08001c;
        public static final int wallet_bright_foreground_holo_light=0x7f08001d;
        public static final int wallet_hint_foreground_holo_light=0x7f08001e;
        public static final int wallet_hint_foreground_holo_dark=0x7f08001f;
        public static final int wallet_highlighted_text_holo_light=0x7f080020;
        public static final int wallet_highlighted_text_holo_dark=0x7f080021;
        public static final int wallet_holo_blue_light=0x7f080022;
        public static final int wallet_link_text_light=0x7f080023;
        public static final int tooltip=0x7f080024;
        public static final int divide1=0x7f080025;
        public static final int attendee=0x7f080026;
        public static final int side_list=0x7f080027;
        public static final int blue=0x7f080028;
        public static final int purple=0x7f080029;
        public static final int green=0x7f08002a;
        public static final int orange=0x7f08002b;
        public static final int pressed=0x7f08002c;
        public static final int nonpressed=0x7f08002d;
        public static final int title_bar_color=0x7f08002e;
        public static final int bg_color=0x7f08002f;
        public static final int divide=0x7f080030;
        public static final int common_google_signin_btn_text_dark=0x7f080031;
        public static final int common_google_signin_btn_text_light=0x7f080032;
        public static final int common_plus_signin_btn_text_dark=0x7f080033;
        public static final int common_plus_signin_btn_text_light=0x7f080034;
        public static final int wallet_primary_text_holo_light=0x7f080035;
        public static final int wallet_secondary_text_holo_dark=0x7f080036;
    }
    public static final class dimen {
        public static final int place_autocomplete_progress_size=0x7f0a0001;
        public static final int place_autocomplete_progress_horizontal_margin=0x7f0a0002;
        public static final int place_autocomplete_prediction_height=0x7f0a0003;
        public static final int place_autocomplete_prediction_horizontal_margin=0x7f0a0004;
        public static final int place_autocomplete_prediction_primary_text=0x7f0a0005;
        public static final int place_autocomplete_prediction_secondary_text=0x7f0a0006;
        public static final int place_autocomplete_separator_start=0x7f0a0007;
        public static final int place_autocomplete_powered_by_google_height=0x7f0a0008;
        public static final int place_autocomplete_powered_by_google_start=0x7f0a0009;
        public static final int place_autocomplete_button_padding=0x7f0a0000;
        public static final int activity_horizontal_margin=0x7f0a000a;
        public static final int activity_vertical_margin=0x7f0a000b;
        public static final int text_size_tooltip=0x7f0a000c;
        public static final int text_size_status=0x7f0a000d;
        public static final int activity_margin_half=0x7f0a000e;
        public static final int txt_large=0x7f0a000f;
        public static final int txt_mid=0x7f0a0010;
        public static final int txt_small=0x7f0a0011;
    }
    public static final class drawable {
        public static final int attendance_search=0x7f020000;
        public static final int bg_intro=0x7f020001;
        public static final int bg_intro_databank=0x7f020002;
        public static final int bg_intro_oracle=0x7f020003;
        public static final int booth_loading=0x7f020004;
        public static final int booth_not_found=0x7f020005;
        public static final int bottom_bar_icon_close=0x7f020006;
        public static final int bottom_bar_icon_left=0x7f020007;
        public static final int bottom_bar_icon_reset=0x7f020008;
        public static final int bottom_bar_icon_right=0x7f020009;
        public static final int btn_click_background=0x7f02000a;
        public static final int btn_delete_user=0x7f02000b;
        public static final int cast_ic_notification_0=0x7f02000c;
        public static final int cast_ic_notification_1=0x7f02000d;
        public static final int cast_ic_notification_2=0x7f02000e;
        public static final int cast_ic_notification_connecting=0x7f02000f;
        public static final int cast_ic_notification_on=0x7f020010;
        public static final int check_stamp=0x7f020011;
        public static final int common_full_open_on_phone=0x7f020012;
        public static final int common_google_signin_btn_icon_dark=0x7f020013;
        public static final int common_google_signin_btn_icon_dark_disabled=0x7f020014;
        public static final int common_google_signin_btn_icon_dark_focused=0x7f020015;
        public static final int common_google_signin_btn_icon_dark_normal=0x7f020016;
        public static final int common_google_signin_btn_icon_dark_pressed=0x7f020017;
        public static final int common_google_signin_btn_icon_light=0x7f020018;
        public static final int common_google_signin_btn_icon_light_disabled=0x7f020019;
        public static final int common_google_signin_btn_icon_light_focused=0x7f02001a;
        public static final int common_google_signin_btn_icon_light_normal=0x7f02001b;
        public static final int common_google_signin_btn_icon_light_pressed=0x7f02001c;
        public static final int common_google_signin_btn_text_dark=0x7f02001d;
        public static final int common_google_signin_btn_text_dark_disabled=0x7f02001e;
        public static final int common_google_signin_btn_text_dark_focused=0x7f02001f;
        public static final int common_google_signin_btn_text_dark_normal=0x7f020020;
        public static final int common_google_signin_btn_text_dark_pressed=0x7f020021;
        public static final int common_google_signin_btn_text_light=0x7f020022;
        public static final int common_google_signin_btn_text_light_disabled=0x7f020023;
        public static final int common_google_signin_btn_text_light_focused=0x7f020024;
        public static final int common_google_signin_btn_text_light_normal=0x7f020025;
        public static final int common_google_signin_btn_text_light_pressed=0x7f020026;
        public static final int common_ic_googleplayservices=0x7f020027;
        public static final int common_plus_signin_btn_icon_dark=0x7f020028;
        public static final int common_plus_signin_btn_icon_dark_disabled=0x7f020029;
        public static final int common_plus_signin_btn_icon_dark_focused=0x7f02002a;
        public static final int common_plus_signin_btn_icon_dark_normal=0x7f02002b;
        public static final int common_plus_signin_btn_icon_dark_pressed=0x7f02002c;
        public static final int common_plus_signin_btn_icon_light=0x7f02002d;
        public static final int common_plus_signin_btn_icon_light_disabled=0x7f02002e;
        public static final int common_plus_signin_btn_icon_light_focused=0x7f02002f;
        public static final int common_plus_signin_btn_icon_light_normal=0x7f020030;
        public static final int common_plus_signin_btn_icon_light_pressed=0x7f020031;
        public static final int common_plus_signin_btn_text_dark=0x7f020032;
        public static final int common_plus_signin_btn_text_dark_disabled=0x7f020033;
        public static final int common_plus_signin_btn_text_dark_focused=0x7f020034;
        public static final int common_plus_signin_btn_text_dark_normal=0x7f020035;
        public static final int common_plus_signin_btn_text_dark_pressed=0x7f020036;
        public static final int common_plus_signin_btn_text_light=0x7f020037;
        public static final int common_plus_signin_btn_text_light_disabled=0x7f020038;
        public static final int common_plus_signin_btn_text_light_focused=0x7f020039;
        public static final int common_plus_signin_btn_text_light_normal=0x7f02003a;
        public static final int common_plus_signin_btn_text_light_pressed=0x7f02003b;
        public static final int default_pro=0x7f02003c;
        public static final int edit_user=0x7f02003d;
        public static final int edit_user1=0x7f02003e;
        public static final int edit_user3=0x7f02003f;
        public static final int gear=0x7f020040;
        public static final int gift_new=0x7f020041;
        public static final int gift_used=0x7f020042;
        public static final int header_background=0x7f020043;
        public static final int ic_account_box_black_24dp=0x7f020044;
        public static final int ic_account_box_white_24dp=0x7f020045;
        public static final int ic_arrow_back_white_24dp=0x7f020046;
        public static final int ic_bluetooth_audio_black_24dp=0x7f020047;
        public static final int ic_bluetooth_audio_white_24dp=0x7f020048;
        public static final int ic_camera_black=0x7f020049;
        public static final int ic_camera_gray=0x7f02004a;
        public static final int ic_card_giftcard_black_24dp=0x7f02004b;
        public static final int ic_check_out_black_24dp=0x7f02004c;
        public static final int ic_check_out_black_24dp2=0x7f02004d;
        public static final int ic_info_outline_black_24dp=0x7f02004e;
        public static final int ic_info_white_24dp=0x7f02004f;
        public static final int ic_launcher=0x7f020050;
        public static final int ic_menu_attend=0x7f020051;
        public static final int ic_menu_config=0x7f020052;
        public static final int ic_menu_coupon=0x7f020053;
        public static final int ic_menu_user_add=0x7f020054;
        public static final int ic_menu_user_edit=0x7f020055;
        public static final int ic_mode_edit_black_24dp=0x7f020056;
        public static final int ic_more_vert=0x7f020057;
        public static final int ic_more_vert_black=0x7f020058;
        public static final int ic_more_vert_white_24dp=0x7f020059;
        public static final int ic_photo_camera_black_24dp=0x7f02005a;
        public static final int ic_plusone_medium_off_client=0x7f02005b;
        public static final int ic_plusone_small_off_client=0x7f02005c;
        public static final int ic_plusone_standard_off_client=0x7f02005d;
        public static final int ic_plusone_tall_off_client=0x7f02005e;
        public static final int ic_power_settings_new_black_24dp=0x7f02005f;
        public static final int ic_refresh_white_24dp=0x7f020060;
        public static final int ic_settings_black_24dp=0x7f020061;
        public static final int ic_stamp=0x7f020062;
        public static final int loadingicon=0x7f020063;
        public static final int places_ic_clear=0x7f020064;
        public static final int places_ic_search=0x7f020065;
        public static final int powered_by_google_dark=0x7f020066;
        public static final int powered_by_google_light=0x7f020067;
        public static final int profl=0x7f020068;
        public static final int seminar_inout=0x7f020069;
        public static final int side_setting=0x7f02006a;
        public static final int side_setting_white=0x7f02006b;
    }
    public static final class id {
        public static final int action_settings=0x7f09008a;
        public static final int adjust_height=0x7f090007;
        public static final int adjust_width=0x7f090008;
        public static final int android_pay=0x7f090028;
        public static final int android_pay_dark=0x7f09001f;
        public static final int android_pay_light=0x7f090020;
        public static final int android_pay_light_with_border=0x7f090021;
        public static final int attendace_activity=0x7f090032;
        public static final int auto=0x7f090004;
        public static final int background_earlyBird=0x7f090046;
        public static final int background_register=0x7f09005b;
        public static final int blank_back_register=0x7f090057;
        public static final int blank_delete_user=0x7f09005a;
        public static final int book_now=0x7f090018;
        public static final int booth_img=0x7f090065;
        public static final int booth_stamp_off=0x7f090067;
        public static final int booth_stamp_on=0x7f090066;
        public static final int bt_cancel_agreement=0x7f09002e;
        public static final int bt_sign_agreement=0x7f09002d;
        public static final int btn_agenda_attendance=0x7f090078;
        public static final int btn_back_attendance=0x7f09002f;
        public static final int btn_back_booth=0x7f09003a;
        public static final int btn_back_coupon=0x7f09003f;
        public static final int btn_back_earlyBird=0x7f090044;
        public static final int btn_back_register=0x7f090056;
        public static final int btn_booth_attendance=0x7f09007a;
        public static final int btn_camera=0x7f09005c;
        public static final int btn_check_out_attendance=0x7f09007d;
        public static final int btn_coupon_attendance=0x7f09007b;
        public static final int btn_edit_user=0x7f090051;
        public static final int btn_exit_attendance=0x7f09007e;
        public static final int btn_list_refresh=0x7f09004f;
        public static final int btn_menu_attendance=0x7f090031;
        public static final int btn_menu_coupon_infomation=0x7f090041;
        public static final int btn_menu_infomation=0x7f09003c;
        public static final int btn_save_earlyBird=0x7f09004e;
        public static final int btn_save_user_register=0x7f090064;
        public static final int btn_survey_attendance=0x7f090079;
        public static final int buyButton=0x7f090014;
        public static final int buy_now=0x7f090019;
        public static final int buy_with=0x7f09001a;
        public static final int buy_with_google=0x7f09001b;
        public static final int cast_notification_id=0x7f090000;
        public static final int circleImageView1=0x7f090033;
        public static final int classic=0x7f090022;
        public static final int coupon_stamp_off=0x7f09006b;
        public static final int coupon_stamp_on=0x7f09006a;
        public static final int custom_pop_linear=0x7f090080;
        public static final int dark=0x7f090005;
        public static final int donate_with=0x7f09001c;
        public static final int donate_with_google=0x7f09001d;
        public static final int edt_car_earlyBird=0x7f09004d;
        public static final int edt_car_user_register=0x7f090063;
        public static final int edt_company_earlyBird=0x7f090048;
        public static final int edt_company_user_register=0x7f09005e;
        public static final int edt_dept_earlyBird=0x7f090049;
        public static final int edt_dept_user_register=0x7f09005f;
        public static final int edt_email_earlyBird=0x7f09004c;
        public static final int edt_email_user_register=0x7f090062;
        public static final int edt_name_earlyBird=0x7f09004b;
        public static final int edt_name_user_register=0x7f090061;
        public static final int edt_phone_earlyBird=0x7f090047;
        public static final int edt_phone_user_register=0x7f09005d;
        public static final int edt_position_earlyBird=0x7f09004a;
        public static final int edt_position_user_register=0x7f090060;
        public static final int empty_text=0x7f090054;
        public static final int google_wallet_classic=0x7f090023;
        public static final int google_wallet_grayscale=0x7f090024;
        public static final int google_wallet_monochrome=0x7f090025;
        public static final int grayscale=0x7f090026;
        public static final int holo_dark=0x7f09000e;
        public static final int holo_light=0x7f09000f;
        public static final int hybrid=0x7f09000a;
        public static final int icon_only=0x7f090001;
        public static final int layout_buttons=0x7f090077;
        public static final int layout_menu_settings=0x7f090072;
        public static final int layout_menu_slide=0x7f090071;
        public static final int layout_refresh_booth_list=0x7f09003d;
        public static final int layout_refresh_coupon_list=0x7f090042;
        public static final int layout_refresh_seminar_list=0x7f090052;
        public static final int light=0x7f090006;
        public static final int linearLayout1=0x7f090082;
        public static final int linearLayout2=0x7f090084;
        public static final int listview_booth_list=0x7f09003e;
        public static final int listview_coupon_list=0x7f090043;
        public static final int listview_seminar_list=0x7f090053;
        public static final int ll_bt_agreement=0x7f09002c;
        public static final int logo_only=0x7f09001e;
        public static final int match_parent=0x7f090016;
        public static final int monochrome=0x7f090027;
        public static final int none=0x7f090009;
        public static final int normal=0x7f09000b;
        public static final int production=0x7f090010;
        public static final int progressBar=0x7f09007f;
        public static final int sandbox=0x7f090011;
        public static final int satellite=0x7f09000c;
        public static final int selectionDetails=0x7f090015;
        public static final int seminar_status=0x7f09006f;
        public static final int seminar_title=0x7f09006c;
        public static final int side_header=0x7f090073;
        public static final int slide=0x7f090029;
        public static final int slide_setting_image=0x7f090074;
        public static final int special_webview=0x7f090083;
        public static final int standard=0x7f090002;
        public static final int strict_sandbox=0x7f090012;
        public static final int tab_btn_1=0x7f090086;
        public static final int tab_btn_2=0x7f090089;
        public static final int tab_btn_3=0x7f090088;
        public static final int tab_btn_4=0x7f090085;
        public static final int terrain=0x7f09000d;
        public static final int test=0x7f090013;
        public static final int textView1=0x7f090087;
        public static final int timerFrameLayout=0x7f090038;
        public static final int timerLayout=0x7f090039;
        public static final int tv_contents_agreement=0x7f09002b;
        public static final int tv_header_agreement=0x7f09002a;
        public static final int txt_company_attendance=0x7f090036;
        public static final int txt_footer=0x7f090055;
        public static final int txt_header_booth=0x7f09003b;
        public static final int txt_header_coupon_list=0x7f090040;
        public static final int txt_header_earlyBird=0x7f090045;
        public static final int txt_header_seminar_list=0x7f090050;
        public static final int txt_header_user_edit=0x7f090059;
        public static final int txt_header_user_register=0x7f090058;
        public static final int txt_header_webview=0x7f090081;
        public static final int txt_name_attendance=0x7f090035;
        public static final int txt_name_coupon_desc=0x7f090069;
        public static final int txt_name_coupon_title=0x7f090068;
        public static final int txt_name_seminar_attendance=0x7f090030;
        public static final int txt_name_seminar_item=0x7f09006d;
        public static final int txt_position_attendance=0x7f090037;
        public static final int txt_seminar_status=0x7f090070;
        public static final int txt_setting_company=0x7f090076;
        public static final int txt_setting_name=0x7f090075;
        public static final int txt_status=0x7f090034;
        public static final int txt_term_seminar_item=0x7f09006e;
        public static final int view_check_out=0x7f09007c;
        public static final int wide=0x7f090003;
        public static final int wrap_content=0x7f090017;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f0b0000;
    }
    public static final class layout {
        public static final int activity_agreement=0x7f030000;
        public static final int activity_attendance=0x7f030001;
        public static final int activity_booth_tour=0x7f030002;
        public static final int activity_coupon_list=0x7f030003;
        public static final int activity_earlybird=0x7f030004;
        public static final int activity_intro=0x7f030005;
        public static final int activity_seminar_list=0x7f030006;
        public static final int activity_user_register=0x7f030007;
        public static final int adapter_booth_list=0x7f030008;
        public static final int adapter_coupon_list=0x7f030009;
        public static final int adapter_seminar_list=0x7f03000a;
        public static final int item_menu_slide=0x7f03000b;
        public static final int progress_custom=0x7f03000c;
        public static final int webview_custom=0x7f03000d;
    }
    public static final class menu {
        public static final int main=0x7f0c0000;
    }
    public static final class raw {
        public static final int gtm_analytics=0x7f050000;
    }
    public static final class string {
        public static final int app_name=0x7f07006c;
        public static final int action_settings=0x7f07006b;
        public static final int create_calendar_title=0x7f070004;
        public static final int auth_google_play_services_client_google_display_name=0x7f070006;
        public static final int auth_google_play_services_client_facebook_display_name=0x7f070007;
        public static final int common_google_play_services_notification_ticker=0x7f070008;
        public static final int common_google_play_services_install_title=0x7f070009;
        public static final int common_google_play_services_install_text_phone=0x7f07000a;
        public static final int common_google_play_services_install_text_tablet=0x7f07000b;
        public static final int common_google_play_services_install_button=0x7f07000c;
        public static final int common_google_play_services_enable_title=0x7f07000d;
        public static final int common_google_play_services_enable_text=0x7f07000e;
        public static final int common_google_play_services_enable_button=0x7f07000f;
        public static final int common_google_play_services_update_title=0x7f070010;
        public static final int common_google_play_services_update_text=0x7f070011;
        public static final int common_google_play_services_wear_update_text=0x7f070012;
        public static final int common_google_play_services_updating_title=0x7f070013;
        public static final int common_google_play_services_updating_text=0x7f070014;
        public static final int common_google_play_services_network_error_title=0x7f070015;
        public static final int common_google_play_services_network_error_text=0x7f070016;
        public static final int common_google_play_services_invalid_account_title=0x7f070017;
        public static final int common_google_play_services_invalid_account_text=0x7f070018;
        public static final int common_google_play_services_unsupported_title=0x7f070019;
        public static final int common_google_play_services_unsupported_text=0x7f07001a;
        public static final int common_google_play_services_update_button=0x7f07001b;
        public static final int common_open_on_phone=0x7f07001c;
        public static final int common_google_play_services_api_unavailable_text=0x7f07001d;
        public static final int common_google_play_services_sign_in_failed_title=0x7f07001e;
        public static final int common_google_play_services_sign_in_failed_text=0x7f07001f;
        public static final int common_google_play_services_restricted_profile_title=0x7f070020;
        public static final int common_google_play_services_restricted_profile_text=0x7f070021;
        public static final int common_signin_button_text=0x7f070022;
        public static final int common_signin_button_text_long=0x7f070023;
        public static final int cast_notification_connecting_message=0x7f070024;
        public static final int cast_notification_connected_message=0x7f070025;
        public static final int cast_notification_disconnect=0x7f070026;
        public static final int common_google_play_services_unknown_issue=0x7f070027;
        public static final int place_autocomplete_search_hint=0x7f070028;
        public static final int place_autocomplete_clear_button=0x7f070029;
        public static final int wallet_buy_button_place_holder=0x7f07002a;
        public static final int cancel=0x7f07002d;
        public static final int okay=0x7f07002b;
        public static final int sign=0x7f07002c;
        public static final int user_info_register=0x7f07002e;
        public static final int user_info_edit=0x7f07002f;
        public static final int phone_number=0x7f070030;
        public static final int company_name=0x7f070032;
        public static final int dept_name=0x7f070034;
        public static final int position_name=0x7f070036;
        public static final int user_name=0x7f070038;
        public static final int email_address=0x7f07003a;
        public static final int car_number=0x7f07003c;
        public static final int placeholder_phone_number=0x7f070031;
        public static final int placeholder_company_name=0x7f070033;
        public static final int placeholder_dept_name=0x7f070035;
        public static final int placeholder_position_name=0x7f070037;
        public static final int placeholder_user_name=0x7f070039;
        public static final int placeholder_email_address=0x7f07003b;
        public static final int placeholder_car_number=0x7f07003d;
        public static final int btn_save=0x7f070041;
        public static final int btn_add=0x7f070040;
        public static final int optional_fields=0x7f07003f;
        public static final int required_fields=0x7f07003e;
        public static final int seminar_title=0x7f070042;
        public static final int seminar_empty_text=0x7f070043;
        public static final int seminar_searching=0x7f070044;
        public static final int enter_seminar=0x7f070045;
        public static final int wait_seminar=0x7f070046;
        public static final int earlybird_seminar=0x7f070047;
        public static final int earlybird_title=0x7f070049;
        public static final int btn_apply=0x7f07004a;
        public static final int status_enter=0x7f07004b;
        public static final int status_leave=0x7f07004c;
        public static final int status_searching=0x7f07004d;
        public static final int stamp_title=0x7f07004e;
        public static final int coupon_title=0x7f07004f;
        public static final int checkin_to_stamp=0x7f070052;
        public static final int checkin_to_survey=0x7f070051;
        public static final int impossible_checkout=0x7f070053;
        public static final int checkin_to_checkout=0x7f070055;
        public static final int checkout_seminar=0x7f070056;
        public static final int already_checkout=0x7f070054;
        public static final int already_survey=0x7f070057;
        public static final int booth_empty=0x7f070058;
        public static final int coupon_empty=0x7f070059;
        public static final int complete_booth=0x7f07005b;
        public static final int booth_info=0x7f07005a;
        public static final int already_used_coupon=0x7f07005c;
        public static final int complete_seminar=0x7f070048;
        public static final int coupon_info=0x7f07005d;
        public static final int use_coupon=0x7f07005e;
        public static final int use_coupon_confirm=0x7f07005f;
        public static final int required_phone_number=0x7f070060;
        public static final int required_company=0x7f070061;
        public static final int required_dept=0x7f070062;
        public static final int required_position=0x7f070063;
        public static final int required_user_name=0x7f070064;
        public static final int error_email=0x7f070065;
        public static final int ok_to_enter=0x7f070066;
        public static final int no_progress=0x7f070067;
        public static final int enter_seminar_confirm=0x7f070069;
        public static final int checkin_seminar=0x7f07006a;
        public static final int complete_survey=0x7f070068;
        public static final int agreement_empty=0x7f070050;
        public static final int impossible_network=0x7f07006f;
        public static final int impossible_device=0x7f07006e;
        public static final int impossible_bluetooth=0x7f07006d;
        public static final int impossible_apply=0x7f070070;
        public static final int app_update=0x7f070071;
        public static final int network_check=0x7f070072;
        public static final int delete_user=0x7f070073;
        public static final int store_picture_title=0x7f070000;
        public static final int store_picture_message=0x7f070001;
        public static final int accept=0x7f070002;
        public static final int decline=0x7f070003;
        public static final int create_calendar_message=0x7f070005;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f06000b;
        public static final int Theme_AppInvite_Preview=0x7f060002;
        public static final int Theme_AppInvite_Preview_Base=0x7f060001;
        public static final int Theme_IAPTheme=0x7f060000;
        public static final int WalletFragmentDefaultDetailsTextAppearance=0x7f060003;
        public static final int WalletFragmentDefaultDetailsHeaderTextAppearance=0x7f060004;
        public static final int WalletFragmentDefaultButtonTextAppearance=0x7f060005;
        public static final int WalletFragmentDefaultStyle=0x7f060006;
        public static final int intro_theme=0x7f060007;
        public static final int leftBehindMenuScroll=0x7f060008;
        public static final int Theme_DimEnable_Dialog=0x7f06000a;
        public static final int Theme_DimDiable_Dialog=0x7f060009;
    }
    public static final class styleable {
        /** Attributes that can be used with a AdsAttrs.
 	<p>Includes the following attributes:</p>
 	<table>
  	<colgroup align="left" />
  	<colgroup align="left" />
  	<tr><th>Attribute</th><th>Description</th></tr>
  	<tr><td><code>{@link #AdsAttrs_adSize com.google.ads:adSize}</code></td><td> Specifies an AdSize.</td></tr>
  	<tr><td><code>{@link #AdsAttrs_adSizes com.google.ads:adSizes}</code></td><td> Specifies a space-separated list of AdSizes.</td></tr>
  	<tr><td><code>{@link #AdsAttrs_adUnitId com.google.ads:adUnitId}</code></td><td> Specifies a Publisher ID.</td></tr>
 	</table>
 	@see #AdsAttrs_adSize
 	@see #AdsAttrs_adSizes
 	@see #AdsAttrs_adUnitId
         */
        public static final int[] AdsAttrs = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        /**
		<p>
        	Specifies an AdSize. Must be a custom type with the following
        	possible values: BANNER, FULL_BANNER,
        	LARGE_BANNER, LEADERBOARD, MEDIUM_RECTANGLE, FLUID,
        	WIDE_SKYSCRAPER, SMART_BANNER, SEARCH, and
        	WHITE_BANNER.
		</p>
		
         @attr name com.google.ads:adSize
         */
        public static final int AdsAttrs_adSize = 0;
        /**
		<p>
        	Specifies a space-separated list of AdSizes.
		</p>
		
         @attr name com.google.ads:adSizes
         */
        public static final int AdsAttrs_adSizes = 1;
        /**
		<p>
        	Specifies a Publisher ID.
		</p>
		
         @attr name com.google.ads:adUnitId
         */
        public static final int AdsAttrs_adUnitId = 2;
        /** Attributes that can be used with a CircleImageView.
 	<p>Includes the following attributes:</p>
 	<table>
  	<colgroup align="left" />
  	<colgroup align="left" />
  	<tr><th>Attribute</th><th>Description</th></tr>
  	<tr><td><code>{@link #CircleImageView_civ_border_color com.lorsatix.mcheck:civ_border_color}</code></td><td> <p>May be a color value, in the form of "<code>#<i>rgb</i></code>" or "<code>#<i>rgba</i></code>".</td></tr>
  	<tr><td><code>{@link #CircleImageView_civ_border_overlay com.lorsatix.mcheck:civ_border_overlay}</code></td><td> <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".</td></tr>
  	<tr><td><code>{@link #CircleImageView_civ_border_width com.lorsatix.mcheck:civ_border_width}</code></td><td> <p>Must be a dimension value, such as "<code>42dp</code>".</td></tr>
  	<tr><td><code>{@link #CircleImageView_civ_fill_color com.lorsatix.mcheck:civ_fill_color}</code></td><td> <p>May be a color value, in the form of "<code>#<i>rrggbb</i></code>" or "<code>#<i>aarrggbb</i></code>".</td></tr>
 	</table>
 	@see #CircleImageView_civ_border_color
 	@see #CircleImageView_civ_border_overlay
 	@see #CircleImageView_civ_border_width
 	@see #CircleImageView_civ_fill_color
         */
        public static final int[] CircleImageView = {
            0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d
        };
        /**
		<p>
        	<p>May be a color value, in the form of "<code>#<i>rgb</i></code>" or "<code>#<i>rgba</i></code>".
		</p>
		
         @attr name com.lorsatix.mcheck:civ_border_color
         */
        public static final int CircleImageView_civ_border_color = 1;
        /**
		<p>
        	<p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
		</p>
		
         @attr name com.lorsatix.mcheck:civ_border_overlay
         */
        public static final int CircleImageView_civ_border_overlay = 2;
        /**
		<p>
        	<p>Must be a dimension value, such as "<code>42dp</code>".
		</p>
		
         @attr name com.lorsatix.mcheck:civ_border_width
         */
        public static final int CircleImageView_civ_border_width = 0;
        /**
		<p>
        	<p>May be a color value, in the form of "<code>#<i>rrggbb</i></code>" or "<code>#<i>aarrggbb</i></code>".
		</p>
		
         @attr name com.lorsatix.mcheck:civ_fill_color
         */
        public static final int CircleImageView_civ_fill_color = 3;
        public static final int[] CustomWalletTheme = {
            0x7f010029
        };
        /** <p>Must be a string value, such as "<code>sans-serif</code>".
	<p>This may also be a reference to a resource (in the form
	 	"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
	 	theme attribute (in the form
	 	"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
	 	containing a value of this type.
	</p>
		
         @attr name com.lorsatix.mcheck:windowTransitionStyle
         */
        public static final int CustomWalletTheme_windowTransitionStyle = 0;
        public static final int[] LoadingImageView = {
            0x7f010006, 0x7f010007, 0x7f010008
        };
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        /**
		<p>
        	<p>must be greater than or equal to 0
		</p>
		
         @attr name com.lorsatix.mcheck:imageAspectRatio
         */
        public static final int LoadingImageView_imageAspectRatio = 1;
        /**
		<p>
        	<p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
		</p>
		
         @attr name com.lorsatix.mcheck:circleCrop
         */
        public static final int LoadingImageView_circleCrop = 2;
        /** Attributes that can be used with a MapAttrs.
 	<p>Includes the following attributes:</p>
 	<table>
  	<colgroup align="left" />
  	<colgroup align="left" />
  	<tr><th>Attribute</th><th>Description</th></tr>
  	<tr><td><code>{@link #MapAttrs_ambientEnabled com.lorsatix.mcheck:ambientEnabled}</code></td><td> Changes ambient mode 
 Must be a boolean value, either "<code>true</code>" or "<code>false</code>".</td></tr>
  	<tr><td><code>{@link #MapAttrs_cameraBearing com.lorsatix.mcheck:cameraBearing}</code></td><td> Specifies the camera's bearing (direction that the camera is pointing)
 measured in degrees clockwise from north.</td></tr>
  	<tr><td><code>{@link #MapAttrs_cameraTargetLat com.lorsatix.mcheck:cameraTargetLat}</code></td><td> Specifies the latitude coordinate of the location at
 which the camera is targeting.</td></tr>
  	<tr><td><code>{@link #MapAttrs_cameraTargetLng com.lorsatix.mcheck:cameraTargetLng}</code></td><td> Specifies the longitude coordinate of the location at
 which the camera is targeting.</td></tr>
  	<tr><td><code>{@link #MapAttrs_cameraTilt com.lorsatix.mcheck:cameraTilt}</code></td><td> Specifies the camera's angle of tilt, specified as the angle,
 in degrees away from the nadir.</td></tr>
  	<tr><td><code>{@link #MapAttrs_cameraZoom com.lorsatix.mcheck:cameraZoom}</code></td><td> <p>Must be a floating point value, such as "<code>1.2</code>".</td></tr>
  	<tr><td><code>{@link #MapAttrs_liteMode com.lorsatix.mcheck:liteMode}</code></td><td> Specifies that lite mode should be enabled for the GoogleMap</td></tr>
  	<tr><td><code>{@link #MapAttrs_mapType com.lorsatix.mcheck:mapType}</code></td><td> Changes the display type of the map.</td></tr>
  	<tr><td><code>{@link #MapAttrs_uiCompass com.lorsatix.mcheck:uiCompass}</code></td><td> Enables compass toggles on the map.</td></tr>
  	<tr><td><code>{@link #MapAttrs_uiMapToolbar com.lorsatix.mcheck:uiMapToolbar}</code></td><td> Enabled or disables the map toolbar.</td></tr>
  	<tr><td><code>{@link #MapAttrs_uiRotateGestures com.lorsatix.mcheck:uiRotateGestures}</code></td><td> Enables or disables rotate gestures on the map.</td></tr>
  	<tr><td><code>{@link #MapAttrs_uiScrollGestures com.lorsatix.mcheck:uiScrollGestures}</code></td><td> Enables or disables scroll gestures on the map.</td></tr>
  	<tr><td><code>{@link #MapAttrs_uiTiltGestures com.lorsatix.mcheck:uiTiltGestures}</code></td><td> Enables or disables tilt gestures on the map.</td></tr>
  	<tr><td><code>{@link #MapAttrs_uiZoomControls com.lorsatix.mcheck:uiZoomControls}</code></td><td></td></tr>
  	<tr><td><code>{@link #MapAttrs_uiZoomGestures com.lorsatix.mcheck:uiZoomGestures}</code></td><td> Enables or disables zoom gestures on the map.</td></tr>
  	<tr><td><code>{@link #MapAttrs_useViewLifecycle com.lorsatix.mcheck:useViewLifecycle}</code></td><td> Enables or disables using MapFragment's view lifecycle</td></tr>
  	<tr><td><code>{@link #MapAttrs_zOrderOnTop com.lorsatix.mcheck:zOrderOnTop}</code></td><td></td></tr>
 	</table>
 	@see #MapAttrs_ambientEnabled
 	@see #MapAttrs_cameraBearing
 	@see #MapAttrs_cameraTargetLat
 	@see #MapAttrs_cameraTargetLng
 	@see #MapAttrs_cameraTilt
 	@see #MapAttrs_cameraZoom
 	@see #MapAttrs_liteMode
 	@see #MapAttrs_mapType
 	@see #MapAttrs_uiCompass
 	@see #MapAttrs_uiMapToolbar
 	@see #MapAttrs_uiRotateGestures
 	@see #MapAttrs_uiScrollGestures
 	@see #MapAttrs_uiTiltGestures
 	@see #MapAttrs_uiZoomControls
 	@see #MapAttrs_uiZoomGestures
 	@see #MapAttrs_useViewLifecycle
 	@see #MapAttrs_zOrderOnTop
         */
        public static final int[] MapAttrs = {
            0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c,
            0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010,
            0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014,
            0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018,
            0x7f010019
        };
        /**
		<p>
        	Changes the display type of the map. Must be a string with one of the
        	following values: none, normal, satellite, terrain, or hybrid
		</p>
		
         @attr name com.lorsatix.mcheck:mapType
         */
        public static final int MapAttrs_mapType = 0;
        /**
		<p>
        	Specifies the camera's bearing (direction that the camera is pointing)
        	measured in degrees clockwise from north. 
		</p>
		
         @attr name com.lorsatix.mcheck:cameraBearing
         */
        public static final int MapAttrs_cameraBearing = 1;
        /**
		<p>
        	Specifies the latitude coordinate of the location at
        	which the camera is targeting.
		</p>
		
         @attr name com.lorsatix.mcheck:cameraTargetLat
         */
        public static final int MapAttrs_cameraTargetLat = 2;
        /**
		<p>
        	Specifies the longitude coordinate of the location at
        	which the camera is targeting.
		</p>
		
         @attr name com.lorsatix.mcheck:cameraTargetLng
         */
        public static final int MapAttrs_cameraTargetLng = 3;
        /**
		<p>
        	Specifies the camera's angle of tilt, specified as the angle,
        	in degrees away from the nadir.
		</p>
		
         @attr name com.lorsatix.mcheck:cameraTilt
         */
        public static final int MapAttrs_cameraTilt = 4;
        /**
		<p>
             <p>Must be a floating point value, such as "<code>1.2</code>".
		</p>
		
         @attr name com.lorsatix.mcheck:cameraZoom
         */
        public static final int MapAttrs_cameraZoom = 5;
        /**
		<p>
        	Specifies that lite mode should be enabled for the GoogleMap
		</p>
		
         @attr name com.lorsatix.mcheck:liteMode
         */
        public static final int MapAttrs_liteMode = 6;
        /**
		<p>
        	Enables compass toggles on the map. Compass will be shown only when
        	the map is tilted or rotated.
		</p>
		
         @attr name com.lorsatix.mcheck:uiCompass
         */
        public static final int MapAttrs_uiCompass = 7;
        /**
		<p>
        	Enables or disables rotate gestures on the map.
        	Enabled by default.
		</p>
		
         @attr name com.lorsatix.mcheck:uiRotateGestures
         */
        public static final int MapAttrs_uiRotateGestures = 8;
        /**
		<p>
        	Enables or disables scroll gestures on the map.
        	Enabled by default.
		</p>
		
         @attr name com.lorsatix.mcheck:uiScrollGestures
         */
        public static final int MapAttrs_uiScrollGestures = 9;
        /**
		<p>
        	Enables or disables tilt gestures on the map.
        	Enabled by default.
		</p>
		
         @attr name com.lorsatix.mcheck:uiTiltGestures
         */
        public static final int MapAttrs_uiTiltGestures = 10;
        /**
         @attr name com.lorsatix.mcheck:uiZoomControls
         */
        public static final int MapAttrs_uiZoomControls = 11;
        /**
		<p>
        	Enables or disables zoom gestures on the map.
        	Enabled by default.
		</p>
		
         @attr name com.lorsatix.mcheck:uiZoomGestures
         */
        public static final int MapAttrs_uiZoomGestures = 12;
        /**
		<p>
        	Enables or disables using MapFragment's view lifecycle
        	Enabled by default.
		</p>
		
         @attr name com.lorsatix.mcheck:useViewLifecycle
         */
        public static final int MapAttrs_useViewLifecycle = 13;
        /**
         @attr name com.lorsatix.mcheck:zOrderOnTop
         */
        public static final int MapAttrs_zOrderOnTop = 14;
        /**
		<p>
        	Enabled or disables the map toolbar.
        	Enabled by default.
		</p>
		
         @attr name com.lorsatix.mcheck:uiMapToolbar
         */
        public static final int MapAttrs_uiMapToolbar = 15;
        /**
		<p>
        	Changes ambient mode 
             <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
		</p>
		
         @attr name com.lorsatix.mcheck:ambientEnabled
         */
        public static final int MapAttrs_ambientEnabled = 16;
        public static final int[] SignInButton = {
            0x7f010003, 0x7f010004, 0x7f010005
        };
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int[] WalletFragmentOptions = {
            0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d
        };
        public static final int WalletFragmentOptions_appTheme = 0;
        public static final int WalletFragmentOptions_environment = 1;
        public static final int WalletFragmentOptions_fragmentStyle = 2;
        public static final int WalletFragmentOptions_fragmentMode = 3;
        public static final int[] WalletFragmentStyle = {
            0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021,
            0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025,
            0x7f010026, 0x7f010027, 0x7f010028
        };
        public static final int WalletFragmentStyle_buyButtonHeight = 0;
        public static final int WalletFragmentStyle_buyButtonWidth = 1;
        public static final int WalletFragmentStyle_buyButtonText = 2;
        public static final int WalletFragmentStyle_buyButtonAppearance = 3;
        public static final int WalletFragmentStyle_maskedWalletDetailsTextAppearance = 4;
        public static final int WalletFragmentStyle_maskedWalletDetailsHeaderTextAppearance = 5;
        public static final int WalletFragmentStyle_maskedWalletDetailsBackground = 6;
        public static final int WalletFragmentStyle_maskedWalletDetailsButtonTextAppearance = 7;
        public static final int WalletFragmentStyle_maskedWalletDetailsButtonBackground = 8;
        public static final int WalletFragmentStyle_maskedWalletDetailsLogoTextColor = 9;
        public static final int WalletFragmentStyle_maskedWalletDetailsLogoImageType = 10;
    }
    public static final class xml {
        public static final int attendee_contents=0x7f040000;
        public static final int background=0x7f040001;
        public static final int circular_progress=0x7f040002;
        public static final int contents=0x7f040003;
        public static final int header=0x7f040004;
        public static final int hole=0x7f040005;
        public static final int progress_image=0x7f040006;
        public static final int side_contents=0x7f040007;
    }
}
