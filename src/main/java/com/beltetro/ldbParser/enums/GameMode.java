/*
 * Maps game mode codes 0 to 2 to constants; fromId returns null for any other code, so callers
 * must check the result.
 */
package com.beltetro.ldbParser.enums;

public enum GameMode {
    SURVIVAL(0),
    CREATIVE(1),
    ADVENTURE(2);

    public int id;
    private static final GameMode[] constants = GameMode.values();

    GameMode(int id) {
        this.id = id;
    }

    public static GameMode fromId(int id){
        for (GameMode c : constants){
            if(c.id == id){
                return c;
            }
        }
        return null;
    }
}
