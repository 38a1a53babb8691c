/*
 * Callback that receives the identifier of a clicked profile as a string.
 */
package com.talrevan.ui.messenger.chat;

public interface ProfileClickListener {
    void onProfileClickListener(String idClicked);
}
