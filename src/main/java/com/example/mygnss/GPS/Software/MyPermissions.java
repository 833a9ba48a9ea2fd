package com.example.mygnss.GPS.Software;

/** Permission groups the module asks for. */
public class MyPermissions {

    /**
     * Ordinals follow declaration order, so reordering changes every constant's ordinal.
     */
    public enum permissionTypes {
        all,
        STORAGE,
        LOCATION,
        AUDIO_CAMERA,
        INSTALL_PACKAGES
    }
}
