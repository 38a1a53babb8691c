/*
 * Callback for a licence pick; the licence passed may be null.
 */
package com.talrevan.ui.buybeats.licences

import com.talrevan.models.BeatLicence

interface LicenceSelectListener {
    fun onLicenceSelected(beatLicence: BeatLicence?)
}
