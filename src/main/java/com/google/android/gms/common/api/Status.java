/*
 * Holds the outcome of a call: a numeric code and two optional texts, all fixed at construction.
 * It is its own Result, so getStatus hands back this same object.
 */
package com.google.android.gms.common.api;

import unnamed.Result;

/**
 * The outcome of a call: code 0 is success. The message and the error message are optional texts
 * that say more about it.
 */
public final class Status implements Result {
    private final int statusCode;
    private final String statusMessage;
    private final String errorMessage;

    public Status(int statusCode) {
        // Both texts are left null.
        this(statusCode, null, null);
    }

    public Status(int statusCode, String statusMessage, String errorMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.errorMessage = errorMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isSuccess() {
        // Any code of zero or below counts as success, so a negative code succeeds too, while
        // CoreStatuses.CANCELED with 16 fails.
        return statusCode <= 0;
    }

    @Override
    public Status getStatus() {
        return this;
    }
}
