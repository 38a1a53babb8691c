/*
 * Sends a JSON object of content-view events through the service call, wrapped by the API helper,
 * and exposes it as a Completable that completes when the helper's Maybe succeeds or completes.
 */
package com.talrevan.datamanagers

import android.content.Context

import com.google.gson.JsonObject
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.network.talrevan.TalrevanService

import io.reactivex.Completable

import javax.inject.Inject

class EventManager @Inject constructor(private val mContext: Context,
                                       private val mTalrevanService: TalrevanService,
                                       private val mTalrevanApiHelper : TalrevanApiHelper) {

    fun sendEvents(contentViews: JsonObject): Completable {
        return Completable.fromMaybe(mTalrevanApiHelper.call(mTalrevanService.sendEvents(contentViews)))
    }
}
