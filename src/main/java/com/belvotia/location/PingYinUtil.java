/*
 * Declares a public class with no fields, constructors or methods.
 */
package com.belvotia.location;

public class PingYinUtil {
}
