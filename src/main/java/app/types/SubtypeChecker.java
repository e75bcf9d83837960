/*
 * Single-method contract deciding whether one KotlinTypeMarker is a subtype of another.
 */
package app.types;

public interface SubtypeChecker { boolean isSubtypeOf(KotlinTypeMarker subType, KotlinTypeMarker superType); }
