/*
 * Returns the KeakResponse unchanged, typed as IKeakResponse; the upcast needs no check and cannot
 * fail.
 */
package com.talrevan.datamanagers

import com.talrevan.models.IKeakResponse
import com.talrevan.models.KeakResponse

object PublishClipMediaResponseToInterface : Function1<KeakResponse, IKeakResponse>{
    override fun invoke(response: KeakResponse): IKeakResponse {
        return response
    }

}
