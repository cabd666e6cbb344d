package com.jalbeza.app.talking_goat;

/**
 * Marker shared by the app's views, preferences and services. No constant is read from it.
 */
public interface Const {
}
