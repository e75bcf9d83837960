/*
 * Empty TypeMarker subtype produced by TypeSystemContext.asFlexibleMarker; it adds no members.
 */
package app.types;

public interface FlexibleTypeMarker extends TypeMarker {}
