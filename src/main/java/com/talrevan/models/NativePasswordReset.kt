/*
 * Gson payload class with one exposed, nullable email address field.
 */
package com.talrevan.models

import com.google.gson.annotations.Expose

data class NativePasswordReset(@field:Expose
                          var emailAddress: String?)
