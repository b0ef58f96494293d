// Stand-in for JPush (cn.jpush.android, not served by the registry; a push host): which device data the push
// SDK may collect. Replaces cn.jpush.android.data.JPushCollectControl; the stand-in collects nothing, the
// choices are only kept (JPushInterface.setCollectControl).
package cn.jpush.android.data;

public class JPushCollectControl {

    final boolean imei, mac, imsi, ssid, bssid, wifi, cell;

    private JPushCollectControl(Builder b) {
        imei = b.imei;
        mac = b.mac;
        imsi = b.imsi;
        ssid = b.ssid;
        bssid = b.bssid;
        wifi = b.wifi;
        cell = b.cell;
    }

    @Override
    public String toString() {
        return "imei=" + imei + ",mac=" + mac + ",imsi=" + imsi + ",ssid=" + ssid + ",bssid=" + bssid
                + ",wifi=" + wifi + ",cell=" + cell;
    }

    public static class Builder {
        private boolean imei = true, mac = true, imsi = true, ssid = true, bssid = true, wifi = true, cell = true;

        public Builder imei(boolean enable) {
            imei = enable;
            return this;
        }

        public Builder mac(boolean enable) {
            mac = enable;
            return this;
        }

        public Builder imsi(boolean enable) {
            imsi = enable;
            return this;
        }

        public Builder ssid(boolean enable) {
            ssid = enable;
            return this;
        }

        public Builder bssid(boolean enable) {
            bssid = enable;
            return this;
        }

        public Builder wifi(boolean enable) {
            wifi = enable;
            return this;
        }

        public Builder cell(boolean enable) {
            cell = enable;
            return this;
        }

        public JPushCollectControl build() {
            return new JPushCollectControl(this);
        }
    }
}
