/*
 * An empty class with no fields, constructors or methods.
 */
package com.belvotia.widgets;

public class ScrollGridView {}
