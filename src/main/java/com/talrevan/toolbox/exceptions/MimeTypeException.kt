/*
 * Unchecked exception that always carries the fixed message Invalid Mime Type.
 */
package com.talrevan.toolbox.exceptions

class MimeTypeException : RuntimeException("Invalid Mime Type") {
}
