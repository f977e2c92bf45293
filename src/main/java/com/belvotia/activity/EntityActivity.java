/*
 * Subclass of MyBaseActivity that adds nothing and inherits all its behaviour.
 */
package com.belvotia.activity;

import com.belvotia.base.MyBaseActivity;

public class EntityActivity extends MyBaseActivity {}
