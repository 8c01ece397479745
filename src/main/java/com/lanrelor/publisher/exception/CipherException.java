/*
 * Unchecked cipher error that carries a message and, through the second constructor, a cause.
 */
package com.lanrelor.publisher.exception;

public class CipherException extends RuntimeException
{
    public CipherException( String message ) {
		super( message );
	}

	public CipherException( String message, Throwable cause ) {
		super( message, cause );
	}
}
