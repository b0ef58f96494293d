/*
 * Has no fields or methods, so its class alone identifies it.
 */
package com.beltenor.event;

public class PractiseUpdateEvent {
}
