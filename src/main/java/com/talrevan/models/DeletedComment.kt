/*
 * Gson model of a removed comment's IDs, with nullable flags that tell whether it was moderated or
 * deleted.
 */
package com.talrevan.models

import com.google.gson.annotations.Expose

data class DeletedComment (
        @Expose
        var id: String? = null,
        @Expose
        var correlationId: String? = null,
        @Expose
        var isModerated: Boolean? = null,
        @Expose
        var isDeleted: Boolean? = null
)
