/*
 * Lets callers read the wrapped device object of type T.
 */
package com.beltenor.player.upnp;

public interface IDevice<T> {
    T getDevice();
}
