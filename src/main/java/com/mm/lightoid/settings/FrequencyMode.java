/*
 * Blink frequency choices; LightSettings stores each by name, so renaming one breaks loading.
 */
package com.mm.lightoid.settings;

public enum FrequencyMode {
    SuperFast ,
    Fast,
    Slow,
    SuperSlow,
    Custom;
}
