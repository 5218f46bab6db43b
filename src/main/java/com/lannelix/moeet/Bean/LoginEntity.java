/*
 * Holds login credentials with no accessors; grantType starts as "password" for each new instance.
 */
package com.lannelix.moeet.Bean;

import java.io.Serializable;

public class LoginEntity implements Serializable {

    /** password */
    private String grantType = "password";

    /** username */
    private String userName;

    /** password */
    private String password;
}
