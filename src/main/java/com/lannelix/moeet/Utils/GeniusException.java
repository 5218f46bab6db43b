/*
 * Unchecked exception carrying a message, a cause or both, each constructor delegating to
 * RuntimeException's matching one.
 */
package com.lannelix.moeet.Utils;

public class GeniusException extends RuntimeException{
    private static final long serialVersionUID = -1L;

    public GeniusException(String message){
        super(message);
    }
    public GeniusException(Throwable e){
        super(e);
    }
    public GeniusException(String message, Throwable cause) {
        super(message, cause);
    }
}
