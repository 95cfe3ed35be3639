// Backend replacement: maintenance issues (fetchMaintenanceIssues, fetchMaintenanceIssuesByBusId, rejectJobs, media files).
package backend;

import static backend.BackendServer.*;

final class MaintenanceApi {

    private MaintenanceApi() {
    }

    static void register() {
    }
}
