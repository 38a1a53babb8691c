// Stand-in for Zendesk's ErrorResponse: why a Zendesk call failed.
package com.zendesk.service;

/**
 * Here this is a class; the SDK declares an interface.
 */
public class ErrorResponse {
    private final String reason;
    private final String responseBody;
    private final boolean httpError;

    public ErrorResponse(String reason, String responseBody, boolean httpError) {
        this.reason = reason;
        this.responseBody = responseBody;
        this.httpError = httpError;
    }

    public String getReason() { return reason; }

    public String getResponseBody() { return responseBody; }

    public boolean isHTTPError() { return httpError; }
}
