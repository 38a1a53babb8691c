/*
 * Holds a cart snapshot with its nested items. Every field carries @Expose, so a Gson instance set
 * to serialize only exposed fields still includes them.
 */
package com.talrevan.models.financial

import com.google.gson.annotations.Expose
import org.joda.time.DateTime

/**
 * items is nullable and defaults to null, so a cart can be built without any item list.
 */
data class Cart(

        @Expose val id: String,
        @Expose val creationDate: DateTime,
        @Expose val totalPrice: Float,
        @Expose val userId: String,
        @Expose val items: List<CartItem>? = null
) {

    data class CartItem (
            @Expose val id: String,
            @Expose val cartId: String,
            @Expose val cartItemType: String,
            @Expose val targetId: String,
            @Expose val targetType: String,
            @Expose val price: Float,
            @Expose val dateAdded: DateTime
    )

}
