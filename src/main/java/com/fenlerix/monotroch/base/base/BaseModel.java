package com.fenlerix.monotroch.base.base;

/**
 * Marker for the models of the screens' contracts.
 */
public interface BaseModel {
}
