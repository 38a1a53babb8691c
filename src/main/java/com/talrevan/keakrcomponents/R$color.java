/*
 * Maps colour names to distinct int identifiers whose values rise with the alphabetical order of
 * the names, from black_dark at 2131099690 to yellow at 2131100512.
 */
package com.talrevan.keakrcomponents;

public final class R$color {
    /**
     * These static final ints have literal initializers, so javac inlines them into any class that
     * reads them, and a changed value reaches only callers recompiled against this class.
     */
    public static final int black_dark = 2131099690;
    public static final int black_dark_80 = 2131099694;
    public static final int blue = 2131099696;
    public static final int bronze = 2131099705;
    public static final int gold = 2131099806;
    public static final int green = 2131099809;
    public static final int green_40 = 2131099810;
    public static final int grey = 2131099811;
    public static final int grey_dark = 2131099812;
    public static final int orange = 2131100443;
    public static final int pink = 2131100444;
    public static final int purple = 2131100455;
    public static final int red = 2131100457;
    public static final int silver = 2131100464;
    public static final int transparent = 2131100475;
    public static final int white = 2131100503;
    public static final int yellow = 2131100512;
}
