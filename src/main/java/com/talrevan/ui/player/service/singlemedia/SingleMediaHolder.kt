/*
 * Process-wide shared slot for the current media and its callback.
 */
package com.talrevan.ui.player.service.singlemedia

import com.talrevan.ui.player.IPlayerMedia

object SingleMediaHolder {
    var media: IPlayerMedia? = null
    var callback: PlayerServiceCallback? = null
}
