package com.talrevan.models

/**
 * Who last published or shared a feed item; filled by PublisherConverter.
 */
class Publisher {
    var id: String? = null
    var username: String? = null
    var isShare: Boolean = false

    override fun toString(): String = "Publisher{id='$id', username='$username', isShare=$isShare}"
}
