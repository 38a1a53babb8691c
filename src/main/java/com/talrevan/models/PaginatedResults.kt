package com.talrevan.models

import com.google.gson.annotations.Expose

open class PaginatedResults<T> {

    /**
     * items starts empty; next stays null until set, so callers must null-check it.
     */
    @Expose var items: MutableList<T> = ArrayList()
    @Expose var next: String? = null

    /** The token of the next page, under the name the user lists read it by. */
    val continuationToken: String? get() = next
}
