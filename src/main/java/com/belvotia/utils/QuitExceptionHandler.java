/*
 * Unchecked exception that carries only a message, passed to RuntimeException.
 */
package com.belvotia.utils;

public class QuitExceptionHandler extends RuntimeException {

    public QuitExceptionHandler(String msg) {
        super(msg);
    }
}
