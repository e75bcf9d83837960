/*
 * Names each NBT tag type with its byte id and fixed payload size in bytes; a map built once when
 * the class loads lets fromId find a type by id, or return null.
 */
package com.beltetro.ldbParser.enums;

import java.util.HashMap;
import java.util.Map;

public enum TagType {
    TAG_END((byte) 0, 1),
    TAG_BYTE((byte) 1, 1),
    TAG_SHORT((byte) 2, 2),
    TAG_INT((byte) 3, 4),
    TAG_LONG((byte) 4, 8),
    TAG_FLOAT((byte) 5, 4),
    TAG_DOUBLE((byte) 6, 8),
    /**
     * Size -1 marks types whose payload length varies and must be read from the data.
     */
    TAG_BYTE_ARRAY((byte) 7, -1),
    TAG_STRING((byte) 8, -1),
    TAG_LIST((byte) 9, -1),
    TAG_COMPOUND((byte) 10, -1),
    TAG_INT_ARRAY((byte) 11, -1);

    private static Map byId = new HashMap();

    static {
        for (TagType type : TagType.values()) {
            byId.put(type.getId(), type);
        }
    }

    public static TagType fromId(byte id) {
        return (TagType) byId.get(id);
    }

    private byte id;
    private int size;

    TagType(byte id, int size) {
        this.id = id;
        this.size = size;
    }

    public byte getId() {
        return id;
    }

    public int getSize() {
        return size;
    }
}
