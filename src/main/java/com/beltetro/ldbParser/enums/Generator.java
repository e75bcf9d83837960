/*
 * Maps world generator codes 0 to 2 to constants through a linear scan of a cached values array,
 * returning null otherwise.
 */
package com.beltetro.ldbParser.enums;

public enum Generator {
    OLD(0),
    INFINITE(1),
    FLAT(2);

    public int id;
    private static final Generator[] constants = Generator.values();

    Generator(int id) {
        this.id = id;
    }

    public static Generator fromId(int id) {
        for (Generator c : constants) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }
}
