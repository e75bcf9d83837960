/*
 * Maps difficulty integer codes to enum constants; fromId scans the cached values array and
 * returns null for an unknown code.
 */
package com.beltetro.ldbParser.enums;

public enum Difficulty {
    PEACEFUL(0),
    EASY(1),
    NORMAL(2),
    HARD(3);

    public int id;
    private static final Difficulty[] constants = Difficulty.values();

    Difficulty(int id) {
        this.id = id;
    }

    public static Difficulty fromId(int id) {
        for (Difficulty c : constants) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }
}
