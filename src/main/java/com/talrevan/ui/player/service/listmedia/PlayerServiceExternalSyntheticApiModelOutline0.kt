/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.talrevan.ui.player.service.listmedia

class PlayerServiceExternalSyntheticApiModelOutline0 {
}
