package com.talrevan.models

import com.google.gson.annotations.Expose

open class PaginatedResults<T> {

    /**
     * Both stay null until set, so callers must null-check them.
     */
    @Expose var items: List<T>? = null
    @Expose var next: String? = null
}
