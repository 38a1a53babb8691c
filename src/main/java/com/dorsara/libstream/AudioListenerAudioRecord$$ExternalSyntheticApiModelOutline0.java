/*
 * Declares an empty final class with no fields or methods.
 */
package com.dorsara.libstream;

public final class AudioListenerAudioRecord$$ExternalSyntheticApiModelOutline0 {
}
