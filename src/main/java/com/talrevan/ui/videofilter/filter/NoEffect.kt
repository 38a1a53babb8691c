package com.talrevan.ui.videofilter.filter

/**
 * Overrides nothing; it only supplies its tag and image name to TalrevanGlEffect.
 */
class NoEffect() : TalrevanGlEffect(TAG, NoneImage) {
    companion object {
        private val TAG = "NoFilter"
        private val NoneImage = "none.jpg"
    }
}
