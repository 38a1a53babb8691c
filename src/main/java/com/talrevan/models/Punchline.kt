/*
 * Holds one author and punchline pair, filled by Gson from the JSON keys author and punchline;
 * either may stay null.
 */
package com.talrevan.models

import com.google.gson.annotations.SerializedName

class Punchline {

    @SerializedName("author")
    var author: String? = null
    @SerializedName("punchline")
    var punchline: String? = null

    override fun toString(): String {
        return "Punchline [author = $author, punchline = $punchline]"
    }

}
