/*
 * Checked parse error; the second constructor appends up to 35 input characters before pos,
 * followed by a marker.
 */
package com.brarevo.schematicConverter.net.querz.nbt.io;

import java.io.IOException;

public class ParseException extends IOException {

    public ParseException(String msg) {
        super(msg);
    }

    private static String excerpt(String msg, int pos) {
        StringBuilder out = new StringBuilder();
        int p = Math.min(msg.length(), pos);
        // With pos clamped to the string length, pos 50 shows characters 15 to 49 after an
        // ellipsis.
        if (p > 35) {
            out.append("...");
        }
        out.append(msg, Math.max(0, p - 35), p);
        out.append("<--[HERE]");
        return out.toString();
    }

    public ParseException(String msg, String json, int pos) {
        super(msg + " at: " + excerpt(json, pos));
    }
}
