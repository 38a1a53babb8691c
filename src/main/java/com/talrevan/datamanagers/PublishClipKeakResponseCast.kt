package com.talrevan.datamanagers

import com.talrevan.models.IKeakResponse
import com.talrevan.models.KeakResponse

object PublishClipKeakResponseCast : Function1<IKeakResponse, KeakResponse>{
    override fun invoke(p1: IKeakResponse): KeakResponse {
        // Throws ClassCastException if the response is not a KeakResponse.
        return p1 as KeakResponse
    }
}
