/*
 * Two scale modes, CENTER_INSIDE and CENTER_CROP, carrying no data or behaviour.
 */
package com.lorvirio.recordlib.service.glrecoder.filter;

public enum GPUImage$ScaleType {
    CENTER_INSIDE, CENTER_CROP
}
