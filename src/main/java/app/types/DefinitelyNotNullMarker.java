/*
 * Empty KotlinTypeMarker subtype returned by asDefinitelyNotNullType and accepted by
 * makeDefinitelyNotNull.
 */
package app.types;

public interface DefinitelyNotNullMarker extends KotlinTypeMarker { }
