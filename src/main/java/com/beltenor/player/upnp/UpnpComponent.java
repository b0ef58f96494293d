/*
 * Declares an empty abstract base type with no members or behaviour of its own.
 */
package com.beltenor.player.upnp;

public abstract class UpnpComponent {

}
