/*
 * Wraps a Cling UPnP device with a selected flag for list display, and builds its label and detail
 * text. Equality and hash code use only the wrapped device, so wrappers that differ in the flag
 * compare equal. This lets list lookups use a freshly built wrapper.
 */
package com.beltenor.player.upnp;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.Service;

public class ClingDevice implements IDevice<Device> {
    private Device device;
    private boolean isSelected = false;

    public ClingDevice(Device device) {
        this.device = device;
    }

    public ClingDevice(Device device, boolean selected) {
        this.device = device;
        isSelected = selected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public Device getDevice() {
        return device;
    }

    /**
     * When the device is fully hydrated, gives its display string, a blank line, then one service
     * type per line; otherwise it gives a fixed placeholder.
     */
    public String getDetailsMessage() {
        StringBuilder sb = new StringBuilder();
        if (getDevice().isFullyHydrated()) {
            sb.append(getDevice().getDisplayString()).append("\n\n");
            for (Service service : getDevice().getServices()) {
                sb.append(service.getServiceType()).append("\n");
            }
        } else {
            sb.append("deviceDetailsNotYetAvailable");
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        // Prefers the friendly name from the details, falling back to the display string when the
        // details or the name are null.
        String name = getDevice().getDetails() != null
                && getDevice().getDetails().getFriendlyName() != null
                ? getDevice().getDetails().getFriendlyName()
                : getDevice().getDisplayString();
        // Display a little star while the device is being loaded
        return device.isFullyHydrated() ? name : name + " *";
    }

    /**
     * isSelected is ignored, so ClingDevice(d, true) equals ClingDevice(d, false).
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ClingDevice that = (ClingDevice) o;
        return device.equals(that.device);
    }

    @Override
    public int hashCode() {
        return device.hashCode();
    }
}
