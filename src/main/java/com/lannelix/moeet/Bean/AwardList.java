/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.lannelix.moeet.Bean;

public class AwardList {
}
