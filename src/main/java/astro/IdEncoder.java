/*
 * Converts the device id to UTF-8 bytes and straight back, so any id without unpaired surrogates
 * comes out equal to the one passed in.
 */
package astro;

import java.io.UnsupportedEncodingException;

/**
 * Encodes the device id for the registration key that Locked shows. The key carries the id as
 * text, which Locked then writes in base64; this step gives that text as UTF-8 and adds no cipher.
 */
public final class IdEncoder {

    private IdEncoder() {
    }

    /** The id as UTF-8 text; a null id (no device id) throws, and Locked then shows an empty id part. */
    public static String encode(String id) throws UnsupportedEncodingException {
        return new String(id.getBytes("UTF-8"), "UTF-8");
    }
}
