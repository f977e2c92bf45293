/*
 * Neither History nor its nested WeeksEntity has any fields or methods.
 */
package com.belvotia.entity;

public class History {

    public static class WeeksEntity {
    }
}
