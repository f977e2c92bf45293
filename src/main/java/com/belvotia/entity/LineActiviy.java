/*
 * Empty class with no members; an instance carries no data.
 */
package com.belvotia.entity;

public class LineActiviy {
}
