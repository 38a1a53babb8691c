/*
 * Declares the callbacks the conversation presenter uses to show results, show an empty state, or
 * remove the loading row.
 */
package com.talrevan.ui.messenger.conversation

import com.talrevan.models.messenger.Conversation
import com.talrevan.ui.base.MvpView
import io.realm.RealmResults

interface ConversationListMvpView : MvpView {

    fun displayConversations(conversations : RealmResults<Conversation>)
    fun displayNoConversations()
    fun removeLoadingItem()


}
