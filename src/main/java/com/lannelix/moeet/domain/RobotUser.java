package com.lannelix.moeet.domain;

import com.hyphenate.easeui.domain.EaseUser;

/**
 * A chat account answered by a robot rather than a person.
 */
public class RobotUser extends EaseUser {

    /**
     * Adds nothing to EaseUser. Only the type marks the account as a robot.
     */
    public RobotUser(String username) {
        super(username);
    }
}
