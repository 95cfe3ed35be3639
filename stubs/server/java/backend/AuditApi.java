// Backend replacement: audits (auditjobs, marshaljobfilter, jobTrackerLogs, updateAuditJob, updateAuditJobFieldOps).
package backend;

import static backend.BackendServer.*;

final class AuditApi {

    private AuditApi() {
    }

    static void register() {
    }
}
