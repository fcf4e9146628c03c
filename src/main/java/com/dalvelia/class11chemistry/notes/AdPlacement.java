/*
 * A single-value enum that callers pass to LifecycleHelper.setupAds, whose body is empty.
 */
package com.dalvelia.class11chemistry.notes;

/**
 * Where a screen places its ads. NONE, the one value the screens pass, places none.
 */
public enum AdPlacement {
    NONE
}
