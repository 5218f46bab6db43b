package com.lannelix.moeet.event;

/**
 * Posted after the stored login (token, login id) was written or cleared; subscribers read it
 * again. Being a LoginEvent, it also reaches the subscribers of LoginEvent.
 */
public class LoginInfoEvent extends LoginEvent {
    /**
     * LoginEvent subscribers receive this object typed as LoginEvent and need a cast to read this
     * field.
     */
    public String message;

    public LoginInfoEvent(String message) {
        this.message = message;
    }
}
