/*
 * Callbacks the quest-creation fragments use to ask their host activity for navigation and
 * results.
 */
package com.talrevan.ui.quest.create

import com.talrevan.models.media.IMediaItem
import com.talrevan.models.quest.Quest

interface CreateQuestFragmentListener {
    fun openChooseVideo()
    fun openChooseBeat()
    fun goToConfirmedScreen(createdQuest: Quest)
    fun onContentChosen(mediaItem: IMediaItem)
    fun exitWithSuccess()
}
