/*
 * Names 124 drawable resources, from backgrounds and calendar day cells to styleguide icons and
 * illustrations, and binds each to a distinct int identifier. The values climb with the
 * alphabetical order of the names, from 2131230848 for action_text_background to 2131231816 for
 * video_progress_thumb, with gaps between many neighbours. Every field is a static final int with
 * a literal initializer, so javac inlines the numbers into the classes that read them, and an edit
 * here takes effect only in callers compiled against it.
 */
package com.talrevan.keakrcomponents;

public final class R$drawable {
    /**
     * The values are not contiguous: this one is 2131230848 while the next name sits at
     * 2131230865, so an id cannot be derived from its neighbour in this stretch.
     */
    public static final int action_text_background = 2131230848;
    public static final int background_quest_dashboard = 2131230865;
    /**
     * The background_rectangle_ entries fill 2131230869 to 2131230874 without gaps, with one id
     * for each colour and stroke combination in the names.
     */
    public static final int background_rectangle_black_dark_black_light_stroke = 2131230869;
    public static final int background_rectangle_black_light = 2131230870;
    public static final int background_rectangle_green = 2131230871;
    public static final int background_rectangle_transparent = 2131230872;
    public static final int background_rectangle_transparent_grey_dark_stroke = 2131230873;
    public static final int background_rectangle_transparent_white_stroke = 2131230874;
    /**
     * Each of diamond, gold and platinum gets both a selector entry and a gradient entry, and the
     * same three tiers return in the disc illustrations near the end of the class.
     */
    public static final int beat_licence_background_selector_diamond = 2131230884;
    public static final int beat_licence_background_selector_gold = 2131230885;
    public static final int beat_licence_background_selector_platinum = 2131230886;
    public static final int beat_licence_gradient_diamond = 2131230887;
    public static final int beat_licence_gradient_gold = 2131230888;
    public static final int beat_licence_gradient_platinum = 2131230889;
    public static final int beat_progress_thumb = 2131230890;
    public static final int bubble_black_dark_background_black_stroke = 2131230912;
    /**
     * The calendar_day_ family gives left, middle and right pieces, each with a _current twin,
     * beside active, current, default and none; choosing among them is left to the code that reads
     * these ids.
     */
    public static final int calendar_day_active = 2131230913;
    public static final int calendar_day_current = 2131230914;
    public static final int calendar_day_default = 2131230915;
    public static final int calendar_day_left = 2131230916;
    public static final int calendar_day_left_current = 2131230917;
    public static final int calendar_day_middle = 2131230918;
    public static final int calendar_day_middle_current = 2131230919;
    public static final int calendar_day_none = 2131230920;
    public static final int calendar_day_right = 2131230921;
    public static final int calendar_day_right_current = 2131230922;
    public static final int circle_pink = 2131230925;
    public static final int divider_transparent_5dp = 2131230987;
    public static final int feedback_background = 2131231073;
    public static final int ic_image_l_avatar_no_photo = 2131231090;
    public static final int ic_styleguide_icon_20_px_misc_logo = 2131231114;
    public static final int icon_button_black_background = 2131231121;
    public static final int icon_button_grey_background = 2131231122;
    public static final int icon_button_white_background = 2131231124;
    public static final int label_black_dark_10_background = 2131231136;
    public static final int label_black_dark_background = 2131231137;
    public static final int label_secondary_background = 2131231141;
    /**
     * The label_tag_ trio of default, disabled and selected sits at 2131231142 to 2131231144,
     * directly followed by label_whilte_background at 2131231145.
     */
    public static final int label_tag_default_background = 2131231142;
    public static final int label_tag_disabled_background = 2131231143;
    public static final int label_tag_selected_background = 2131231144;
    public static final int label_whilte_background = 2131231145;
    /**
     * left_diagonal_mask and right_diagonal_mask form a pair but lie far apart, at 2131231146 and
     * 2131231298, because ordering follows the full name.
     */
    public static final int left_diagonal_mask = 2131231146;
    public static final int misc_divider_black = 2131231171;
    public static final int misc_divider_white = 2131231173;
    public static final int navbar_gradient_background = 2131231225;
    public static final int overlay_progress_background = 2131231245;
    public static final int player_beat_seekbar_style = 2131231246;
    public static final int player_seekbar_style = 2131231248;
    public static final int player_vertical_gradient_background = 2131231249;
    public static final int popup_dark_background = 2131231252;
    public static final int popup_light_background = 2131231253;
    /**
     * The off and on variants are consecutive, 2131231266 and 2131231267.
     */
    public static final int quest_progress_daily_off = 2131231266;
    public static final int quest_progress_daily_on = 2131231267;
    public static final int radius_5dp_background = 2131231272;
    public static final int rectangle_black_dark_black_light_stroke = 2131231276;
    /**
     * Names in the rectangle_rounded_ group that end in 10dp and 20dp pair up side by side, such
     * as purple_10dp and purple_20dp at 2131231289 and 2131231290.
     */
    public static final int rectangle_rounded_black_30per_10dp = 2131231278;
    public static final int rectangle_rounded_black_blue = 2131231279;
    public static final int rectangle_rounded_black_dark_10per_100dp = 2131231280;
    public static final int rectangle_rounded_black_dark_30per_15dp = 2131231281;
    public static final int rectangle_rounded_black_light_10dp = 2131231283;
    public static final int rectangle_rounded_black_light_20dp = 2131231284;
    public static final int rectangle_rounded_green = 2131231286;
    public static final int rectangle_rounded_grey_10dp = 2131231287;
    public static final int rectangle_rounded_grey_dark_15dp = 2131231288;
    public static final int rectangle_rounded_purple_10dp = 2131231289;
    public static final int rectangle_rounded_purple_20dp = 2131231290;
    public static final int rectangle_rounded_red_10dp = 2131231291;
    public static final int rectangle_rounded_red_45dp = 2131231292;
    public static final int rectangle_rounded_transparent_green_stroke = 2131231293;
    public static final int rectangle_rounded_white_10per = 2131231296;
    public static final int right_diagonal_mask = 2131231298;
    public static final int ring_grey = 2131231299;
    public static final int ring_red = 2131231300;
    public static final int round_thumbnail_gradient_background = 2131231301;
    public static final int search_background = 2131231304;
    /**
     * The styleguide_icon_ names embed 20_px, 24_px, 30_px, 40_px or 80_px before the category,
     * and the ids ascend through those groups in that order, from 2131231345 here to 2131231675
     * for the first 80_px entry.
     */
    public static final int styleguide_icon_20_px_misc_crown = 2131231345;
    public static final int styleguide_icon_24_px_action_coins_default = 2131231371;
    public static final int styleguide_icon_24_px_action_coins_receive = 2131231372;
    public static final int styleguide_icon_24_px_action_drag_default = 2131231376;
    public static final int styleguide_icon_24_px_action_hide_default = 2131231389;
    /**
     * The medals are consecutive, so place n is first plus n minus 1; for third that gives
     * 2131231394 plus 2, which is 2131231396.
     */
    public static final int styleguide_icon_24_px_action_medal_first = 2131231394;
    public static final int styleguide_icon_24_px_action_medal_second = 2131231395;
    public static final int styleguide_icon_24_px_action_medal_third = 2131231396;
    /**
     * Unlike the showpassword pair just below, send active and inactive are not adjacent:
     * 2131231430 and 2131231432.
     */
    public static final int styleguide_icon_24_px_action_send_active = 2131231430;
    public static final int styleguide_icon_24_px_action_send_inactive = 2131231432;
    public static final int styleguide_icon_24_px_action_showpassword_default = 2131231438;
    public static final int styleguide_icon_24_px_action_showpassword_inactive = 2131231439;
    /**
     * Down and up each have default and inactive variants, while right has only inactive, at
     * 2131231460.
     */
    public static final int styleguide_icon_24_px_arrow_down_default = 2131231455;
    public static final int styleguide_icon_24_px_arrow_down_inactive = 2131231456;
    public static final int styleguide_icon_24_px_arrow_right_inactive = 2131231460;
    public static final int styleguide_icon_24_px_arrow_up_default = 2131231461;
    public static final int styleguide_icon_24_px_arrow_up_inactive = 2131231462;
    public static final int styleguide_icon_24_px_misc_lock_default = 2131231482;
    /**
     * Alert and alertunread each have default, inactive and transparent variants, six consecutive
     * ids from 2131231490 to 2131231495, whereas profile, search and street below have only
     * inactive and transparent.
     */
    public static final int styleguide_icon_24_px_nav_alert_default = 2131231490;
    public static final int styleguide_icon_24_px_nav_alert_inactive = 2131231491;
    public static final int styleguide_icon_24_px_nav_alert_transparent = 2131231492;
    public static final int styleguide_icon_24_px_nav_alertunread_default = 2131231493;
    public static final int styleguide_icon_24_px_nav_alertunread_inactive = 2131231494;
    public static final int styleguide_icon_24_px_nav_alertunread_transparent = 2131231495;
    public static final int styleguide_icon_24_px_nav_profile_inactive = 2131231509;
    public static final int styleguide_icon_24_px_nav_profile_transparent = 2131231510;
    public static final int styleguide_icon_24_px_nav_search_inactive = 2131231516;
    public static final int styleguide_icon_24_px_nav_search_transparent = 2131231517;
    public static final int styleguide_icon_24_px_nav_street_inactive = 2131231521;
    public static final int styleguide_icon_24_px_nav_street_transparent = 2131231522;
    /**
     * The four heart colours take the consecutive values 2131231573 to 2131231576 in the order
     * blue, green, purple, red.
     */
    public static final int styleguide_icon_30_px_misc_heart_blue = 2131231573;
    public static final int styleguide_icon_30_px_misc_heart_green = 2131231574;
    public static final int styleguide_icon_30_px_misc_heart_purple = 2131231575;
    public static final int styleguide_icon_30_px_misc_heart_red = 2131231576;
    public static final int styleguide_icon_40_px_player_play_circle_opaque = 2131231652;
    /**
     * Packs 1 to 7 are consecutive, from 2131231675 to 2131231681, so pack1 plus 2 gives pack3 at
     * 2131231677; any code that picks a pack by offset depends on this run staying unbroken.
     */
    public static final int styleguide_icon_80_px_coins_pack1 = 2131231675;
    public static final int styleguide_icon_80_px_coins_pack2 = 2131231676;
    public static final int styleguide_icon_80_px_coins_pack3 = 2131231677;
    public static final int styleguide_icon_80_px_coins_pack4 = 2131231678;
    public static final int styleguide_icon_80_px_coins_pack5 = 2131231679;
    public static final int styleguide_icon_80_px_coins_pack6 = 2131231680;
    public static final int styleguide_icon_80_px_coins_pack7 = 2131231681;
    /**
     * The disc illustrations follow the diamond, gold, platinum order of the beat_licence entries,
     * at 2131231685 to 2131231687.
     */
    public static final int styleguide_illustration_discdiamond = 2131231685;
    public static final int styleguide_illustration_discgold = 2131231686;
    public static final int styleguide_illustration_discplatinum = 2131231687;
    public static final int styleguide_illustration_problem = 2131231692;
    public static final int thumbnail_black_background = 2131231705;
    public static final int transparent_light_gradient_background = 2131231708;
    /**
     * This entry holds the highest id in the class, apart from beat_progress_thumb at 2131230890,
     * which is a separate entry.
     */
    public static final int video_progress_thumb = 2131231816;
}
