/*
 * Mutable share details. isMine defaults to true, and every string defaults to empty.
 */
package com.talrevan.ui.share

data class ShareInfo(var isMine: Boolean = true,
                var keakTitle: String = "",
                var beatMakerName: String = "",
                var authorUsername: String = "",
                var myProfileUrl: String = "")
