/*
 * Base for the Other reasons, holding a mutable free-text reason, empty until set.
 */
package com.talrevan.models.report.reason

abstract class ReportOtherReason {

    var customReason: String = ""
}
