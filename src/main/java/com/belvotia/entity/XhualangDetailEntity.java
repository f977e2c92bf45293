/*
 * Carries a single viewPath string and implements Serializable, so an instance can pass through
 * Java serialization whole.
 */
package com.belvotia.entity;

import java.io.Serializable;

public class XhualangDetailEntity implements Serializable {
    private String viewPath;

    public String getViewPath() {
        return viewPath;
    }

    public void setViewPath(String viewPath) {
        this.viewPath = viewPath;
    }
}
