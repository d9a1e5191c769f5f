package com.fenlerix.monotroch.api;

/**
 * A reply whose return code is not a success.
 */
public class ResultException extends RuntimeException {
    public ResultException(int code, String msg) {
        super(msg);
    }
}
