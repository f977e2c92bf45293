package com.belvotia.entity;

/**
 * Row placeholder of the recommended-works list; carries no data.
 */
public class XmZuopinTuijianEntity {
}
