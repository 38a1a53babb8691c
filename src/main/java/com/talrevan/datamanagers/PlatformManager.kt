/*
 * Wraps platform-level API calls for the Android config, emergency status and contents,
 * failed-upload notices and a maintenance text file. Most calls pass the service request through
 * the API helper's call, which yields a Maybe, while the maintenance download returns the
 * service's Single directly. No state is kept between calls.
 */
package com.talrevan.datamanagers

import com.google.gson.JsonObject
import com.talrevan.injection.modules.RetrofitModule
import com.talrevan.models.EmergencyContents
import com.talrevan.models.EmergencyStatus
import com.talrevan.models.PlatformConfig
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.network.talrevan.TalrevanService
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject

class PlatformManager @Inject constructor(
    private val mTalrevanService: TalrevanService,
    private val mTalrevanApiHelper: TalrevanApiHelper
) {
    
    fun getConfig(): Maybe<PlatformConfig> {
        return mTalrevanApiHelper.call(mTalrevanService.getConfig("Android"))
    }
    
    fun getMaintenanceMinute(): Single<String> {
        // A missing response body becomes an empty string instead of an error.
        return mTalrevanService.downloadFile(RetrofitModule.apiBaseUrl + "apps/maintenance.txt")
            .flatMap { responseBody -> if (responseBody.body() != null) Single.just(responseBody.body()!!.string()) else Single.just("") }
    }
    
    fun notificationUploadFailed(keakTitle: String?): Completable {
        val body = JsonObject()
        body.addProperty("keakTitle", keakTitle)
        val call = mTalrevanService.notificationUploadFailed(body)
        // fromMaybe drops the response value, so callers only learn success, emptiness or failure.
        return Completable.fromMaybe(mTalrevanApiHelper.call(call))
        
    }
    
    fun getEmergencyStatus(): Maybe<EmergencyStatus> {
        return mTalrevanApiHelper.call(mTalrevanService.getEmergencyStatus())
    }
    
    fun getEmergencyContents(level: Int): Maybe<EmergencyContents> {
        // Any level other than 2 fetches the level-3 file; for example, level 1 loads
        // emergencyContentsLevel3.json.
        return if (level == 2) {
            mTalrevanApiHelper.call(mTalrevanService.getEmergencyContents(RetrofitModule.apiBaseUrl + "apps/emergencyContentsLevel2.json"))
        } else {
            mTalrevanApiHelper.call(mTalrevanService.getEmergencyContents(RetrofitModule.apiBaseUrl + "apps/emergencyContentsLevel3.json"))
        }
    }
    
}
