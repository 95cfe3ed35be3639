// Backend replacement: maintenance jobs and stock out (createJobs, stockOutOptions, busSearch, stockOutSave, revertChange, stockOutComplete).
// A job keeps its actions (costs and stock-out items) in "actions"; an item action takes stock out, its revert puts it back.
package backend;

import static backend.BackendServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class JobsApi {

    private static final String API = "/v1/marshalApp/";
    private static final List<String> COSTS = Arrays.asList("LABOURCOST", "TRANSPORTCOST", "ADHOC");
    private static final List<String> BY_PART_ID = Arrays.asList("PART", "TYRE");
    private static final List<String> BY_QUANTITY = Arrays.asList("COMMONPART", "PARTNOSERIALNUMBER", "AMENITY");
    private static long seq;

    private JobsApi() {
    }

    /** Thrown to answer {"statusCode":"error","data":message} before anything is changed. */
    private static final class Bad extends Exception {
        Bad(String message) {
            super(message);
        }
    }

    private interface Handler {
        void handle(HttpExchange ex, JsonObject req, JsonObject user) throws Exception;
    }

    private static void post(String path, Handler h) {
        route(API + path, ex -> {
            JsonObject req = body(ex);
            JsonObject user = requireUser(ex);
            if (user == null) {
                return;
            }
            try {
                h.handle(ex, req, user);
            } catch (Bad b) {
                error(ex, "error", b.getMessage());
            }
        });
    }

    static void register() {
        post("busSearch", (ex, req, user) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : list("buses")) {
                JsonObject b = e.getAsJsonObject(), o = new JsonObject();
                for (String f : new String[]{"_id", "rc", "busType"}) {
                    o.add(f, b.get(f));
                }
                out.add(o);
            }
            ok(ex, out);
        });
        post("stockOutOptions", (ex, req, user) -> {
            String type = str(req, "type");
            if (type == null || type.isBlank()) {
                throw new Bad("Give the type of stock");
            }
            List<String> types = Arrays.asList(type.replace(" ", "").split(","));
            JsonArray out = new JsonArray();
            for (JsonElement e : list("stock")) {
                JsonObject s = e.getAsJsonObject();
                if (types.contains(str(s, "type")) && str(user, "hub").equals(str(s, "hub")) && left(s) > 0) {
                    JsonObject o = s.deepCopy();
                    o.addProperty("serviceHub", str(s, "hub"));
                    out.add(o);
                }
            }
            ok(ex, out);
        });
        post("createJobs", (ex, req, user) -> {
            JsonArray data = array(req, "data");
            if (data.size() == 0) {
                throw new Bad("Select the issues for the job");
            }
            JsonArray ids = new JsonArray();
            String busId = null;
            for (JsonElement e : data) {
                JsonObject issue = find("issues", "_id", String.valueOf(str(e.getAsJsonObject(), "_id")));
                if (issue == null) {
                    throw new Bad("No issue found with id " + str(e.getAsJsonObject(), "_id"));
                }
                if (closed(issue)) {
                    throw new Bad("Issue " + str(issue, "subIssueName") + " is already " + str(issue, "status"));
                }
                if (busId != null && !busId.equals(str(issue, "busId"))) {
                    throw new Bad("The issues of a job must belong to one bus");
                }
                busId = str(issue, "busId");
                ids.add(str(issue, "_id"));
            }
            JsonObject job = new JsonObject();
            job.addProperty("_id", "job-" + (++seq));
            job.addProperty("name", str(data.get(0).getAsJsonObject(), "name"));
            job.addProperty("busId", busId);
            job.addProperty("serviceHub", str(user, "hub"));
            job.addProperty("description", "");
            job.addProperty("IsStockOutOnly", false);
            job.addProperty("actionType", "MAINTENANCE");
            job.addProperty("status", "CREATED");
            job.addProperty("createdByUserId", str(user, "mobileNo"));
            job.addProperty("createdOn", System.currentTimeMillis());
            job.addProperty("lastModifiedOn", System.currentTimeMillis());
            job.add("issueIds", ids);
            job.add("attachments", new JsonArray());
            job.add("actions", new JsonArray());
            for (JsonElement id : ids) {
                find("issues", "_id", id.getAsString()).addProperty("status", "INPROGRESS");
            }
            list("jobs").add(job);
            ok(ex, view(job, job.getAsJsonArray("attachments")));
        });
        post("stockOutSave", JobsApi::save);
        post("revertChange", (ex, req, user) -> {
            JsonObject job = openJob(str(req, "jobId"));
            JsonObject action = null;
            for (JsonElement e : job.getAsJsonArray("actions")) {
                if (e.getAsJsonObject().get("_id").getAsString().equals(str(req, "actionId"))) {
                    action = e.getAsJsonObject();
                }
            }
            if (action == null || !"ACTIVE".equals(str(action, "status"))) {
                throw new Bad(action == null ? "No change found with id " + str(req, "actionId") : "This change is already undone");
            }
            if (action.has("stockId")) {
                JsonObject s = find("stock", "_id", str(action, "stockId"));
                s.addProperty("quantity", s.get("quantity").getAsDouble() + action.get("quantity").getAsInt());
                s.addProperty("status", "IN_STOCK");
            }
            action.addProperty("status", "REVERTED");
            action.addProperty("lastModifiedOn", System.currentTimeMillis());
            ok(ex, action);
        });
        post("stockOutComplete", (ex, req, user) -> {
            JsonObject job = openJob(str(req, "maintainceId"));
            if (!job.has("saved")) {
                throw new Bad("Save the job before completing it");
            }
            JsonObject out = new JsonObject();
            if (req.has("stockInData") && req.get("stockInData").isJsonObject()) {
                out.add("stockInData", stockIn(array(req.getAsJsonObject("stockInData"), "data"), job, user));
            }
            job.addProperty("status", "CLOSED");
            job.addProperty("lastModifiedOn", System.currentTimeMillis());
            for (JsonElement id : job.getAsJsonArray("issueIds")) {
                find("issues", "_id", id.getAsString()).addProperty("status", "CLOSED");
            }
            out.addProperty("_id", str(job, "_id"));
            out.addProperty("status", "CLOSED");
            ok(ex, out);
        });
    }

    private static void save(HttpExchange ex, JsonObject req, JsonObject user) throws Exception {
        JsonObject d = req.has("data") && req.get("data").isJsonObject() ? req.getAsJsonObject("data") : new JsonObject();
        String busId = str(d, "busId"), mid = str(req, "maintainceId");
        if (busId == null || find("buses", "_id", busId) == null) {
            throw new Bad("No bus found with id " + busId);
        }
        JsonObject job = null;
        if (mid != null && !mid.isEmpty()) {
            job = openJob(mid);
        } else if (!(req.has("isStockOutOnly") && req.get("isStockOutOnly").getAsBoolean())) {
            // the job that createJobs opened for this bus and that is not saved yet
            for (JsonElement e : list("jobs")) {
                JsonObject j = e.getAsJsonObject();
                if (busId.equals(str(j, "busId")) && "CREATED".equals(str(j, "status")) && !j.has("saved")
                        && str(user, "mobileNo").equals(str(j, "createdByUserId"))) {
                    job = j;
                }
            }
            if (job == null) {
                throw new Bad("Create the job from the bus's issues before saving it");
            }
        }
        if (job != null && !busId.equals(str(job, "busId"))) {
            throw new Bad("The job belongs to another bus");
        }
        // check every group before changing anything
        JsonArray groups = array(req, "stockOutBody");
        Map<String, Double> taken = new HashMap<>();
        for (JsonElement g : groups) {
            String type = str(g.getAsJsonObject(), "type"), old = str(g.getAsJsonObject(), "oldActionId");
            JsonArray items = array(g.getAsJsonObject(), "data");
            if (items.size() == 0) {
                throw new Bad("No entries given for " + type);
            }
            if (COSTS.contains(type)) {
                if (num(items.get(0).getAsJsonObject(), "price") < 0) {
                    throw new Bad("Give a valid amount for " + type);
                }
                if (old != null && (job == null || !"ACTIVE".equals(str(action(job, old), "status")))) {
                    throw new Bad("No earlier cost found with id " + old);
                }
                continue;
            }
            if (!BY_PART_ID.contains(type) && !BY_QUANTITY.contains(type)) {
                throw new Bad("Unknown stock out type " + type);
            }
            for (JsonElement it : items) {
                JsonObject i = it.getAsJsonObject();
                String id = str(i, BY_PART_ID.contains(type) ? "partId" : "parkingInventoryId");
                JsonObject s = id == null ? null : find("stock", "_id", id);
                double q = BY_PART_ID.contains(type) ? 1 : num(i, "quantity");
                if (s == null || !type.equals(str(s, "type")) || !str(user, "hub").equals(str(s, "hub"))) {
                    throw new Bad("No " + type + " found in your hub's stock with id " + id);
                }
                if (q <= 0 || q != Math.floor(q) || left(s) - taken.getOrDefault(id, 0.0) < q) {
                    throw new Bad("Only " + (int) Math.max(0, left(s) - taken.getOrDefault(id, 0.0)) + " of " + str(s, "skuName") + " left in stock");
                }
                taken.merge(id, q, Double::sum);
            }
        }
        long now = System.currentTimeMillis();
        if (job == null) {
            job = new JsonObject();
            job.addProperty("_id", "job-" + (++seq));
            job.addProperty("busId", busId);
            job.addProperty("IsStockOutOnly", true);
            job.addProperty("actionType", "STOCKOUT");
            job.addProperty("createdByUserId", str(user, "mobileNo"));
            job.addProperty("createdOn", now);
            job.add("issueIds", new JsonArray());
            job.add("attachments", new JsonArray());
            job.add("actions", new JsonArray());
            list("jobs").add(job);
        }
        if (!job.has("saved")) {
            job.addProperty("name", str(d, "name"));
        }
        job.addProperty("saved", true);
        job.addProperty("status", "INPROGRESS");
        job.addProperty("serviceHub", str(user, "hub"));
        job.addProperty("description", str(d, "description") == null ? "" : str(d, "description"));
        job.addProperty("lastModifiedOn", now);
        JsonArray sent = array(d, "attachments");
        for (JsonElement a : sent) {
            boolean known = false;
            for (JsonElement k : job.getAsJsonArray("attachments")) {
                known |= String.valueOf(str(k.getAsJsonObject(), "attachmentName")).equals(str(a.getAsJsonObject(), "attachmentName"));
            }
            if (!known) {
                job.getAsJsonArray("attachments").add(a.deepCopy());
            }
        }
        JsonArray details = new JsonArray();
        for (JsonElement g : groups) {
            String type = str(g.getAsJsonObject(), "type"), old = str(g.getAsJsonObject(), "oldActionId");
            if (old != null) {
                action(job, old).addProperty("status", "REPLACED");
            }
            for (JsonElement it : array(g.getAsJsonObject(), "data")) {
                JsonObject i = it.getAsJsonObject(), a = new JsonObject();
                a.addProperty("_id", "act-" + (++seq));
                a.addProperty("jobId", str(job, "_id"));
                a.addProperty("busId", busId);
                a.addProperty("type", type);
                a.addProperty("serviceHub", str(user, "hub"));
                a.addProperty("createdByUserId", str(user, "mobileNo"));
                a.addProperty("createdOn", now);
                a.addProperty("lastModifiedOn", now);
                a.addProperty("status", "ACTIVE");
                a.addProperty("position", str(i, "position") == null ? "" : str(i, "position"));
                if (COSTS.contains(type)) {
                    a.addProperty("price", num(i, "price"));
                    a.addProperty("quantity", 1);
                } else {
                    String id = str(i, BY_PART_ID.contains(type) ? "partId" : "parkingInventoryId");
                    JsonObject s = find("stock", "_id", id);
                    int q = BY_PART_ID.contains(type) ? 1 : (int) num(i, "quantity");
                    a.addProperty(BY_PART_ID.contains(type) ? "partId" : "parkingInventoryId", id);
                    a.addProperty("stockId", id);
                    a.addProperty("serialNumber", str(s, "serialNumber"));
                    a.addProperty("quantity", q);
                    a.addProperty("price", BY_PART_ID.contains(type) ? s.get("price").getAsDouble() : s.get("perUnitCost").getAsDouble() * q);
                    s.addProperty("quantity", s.get("quantity").getAsDouble() - q);
                    if (left(s) <= 0) {
                        s.addProperty("status", "STOCKED_OUT");
                    }
                }
                job.getAsJsonArray("actions").add(a);
                details.add(a);
            }
        }
        JsonObject out = new JsonObject();
        out.add("inventoryDetails", details);
        JsonArray jobData = new JsonArray();
        jobData.add(view(job, sent));
        out.add("jobData", jobData);
        ok(ex, out);
    }

    /** Stocks in the items bought new for a job; answers the new stock records. */
    private static JsonArray stockIn(JsonArray rows, JsonObject job, JsonObject user) throws Bad {
        for (JsonElement r : rows) {
            JsonObject row = r.getAsJsonObject(), sku = find("skus", "_id", String.valueOf(str(row, "parkingInventoryId")));
            if (sku == null) {
                throw new Bad("No item found with id " + str(row, "parkingInventoryId"));
            }
            if (num(row, "price") < 0 || num(row, "quantity") <= 0) {
                throw new Bad("Give a valid cost and quantity for " + str(sku, "skuName"));
            }
            if (BY_PART_ID.contains(str(sku, "type")) && (str(row, "serialNumber") == null || str(row, "serialNumber").isBlank())) {
                throw new Bad("Give the serial number of " + str(sku, "skuName"));
            }
            for (JsonElement e : list("stock")) {
                JsonObject s = e.getAsJsonObject();
                if (str(sku, "_id").equals(str(s, "skuId")) && left(s) > 0 && str(row, "serialNumber") != null
                        && !str(row, "serialNumber").isBlank() && str(row, "serialNumber").equalsIgnoreCase(str(s, "serialNumber"))) {
                    throw new Bad("Serial number " + str(row, "serialNumber") + " is already in stock");
                }
            }
        }
        JsonArray out = new JsonArray();
        long now = System.currentTimeMillis();
        for (JsonElement r : rows) {
            JsonObject row = r.getAsJsonObject(), sku = find("skus", "_id", str(row, "parkingInventoryId")), s = new JsonObject();
            s.addProperty("_id", "stk-" + str(job, "_id") + "-" + (++seq));
            s.addProperty("skuId", str(sku, "_id"));
            s.addProperty("skuName", str(sku, "skuName"));
            s.addProperty("name", str(sku, "skuName"));
            s.addProperty("type", str(sku, "type"));
            s.addProperty("serialNumber", str(row, "serialNumber") == null ? "" : str(row, "serialNumber"));
            s.addProperty("price", (int) num(row, "price"));
            s.addProperty("perUnitCost", num(row, "price") / num(row, "quantity"));
            s.addProperty("quantity", num(row, "quantity"));
            s.addProperty("hub", str(user, "hub"));
            s.addProperty("serviceHub", str(user, "hub"));
            s.addProperty("status", "IN_STOCK");
            s.addProperty("actionType", "STOCKIN");
            s.addProperty("jobId", str(job, "_id"));
            s.addProperty("position", str(row, "position") == null ? "" : str(row, "position"));
            s.addProperty("createdByUserId", str(user, "mobileNo"));
            s.addProperty("createdOn", now);
            s.addProperty("lastModifiedOn", now);
            s.add("sku", sku.deepCopy());
            s.add("attachments", array(row, "attachments").deepCopy());
            list("stock").add(s);
            out.add(s);
        }
        return out;
    }

    private static JsonObject openJob(String id) throws Bad {
        JsonObject job = id == null ? null : find("jobs", "_id", id);
        if (job == null) {
            throw new Bad("No job found with id " + id);
        }
        if ("CLOSED".equals(str(job, "status"))) {
            throw new Bad("This job is already completed");
        }
        return job;
    }

    private static JsonObject action(JsonObject job, String id) {
        for (JsonElement e : job.getAsJsonArray("actions")) {
            if (id.equals(str(e.getAsJsonObject(), "_id"))) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    /** The job as the app reads it, with the given attachments. */
    private static JsonObject view(JsonObject job, JsonArray attachments) {
        JsonObject v = job.deepCopy();
        v.remove("actions");
        v.remove("saved");
        v.add("attachments", attachments.deepCopy());
        return v;
    }

    private static double left(JsonObject stock) {
        return "IN_STOCK".equals(str(stock, "status")) ? stock.get("quantity").getAsDouble() : 0;
    }

    private static boolean closed(JsonObject issue) {
        return "CLOSED".equalsIgnoreCase(str(issue, "status")) || "REJECTED".equalsIgnoreCase(str(issue, "status"));
    }

    private static JsonArray array(JsonObject o, String field) {
        return o.has(field) && o.get(field).isJsonArray() ? o.getAsJsonArray(field) : new JsonArray();
    }

    /** A number field (number or numeric string); -1 when absent or not a number. */
    private static double num(JsonObject o, String field) {
        try {
            return Double.parseDouble(str(o, field));
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
