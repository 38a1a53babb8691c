/*
 * Returns a new ArrayList holding the same elements, so changing the copy leaves the input list
 * untouched.
 */
package com.talrevan.ui.player.service.listmedia

import com.talrevan.ui.player.IPlayerMedia

internal class PlayerMediaListCopy : (List<IPlayerMedia>) -> ArrayList<IPlayerMedia> {
    override fun invoke(beats: List<IPlayerMedia>): java.util.ArrayList<IPlayerMedia> {
        return ArrayList(beats)
    }
}
