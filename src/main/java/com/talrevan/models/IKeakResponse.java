/*
 * Contract for responses that expose a string identifier through getId.
 */
package com.talrevan.models;

public interface IKeakResponse {
    String getId();
}
