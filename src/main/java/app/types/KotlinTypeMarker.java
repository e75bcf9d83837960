/*
 * Empty TypeSystemType subtype used as the parameter or result of many TypeSystemContext queries.
 */
package app.types;

public interface KotlinTypeMarker extends TypeSystemType {}
