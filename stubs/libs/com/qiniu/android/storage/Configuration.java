// Stand-in for the QiNiu upload client (com.qiniu.android; its cloud cannot be reached from here): the upload
// settings. Replaces com.qiniu.android.storage.Configuration; only the zone, which the stand-in keeps but
// does not use (uploads go to the backend named by beltenor.api, see UploadManager).
package com.qiniu.android.storage;

import com.qiniu.android.common.Zone;

public final class Configuration {

    final Zone zone;

    private Configuration(Builder builder) {
        zone = builder.zone;
    }

    public static class Builder {
        private Zone zone;

        public Builder zone(Zone zone) {
            this.zone = zone;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
