package app.media;

/** A registered media session. */
public interface Session {}
