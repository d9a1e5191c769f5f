package com.fenlerix.monotroch.bean;

/**
 * Error envelope read by GsonResponseBodyConverter: {returnCode, errorMessage}.
 */
public class BaseErrorBean {
    private int returnCode;
    private String errorMessage;

    public int getReturnCode() {
        return returnCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
