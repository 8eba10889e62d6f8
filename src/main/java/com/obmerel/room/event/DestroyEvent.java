/*
 * Holds no fields, so only its type carries meaning.
 */
package com.obmerel.room.event;

public class DestroyEvent {
}
