/*
 * Declares an empty public class with no fields or methods.
 */
package com.dorsara.libstream;

public class ConnectionConfig {
}
