/*
 * Fieldless event; receivers react to its type, since it carries no data.
 */
package com.beltenor.event

class MessageReadSuccessEvent
