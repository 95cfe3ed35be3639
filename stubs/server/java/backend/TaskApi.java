// Backend replacement: tasks (taskSearch, taskClose, taskCloseFieldOps, taskTimeline).
package backend;

import static backend.BackendServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.util.Base64;
import java.util.Map;

final class TaskApi {

    private static final String BASE = "/v1/marshalApp/";

    private TaskApi() {
    }

    static void register() {
        route(BASE + "taskSearch", ex -> {
            JsonObject user = requireUser(ex);
            if (user == null) {
                return;
            }
            String taskId = str(body(ex), "taskId");
            JsonArray out = new JsonArray();
            for (JsonElement e : list("tasks")) {
                JsonObject t = e.getAsJsonObject();
                if (str(t, "hub").equals(str(user, "hub")) && (taskId == null || taskId.equals(str(t, "_id")))) {
                    out.add(t.deepCopy());
                }
            }
            ok(ex, out);
        });

        route(BASE + "taskClose", ex -> {
            JsonObject user = requireUser(ex);
            if (user == null) {
                return;
            }
            Map<String, Multipart.Part> p = Multipart.parse(ex);
            Multipart.Part file = p.get("myFile");
            String taskId = text(p, "taskId");
            String path = file == null ? null : "taskTracker/" + taskId + "/" + text(p, "attachmentType") + "/" + file.fileName;
            JsonObject t = close(ex, user, taskId, text(p, "action"), text(p, "closeComment"), path);
            if (t != null && file != null) {
                JsonObject f = new JsonObject();
                f.addProperty("path", path);
                f.addProperty("size", file.data.length);
                f.addProperty("data", Base64.getEncoder().encodeToString(file.data));
                list("taskFiles").add(f);
            }
        });

        route(BASE + "taskCloseFieldOps", ex -> {
            JsonObject user = requireUser(ex);
            if (user == null) {
                return;
            }
            JsonObject req = body(ex);
            String key = str(req, "uploadPath");
            if (key == null || find("s3Objects", "key", key) == null) {
                fail(ex, "Uploaded file not found");
                return;
            }
            close(ex, user, str(req, "taskId"), str(req, "action"), str(req, "closeComment"), key);
        });

        route(BASE + "taskTimeline", ex -> {
            JsonObject user = requireUser(ex);
            if (user == null) {
                return;
            }
            String taskId = str(body(ex), "taskId");
            if (task(user, taskId) == null) {
                fail(ex, "Task not found");
                return;
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : list("taskTimeline")) {
                if (taskId.equals(str(e.getAsJsonObject(), "taskId"))) {
                    out.add(e);
                }
            }
            ok(ex, out);
        });
    }

    /** {"statusCode":"error","message":..}: the task replies type "data" as a list. */
    private static void fail(HttpExchange ex, String message) throws Exception {
        JsonObject o = status("error", null);
        o.addProperty("message", message);
        reply(ex, 200, o);
    }

    private static String text(Map<String, Multipart.Part> parts, String name) {
        Multipart.Part p = parts.get(name);
        return p == null ? null : p.text();
    }

    /** The task with this id in the user's hub, or null. */
    private static JsonObject task(JsonObject user, String taskId) {
        JsonObject t = taskId == null ? null : find("tasks", "_id", taskId);
        return t != null && str(user, "hub").equals(str(t, "hub")) ? t : null;
    }

    /** Closes or rejects the user's in-progress task, records the changes; answers and returns the task, or null after an error. */
    private static JsonObject close(HttpExchange ex, JsonObject user, String taskId, String action, String comment,
                                    String attachment) throws Exception {
        JsonObject t = task(user, taskId);
        String problem = t == null ? "Task not found"
                : !"CLOSED".equals(action) && !"REJECTED".equals(action) ? "Unknown action " + action
                : !"INPROGRESS".equals(str(t, "status")) ? "Task is not in progress"
                : !t.has("assignedUser") || !str(user, "mobileNo").equals(str(t.getAsJsonObject("assignedUser"), "mobileNo"))
                ? "Task is not assigned to you"
                : "CLOSED".equals(action) && attachment == null && t.getAsJsonObject("taskMaster").get("isAttachmentRequired").getAsBoolean()
                ? "This task needs an attachment" : null;
        if (problem != null) {
            fail(ex, problem);
            return null;
        }
        long now = System.currentTimeMillis();
        record(t, user, "status", str(t, "status"), action, now);
        t.addProperty("status", action);
        t.addProperty("closeComment", comment);
        t.addProperty("lastModifiedOn", now);
        if (attachment != null) {
            t.addProperty("attachment", attachment);
            record(t, user, "attachment", null, attachment, now);
        }
        t.addProperty("closeByUserId", str(user, "mobileNo"));
        record(t, user, "closeByUserId", null, str(user, "mobileNo"), now);
        JsonArray data = new JsonArray();
        data.add(t.deepCopy());
        ok(ex, data);
        return t;
    }

    private static void record(JsonObject t, JsonObject user, String property, String oldValue, String newValue, long when) {
        JsonObject who = new JsonObject();
        who.addProperty("_id", str(user, "mobileNo"));
        who.addProperty("name", str(user, "userName"));
        JsonObject e = new JsonObject();
        e.addProperty("taskId", str(t, "_id"));
        e.addProperty("operationType", "UPDATE");
        e.add("user", who);
        e.addProperty("propertyName", property);
        e.addProperty("propertyOldValue", oldValue);
        e.addProperty("propertyNewValue", newValue);
        e.addProperty("lastModifiedOn", when);
        list("taskTimeline").add(e);
    }
}
