/*
 * Hands back its service through a weak reference, so callers get null once the service has been
 * collected.
 */
package com.talrevan.ui.player.service.singlemedia

import android.os.Binder

import java.lang.ref.WeakReference

class PlayerHolderServiceBinder(service: PlayerHolderService) : Binder() {
    private val serviceWeakReference = WeakReference(service)

    fun getServiceInstance(): PlayerHolderService? = serviceWeakReference.get()
}
