/*
 * Unchecked error thrown by cryptBlock when a block length is outside 0–16.
 */
package com.lanrelor.publisher.exception;

public class BlockSizeException extends RuntimeException
{
    public BlockSizeException( String message ) {
		super( message );
	}
}
