package com.obmerel.room.runtimepermissions;

/**
 * Result of a runtime permission check, including a missing permission.
 */
enum Permissions {
    GRANTED,            // Permission is granted.
    DENIED,             // Permission not granted.
    NOT_FOUND           // Permission can not be found.
}
