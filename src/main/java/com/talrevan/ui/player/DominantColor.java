/*
 * Exposes a dominant color as a string through one getter.
 */
package com.talrevan.ui.player;

public interface DominantColor {

    String getDominantColor();
}
