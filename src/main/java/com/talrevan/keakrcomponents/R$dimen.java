/*
 * Maps dimension names such as h1 to h5, button_large and the thumbnail_square sizes to distinct
 * int identifiers that ascend in name order.
 */
package com.talrevan.keakrcomponents;

public final class R$dimen {
    public static final int body = 2131165284;
    public static final int button_large = 2131165290;
    public static final int button_small = 2131165293;
    /**
     * h1 through h5 take the consecutive values 2131165420 to 2131165424, so h3 equals h1 plus 2,
     * and any code that derives a heading id by offset relies on that run.
     */
    public static final int h1 = 2131165420;
    public static final int h2 = 2131165421;
    public static final int h3 = 2131165422;
    public static final int h4 = 2131165423;
    public static final int h5 = 2131165424;
    public static final int main_menu_height = 2131165797;
    public static final int paragraph = 2131166053;
    public static final int rounded_corner_size = 2131166063;
    public static final int rounded_corner_size_mini = 2131166064;
    public static final int small = 2131166065;
    public static final int subtitle = 2131166069;
    /**
     * The four thumbnail_square ids run big, medium, small, xsmall at 2131166072 to 2131166075,
     * which follows name order rather than size order.
     */
    public static final int thumbnail_square_big_size = 2131166072;
    public static final int thumbnail_square_medium_size = 2131166073;
    public static final int thumbnail_square_small_size = 2131166074;
    public static final int thumbnail_square_xsmall_size = 2131166075;
    public static final int title = 2131166077;
    public static final int xsmall = 2131166186;
}
