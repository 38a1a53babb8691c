/*
 * Gives int identifiers to four font resources, in ascending order of name and value.
 */
package com.talrevan.keakrcomponents;

public final class R$font {
    public static final int montserrat_bold = 2131296256;
    public static final int monumentextended_ultrabold = 2131296258;
    public static final int sourcesanspro_bold = 2131296260;
    public static final int sourcesanspro_regular = 2131296261;
}
