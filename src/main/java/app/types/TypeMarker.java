package app.types;

/** Empty marker of the type system. */
public interface TypeMarker {}
