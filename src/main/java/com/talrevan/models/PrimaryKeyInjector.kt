package com.talrevan.models

/**
 * Implemented by objects that receive their primary key after creation.
 */
interface PrimaryKeyInjector {

    /**
     * Sets the key after the object exists. The key may be null.
     */
    fun setPK(pk: String?)

}
