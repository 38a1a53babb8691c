/*
 * Returns a new list without the beats flagged as pending approval, keeping the order of the rest.
 */
package com.talrevan.ui.player.service.listmedia

import com.talrevan.models.Beat

internal class WithoutPendingApproval : (List<Beat>) -> List<Beat> {
    override fun invoke(items: List<Beat>): List<Beat> =
        items.filterNot { it.isPendingApproval }
}
