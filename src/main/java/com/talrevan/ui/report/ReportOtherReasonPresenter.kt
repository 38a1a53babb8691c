/*
 * Turns text changes in the report field into the send button's state for the attached
 * ReportOtherReasonMvp view.
 */
package com.talrevan.ui.report

import android.content.Context
import android.text.TextUtils
import android.widget.EditText

import com.jakewharton.rxbinding2.widget.RxTextView
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import com.trello.rxlifecycle3.LifecycleTransformer

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

class ReportOtherReasonPresenter @Inject
constructor(private val mContext: Context, private val mAnalyticsManager: AnalyticsManager) : BasePresenter<ReportOtherReasonMvp>() {


    // RxTextView emits the current text on subscribe, so the button state is set at once. A null
    // mvpView skips the update, and errors are only logged.
    fun observeInput(editText: EditText, lifecycleTransformer: LifecycleTransformer<CharSequence>) {
        // Send is enabled only while the input is not empty
        RxTextView.textChanges(editText)
                .compose(lifecycleTransformer)
                .map { charSequence -> TextUtils.isEmpty(charSequence) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ isEmpty -> mvpView?.enableSend(!isEmpty) },
                        { error -> TalrevanLog.addLog(error) })

    }
}
