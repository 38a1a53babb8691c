/*
 * String constants naming the target types that TipCreation.targetType accepts.
 */
package com.talrevan.models.financial

object TargetType {
    const val BEATS = "beats"
    const val COINS = "coins"
    const val SPONSORING = "sponsoring"
    const val QUEST = "quest"
}
