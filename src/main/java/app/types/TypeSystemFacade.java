/*
 * Empty alias interface: implementing it means implementing all of TypeSystemContext and
 * SubtypeChecker.
 */
package app.types;

public interface TypeSystemFacade extends TypeSystemContext {}
