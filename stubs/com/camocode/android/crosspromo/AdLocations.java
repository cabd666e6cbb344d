// Stand-in for the cross-promotion service's places where apps are recommended.
package com.camocode.android.crosspromo;

public enum AdLocations {
    wallapaper_settings
}
