// Stand-in for ScalableVideoView's ScalableType: how the video fills the view.
package com.yqritc.scalablevideoview;

public enum ScalableType {
    /** Fills the whole view keeping the video's aspect, cutting off what overflows (centred). */
    CENTER_CROP
}
