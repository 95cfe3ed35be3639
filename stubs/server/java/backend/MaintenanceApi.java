// Backend replacement: maintenance issues (fetchMaintenanceIssues, fetchMaintenanceIssuesByBusId, rejectJobs, media files).
package backend;

import static backend.BackendServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

final class MaintenanceApi {

    private static final String API = "/v1/marshalApp/";

    private MaintenanceApi() {
    }

    static void register() {
        route(API + "fetchMaintenanceIssues", ex -> {
            JsonObject req = body(ex);
            if (!allowed(ex)) {
                return;
            }
            JsonArray out = new JsonArray();
            for (JsonElement b : list("buses")) {
                JsonObject bus = b.getAsJsonObject();
                int pending = 0, closed = 0, rejected = 0, total = 0;
                for (JsonObject i : issues(str(bus, "_id"), req)) {
                    String s = str(i, "status");
                    total++;
                    if ("CLOSED".equalsIgnoreCase(s)) {
                        closed++;
                    } else if ("REJECTED".equalsIgnoreCase(s)) {
                        rejected++;
                    } else {
                        pending++;
                    }
                }
                if (total == 0) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("busId", str(bus, "_id"));
                o.addProperty("busRc", str(bus, "rc"));
                o.add("busType", bus.get("busType"));
                o.addProperty("pendingIssue", pending);
                o.addProperty("closedIssue", closed);
                o.addProperty("rejectedIssue", rejected);
                o.addProperty("totalIssue", total);
                o.add("startingTime", bus.get("startingTime"));
                out.add(o);
            }
            ok(ex, out);
        });
        route(API + "fetchMaintenanceIssuesByBusId", ex -> {
            JsonObject req = body(ex);
            if (!allowed(ex)) {
                return;
            }
            String busId = str(req, "busId");
            if (busId == null || find("buses", "_id", busId) == null) {
                error(ex, "error", "No bus found with id " + busId);
                return;
            }
            JsonArray out = new JsonArray();
            for (JsonObject i : issues(busId, req)) {
                JsonObject o = new JsonObject();
                for (String f : new String[]{"_id", "busId", "subIssueId", "subIssueName", "description", "image", "voiceNote", "status"}) {
                    o.add(f, i.get(f));
                }
                out.add(o);
            }
            ok(ex, out);
        });
        route(API + "rejectJobs", ex -> {
            JsonObject req = body(ex);
            if (!allowed(ex)) {
                return;
            }
            JsonArray ids = req.has("_id") && req.get("_id").isJsonArray() ? req.getAsJsonArray("_id") : new JsonArray();
            String remark = str(req, "remark");
            if (ids.size() == 0 || remark == null || remark.isBlank()) {
                error(ex, "error", "Select issues and give a remark");
                return;
            }
            for (JsonElement id : ids) {
                if (find("issues", "_id", id.getAsString()) == null) {
                    error(ex, "error", "No issue found with id " + id.getAsString());
                    return;
                }
            }
            for (JsonElement id : ids) {
                JsonObject i = find("issues", "_id", id.getAsString());
                i.addProperty("status", "REJECTED");
                i.addProperty("remark", remark);
            }
            ok(ex, "Issues rejected");
        });
        routePrefix("/complaint/", MaintenanceApi::media);
    }

    /** The token names a user with the "maintenance" privilege; otherwise answers expired or error itself. */
    private static boolean allowed(HttpExchange ex) throws java.io.IOException {
        JsonObject u = requireUser(ex);
        if (u != null && !(u.has("privileges") && u.getAsJsonArray("privileges").contains(new JsonPrimitive("maintenance")))) {
            error(ex, "error", "You are not allowed to handle maintenance issues");
            return false;
        }
        return u != null;
    }

    /** The issues of a bus raised within the body's fromDate..toDate (epoch ms strings; empty or absent: no bound). */
    static java.util.List<JsonObject> issues(String busId, JsonObject req) {
        String from = str(req, "fromDate"), to = str(req, "toDate");
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : list("issues")) {
            JsonObject i = e.getAsJsonObject();
            long at = i.get("createdOn").getAsLong();
            if (busId.equals(str(i, "busId")) && (from == null || from.isEmpty() || at >= Long.parseLong(from))
                    && (to == null || to.isEmpty() || at <= Long.parseLong(to))) {
                out.add(i);
            }
        }
        return out;
    }

    /** GET of a media path an issue names (image or voice note), served from stubs/server/media. */
    private static void media(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath().substring(1);
        boolean named = false;
        for (JsonElement e : list("issues")) {
            named |= path.equals(str(e.getAsJsonObject(), "image")) || path.equals(str(e.getAsJsonObject(), "voiceNote"));
        }
        Path dir = Paths.get(System.getProperty("stub.seed", "stubs/server/seed.json")).toAbsolutePath().getParent().resolve("media");
        Path file = dir.resolve(path.substring(path.lastIndexOf('/') + 1));
        if (!named || !Files.isRegularFile(file)) {
            reply(ex, 404, status("error", "No such file: " + path));
            return;
        }
        byte[] data = Files.readAllBytes(file);
        ex.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "audio/wav");
        ex.sendResponseHeaders(200, data.length);
        ex.getResponseBody().write(data);
    }
}
