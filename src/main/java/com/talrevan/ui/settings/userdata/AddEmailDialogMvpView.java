/*
 * View callbacks through which the add-email presenter reports validation and save results.
 */
package com.talrevan.ui.settings.userdata;

import com.talrevan.ui.base.MvpView;

interface AddEmailDialogMvpView extends MvpView{

    void onEmailError(int ressource);

    void onEmailRight();

    void onEmailValid();
}
