/*
 * Declares one shared key string for passing an intent extra.
 */
package com.torrivik.bayhill;

public interface Constants {
    public static final String INTENT_EXTRA = "intent_extra";
}
