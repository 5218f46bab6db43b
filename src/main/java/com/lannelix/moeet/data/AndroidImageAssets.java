/*
 * Declares a public class with no fields, methods or constructors.
 */
package com.lannelix.moeet.data;

public class AndroidImageAssets {
}
