/*
 * Fieldless event; receivers match it by its type alone.
 */
package com.beltenor.event

class TimeRealeseSuccessEvent
