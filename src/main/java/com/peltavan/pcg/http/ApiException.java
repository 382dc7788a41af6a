/*
 * Unchecked exception that keeps the backend's error code next to its message, so onError handlers
 * can branch on getCode.
 */
package com.peltavan.pcg.http;

/**
 * An error code and message that the backend answered in its envelope.
 */
public class ApiException extends RuntimeException {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
