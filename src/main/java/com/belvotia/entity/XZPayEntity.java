package com.belvotia.entity;

/**
 * Model class of the order and order-state requests. Callers never read it: the payment fields
 * are read from the raw answer.
 */
public class XZPayEntity {
}
