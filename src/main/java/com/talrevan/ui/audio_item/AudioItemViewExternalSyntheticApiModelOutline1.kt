/*
 * Declares an empty class with no fields or methods.
 */
package com.talrevan.ui.audio_item

class AudioItemViewExternalSyntheticApiModelOutline1 {
}
