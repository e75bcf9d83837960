/*
 * Unchecked exception that carries only a message, so methods need not declare it.
 */
package com.brarevo.schematicConverter.net.querz.io;

public class MaxDepthReachedException extends RuntimeException {
    public MaxDepthReachedException(String message) {
        super(message);
    }
}
