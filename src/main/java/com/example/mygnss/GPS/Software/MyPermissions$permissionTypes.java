package com.example.mygnss.GPS.Software;

/**
 * Ordinals follow declaration order, so reordering changes every constant's ordinal.
 */
public enum MyPermissions$permissionTypes {
    all,
    STORAGE,
    LOCATION,
    AUDIO_CAMERA,
    INSTALL_PACKAGES
}
