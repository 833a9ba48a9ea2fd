/*
 * Callback pair for a permission request: either all granted, or the denied names.
 */
package com.example.permissionlibrary;

import java.util.List;

public interface PermissionListener {
    void granted();
    void denied(List<String> deniedPermissionList);
}
