/*
 * Light state choices for the front and rear lights, stored by name in LightSettings.
 */
package com.mm.lightoid.settings;

public enum LightMode {
    On,
    Flash,
    Off
}
