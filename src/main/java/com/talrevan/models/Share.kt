/*
 * Holds the author of a share, exposed to Gson, defaulting to null.
 */
package com.talrevan.models

import com.google.gson.annotations.Expose

data class Share(@Expose var author: ProfileBase? = null)
