/*
 * Segment kinds; only shine is drawn, but dim segments still move the next start x.
 */
package com.mm.lightoid.ui;

public enum BlinkType {
    shine, dim
}
