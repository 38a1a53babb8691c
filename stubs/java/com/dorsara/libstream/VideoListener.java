// Stand-in for the streaming SDK's VideoListener: only the camera-flip scale info its renderers read.
package com.dorsara.libstream;

interface VideoListener {
    /** How the new camera's picture is scaled to the old one's frame after a flip. */
    class FlipCameraInfo {
        public float scale = 1f;
        public float scale_letterbox = 1f;
    }
}
