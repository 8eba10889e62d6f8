/*
 * Carries no data, so only its type tells it apart.
 */
package com.obmerel.room.event;

public class AuditEvent {

}
