/*
 * Unchecked exception type with no message or cause of its own.
 */
package com.talrevan.keakrcomponents.icons

class MissingIconException : RuntimeException()
