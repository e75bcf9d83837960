/*
 * Maps dimension integer codes, including the negative code for OVERWORLD, to constants; fromId
 * scans linearly and returns null when nothing matches.
 */
package com.beltetro.ldbParser.enums;

public enum Dimension {
    NETHER(1),
    END(2),
    OVERWORLD(-1);

    public int id;
    private static final Dimension[] constants = Dimension.values();

    Dimension(int id) {
        this.id = id;
    }

    public static Dimension fromId(int id) {
        for (Dimension c : constants) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }
}
