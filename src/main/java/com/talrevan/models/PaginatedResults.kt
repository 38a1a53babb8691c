package com.talrevan.models

import com.google.gson.annotations.Expose

open class PaginatedResults<T> {

    /**
     * items starts empty; next stays null until set, so callers must null-check it.
     */
    @Expose var items: MutableList<T> = ArrayList()
    @Expose var next: String? = null
}
