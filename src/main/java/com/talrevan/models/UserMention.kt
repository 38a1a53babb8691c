/*
 * Gson model for a mentioned user: id, username and picture URL.
 */
package com.talrevan.models

import com.google.gson.annotations.Expose

data class UserMention (
  @Expose
  val id: String?,
  @Expose var username: String?,
  @Expose val pictureUrl: String?
)
