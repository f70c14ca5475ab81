/*
 * Empty class with no state; only its type has meaning.
 */
package com.zenromex.anita.events;

public class StartFlowEvent {
}
