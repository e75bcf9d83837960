/*
 * Empty subtype of TypeConstructor, so a SimpleTypeMarker can be passed wherever a constructor is
 * expected.
 */
package app.types;

public interface SimpleTypeMarker extends TypeConstructor {}
