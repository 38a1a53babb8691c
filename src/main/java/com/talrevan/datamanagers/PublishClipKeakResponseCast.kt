/*
 * Casts an IKeakResponse down to KeakResponse, throwing ClassCastException when given any other
 * implementation.
 */
package com.talrevan.datamanagers

import com.talrevan.models.IKeakResponse
import com.talrevan.models.KeakResponse

object PublishClipKeakResponseCast : Function1<IKeakResponse, KeakResponse>{
    override fun invoke(response: IKeakResponse): KeakResponse {
        return response as KeakResponse
    }
}
