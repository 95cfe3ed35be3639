// Backend replacement: tasks (taskSearch, taskClose, taskCloseFieldOps, taskTimeline).
package backend;

import static backend.BackendServer.*;

final class TaskApi {

    private TaskApi() {
    }

    static void register() {
    }
}
