package com.talrevan.models

interface IKeakResponse {
    /**
     * The id may be null, so callers must handle a response without one.
     */
    val id: String?
}
