/*
 * Declares a paired bind and unbind operation for implementing classes.
 */
package app.bindable;

public interface Bindable { void bind(); void unbind(); }
