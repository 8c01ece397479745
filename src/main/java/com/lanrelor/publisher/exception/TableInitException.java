/*
 * Unchecked error thrown by cryptBlock when decryption runs before the tables are ready.
 */
package com.lanrelor.publisher.exception;

public class TableInitException extends RuntimeException
{
    public TableInitException( String message ) {
		super( message );
	}
}
