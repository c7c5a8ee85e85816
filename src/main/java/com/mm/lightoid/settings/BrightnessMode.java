/*
 * Brightness choices; LightSettings saves constant names, so renaming one breaks loading saved
 * values.
 */
package com.mm.lightoid.settings;

public enum BrightnessMode {
    Bright,
    Dim
}
