/*
 * Unchecked exception that always carries the fixed message Invalid Sample Rate.
 */
package com.talrevan.toolbox.exceptions

class SampleRateException : RuntimeException("Invalid Sample Rate") {
}
