/*
 * Changeable Gson model of a comment's like count, which starts at zero, and its reactions.
 */
package com.talrevan.models

import com.google.gson.annotations.Expose

import java.util.ArrayList

class CommentStats {
    @Expose
    var likeCount: Int = 0
    @Expose
    var reactions: ArrayList<Reaction> = arrayListOf()
}
