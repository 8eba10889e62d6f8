/*
 * Has no members, so its type alone is the signal.
 */
package com.obmerel.room.event;

public class ExitEvent {

}
