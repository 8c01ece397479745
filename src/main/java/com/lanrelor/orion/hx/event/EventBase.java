/*
 * Declares an empty abstract base type with no members or behavior.
 */
package com.lanrelor.orion.hx.event;

public abstract class EventBase {
}
