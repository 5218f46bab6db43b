/*
 * Declares an empty class with no fields or methods.
 */
package com.lannelix.moeet.Utils;

public class GetUserInfoUtils {
}
