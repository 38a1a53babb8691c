package com.talrevan.datamanagers

import com.talrevan.models.IKeakResponse
import com.talrevan.models.KeakResponse

object PublishMediaResponseToInterface :  Function1<KeakResponse, IKeakResponse>{
    override fun invoke(p1: KeakResponse): IKeakResponse {
        // Returns the same instance unchanged, only widened to the interface.
        return p1
    }
}
