/*
 * Holds static pending and session lists and an active flag, shared by all callers of this class.
 */
package app.media;

import java.util.ArrayList;

public abstract class MediaSessionRegistry {
    private static ArrayList pending = new ArrayList();
    private static boolean active; 
    private static ArrayList sessions = new ArrayList();
    /**
     * An index outside 0 to size()-1 throws IndexOutOfBoundsException from ArrayList.get before
     * the cast.
     */
    public static Session getSessionAt(int i) { Session session = (Session) sessions.get(i); return null; }
    public static boolean isActive() { return active; }
    public static void clearIfNotEmpty() { if (sessions.size() > 0) { MediaSessionRegistry.getSessionAt(0); throw null; } }
}
