/*
 * Gson-parsed holder for one playlist id, which may be null.
 */
package com.talrevan.models

import com.google.gson.annotations.Expose

data class PlaylistCreationResponse (

        @Expose
        var playlistId: String ?=null)
