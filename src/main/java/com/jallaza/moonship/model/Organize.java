/*
 * Read-only role entry holding a role id and a full name, with no setters.
 */
package com.jallaza.moonship.model;

/**
 * 社团角色
 */
public class Organize {

    private String RoleId;
    private String FullName;

    public String getFullName() {
        return FullName;
    }

    public String getRoleId() {
        return RoleId;
    }
}
