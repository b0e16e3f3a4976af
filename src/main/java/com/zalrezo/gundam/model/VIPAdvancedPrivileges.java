/*
 * Wraps the list of VIPAdvancedPrivilege entries in a single public data field.
 */
package com.zalrezo.gundam.model;

import java.util.List;

public class VIPAdvancedPrivileges {

    public List<VIPAdvancedPrivilege> data;
}
