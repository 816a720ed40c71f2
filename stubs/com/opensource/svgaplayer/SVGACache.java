/*
 * Stand-in for the animation player's file cache: d.b(source) gives the cache key of a source
 * (an asset name or URL): the hex MD5 of its UTF-8 bytes, usable as a file name.
 */
package com.opensource.svgaplayer;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SVGACache {
    public static final SVGACache d = new SVGACache();

    private SVGACache() {
    }

    /** The cache key of a source. */
    public String b(String source) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes(StandardCharsets.UTF_8));
            StringBuilder key = new StringBuilder(digest.length * 2);
            for (byte value : digest) {
                key.append(Character.forDigit((value >> 4) & 0xF, 16)).append(Character.forDigit(value & 0xF, 16));
            }
            return key.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
