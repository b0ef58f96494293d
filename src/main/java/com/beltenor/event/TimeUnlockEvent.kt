/*
 * Fieldless event class with no state; receivers react to its type.
 */
package com.beltenor.event

class TimeUnlockEvent
