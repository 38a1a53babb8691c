/*
 * Calls the presenter makes on the thumbnail row so that it sets exactly one click behaviour:
 * opening a keak, battle, beat or quest, or no navigation.
 */
package com.talrevan.ui.notification.iconthumb

import com.talrevan.ui.base.MvpView

/**
 * Model View Presenter contract
 *
 */
interface NotificationTalrevanThumbVHMvp : MvpView {

    fun setOnItemClickGoKeakDetails(keakId: String)
    fun setOnItemClickGoKeakDetailsEnableReview(keakId: String)
    fun setOnItemClickGoBattleDetails(battleId: String)
    fun setOnItemClickGoBeatPage(beatId: String?)
    fun setOnItemClickGoQuestDetails(questId: String?)

    fun setOnItemClickGoNoWhere()

}
