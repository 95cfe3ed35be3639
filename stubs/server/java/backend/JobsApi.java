// Backend replacement: maintenance jobs and stock out (createJobs, stockOutOptions, busSearch, stockOutSave, revertChange, stockOutComplete).
package backend;

import static backend.BackendServer.*;

final class JobsApi {

    private JobsApi() {
    }

    static void register() {
    }
}
