package com.lannelix.moeet.event;

/**
 * The login state changed. Screens of the login flow close when it arrives. It is posted as a
 * LoginInfoEvent, which EventBus also delivers to the subscribers of this type.
 */
public class LoginEvent {
}
