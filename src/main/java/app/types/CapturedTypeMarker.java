/*
 * Empty KotlinTypeMarker subtype that TypeSystemContext takes for its capture-status and
 * captured-type queries.
 */
package app.types;

public interface CapturedTypeMarker extends KotlinTypeMarker {}
