/*
 * Describes an item to put in a cart. Only the target id, the target type and emptyCart are
 * required; every other field defaults to null.
 */
package com.talrevan.models.financial

import com.google.gson.annotations.Expose

data class AddCartItem(
        @Expose val targetId: String,
        @Expose val targetType: String,
        @Expose val cartItemType: String? = null,
        @Expose val emptyCart: Boolean,
        @Expose val talrevanCoinAmount: Int? = null,
        @Expose val viewAmount: Int? = null,
        @Expose val targetCount: Int? = null,
        @Expose val reward: Int? = null
)
