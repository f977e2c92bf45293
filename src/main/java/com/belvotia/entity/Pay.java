package com.belvotia.entity;

/**
 * Model class of the willPay request. Callers only cast to it; the answer is read from the raw JSON.
 */
public class Pay {
}
