package com.ralsarix.kvs.apple;

/**
 * Gson model for the lock, unlock and remove replies. No caller reads a field of it.
 */
public class AppleCommandResponse {
}
