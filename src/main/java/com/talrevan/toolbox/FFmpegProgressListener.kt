/*
 * Single-method callback that receives progress updates as a Long value.
 */
package com.talrevan.toolbox

interface FFmpegProgressListener {
  fun progressUpdate(progress: Long)
}
