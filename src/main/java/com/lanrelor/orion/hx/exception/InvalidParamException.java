/*
 * Unchecked exception whose message describes a rejected parameter value.
 */
package com.lanrelor.orion.hx.exception;

public class InvalidParamException extends RuntimeException {

    public InvalidParamException(String message) {
        super(message);
    }
}
