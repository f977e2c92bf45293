/*
 * An empty class: its instances carry only their type.
 */
package com.belvotia.entity;

public class XmAddHualangEntity {
}
