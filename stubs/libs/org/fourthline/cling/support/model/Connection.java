// Stand-in for Cling's org.fourthline.cling.support.model.Connection (Cling is not served): holds the
// StatusInfo that GetStatusInfo (WANIPConnection) reports.
package org.fourthline.cling.support.model;

public class Connection {

    public static class StatusInfo {
        private final String status;
        private final long uptimeSeconds;
        private final String lastError;

        public StatusInfo(String status, long uptimeSeconds, String lastError) {
            this.status = status;
            this.uptimeSeconds = uptimeSeconds;
            this.lastError = lastError;
        }

        @Override
        public String toString() {
            return status + ", up " + uptimeSeconds + " s, last error " + lastError;
        }
    }
}
