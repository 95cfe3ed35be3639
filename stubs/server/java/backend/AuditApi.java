// Backend replacement: audits (auditjobs, marshaljobfilter, jobTrackerLogs, updateAuditJob, updateAuditJobFieldOps).
// State (seed-audit.json): "audits" (each with its "jobs"), "auditSingleJobs", "auditTrackers", "auditFiles".
// Dates in the seed may be relative: "generationDays" (days back), "etaHours" (hours from now), "etaDays" (days from today 00:00).
package backend;

import static backend.BackendServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Locale;
import java.util.Map;

final class AuditApi {

    /**
     * One day in milliseconds. It shifts the relative seed dates and, on the filter route, makes
     * toDate cover its whole day.
     */
    private static final long DAY = 86400000L;
    private static final String PATH = "/v1/marshalApp/";

    private AuditApi() {
    }

    /**
     * Binds the five endpoints under PATH. Every handler starts with requireUser and stops when it
     * gives null; for the two update routes that check happens inside update.
     */
    static void register() {
        route(PATH + "auditjobs", ex -> {
            JsonObject user = requireUser(ex);
            if (user != null) {
                // Long.MIN_VALUE and Long.MAX_VALUE admit every generation date, so only the hub
                // decides what is listed.
                ok(ex, listing(user, Long.MIN_VALUE, Long.MAX_VALUE));
            }
        });
        route(PATH + "marshaljobfilter", ex -> {
            JsonObject user = requireUser(ex);
            if (user == null) {
                return;
            }
            // When generationDate or either date is missing, or a date is malformed, parsing
            // throws and the catch below sends the same error reply.
            JsonObject range = body(ex).getAsJsonObject("generationDate");
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            // Non-lenient parsing rejects a day such as 32 instead of rolling it into the next
            // month.
            f.setLenient(false);
            try {
                long from = f.parse(str(range, "fromDate")).getTime();
                // Adding DAY makes toDate inclusive. With fromDate equal to toDate, the window is
                // that day's 24 hours from midnight in the JVM's default time zone, because
                // listing keeps only dates below to.
                long to = f.parse(str(range, "toDate")).getTime() + DAY;
                ok(ex, listing(user, from, to));
            } catch (ParseException | NullPointerException e) {
                error(ex, "error", "fromDate and toDate (yyyy-MM-dd) are required");
            }
        });
        route(PATH + "jobTrackerLogs", ex -> {
            if (requireUser(ex) == null) {
                return;
            }
            // With no jobTrackerArray, nothing is returned. contains uses JsonElement equality, so
            // a tracker's id matches only when its type and value both match.
            JsonArray ids = body(ex).getAsJsonArray("jobTrackerArray");
            JsonArray out = new JsonArray();
            for (JsonElement e : list("auditTrackers")) {
                if (ids != null && ids.contains(e.getAsJsonObject().get("jobTrackerId"))) {
                    out.add(e);
                }
            }
            ok(ex, out);
        });
        // The two routes share update; the flag picks whether the attachment arrives as a file
        // part or as an uploaded S3 key.
        route(PATH + "updateAuditJob", ex -> update(ex, false));
        route(PATH + "updateAuditJobFieldOps", ex -> update(ex, true));
    }

    /** The user's hub audits and single jobs generated in [from, to), with the counts of their jobs. */
    private static JsonObject listing(JsonObject user, long from, long to) {
        // The lists are built from deep copies, so the LAPSED status from settle never reaches the
        // state. Only dates(), called through inScope, changes the stored objects.
        JsonArray audits = new JsonArray();
        JsonArray singles = new JsonArray();
        int closed = 0, open = 0, lapsed = 0, openAudits = 0;
        for (JsonElement e : list("audits")) {
            JsonObject a = e.getAsJsonObject();
            if (!inScope(user, a, from, to)) {
                continue;
            }
            JsonObject out = a.deepCopy();
            for (JsonElement j : out.getAsJsonArray("jobs")) {
                settle(j.getAsJsonObject());
            }
            // Computed after every job of the copy is settled, so a job whose ETA day has passed
            // already counts as LAPSED here.
            out.addProperty("auditStatus", auditStatus(out));
            openAudits += "OPEN".equals(str(out, "auditStatus")) ? 1 : 0;
            audits.add(out);
        }
        for (JsonElement e : list("auditSingleJobs")) {
            if (inScope(user, e.getAsJsonObject(), from, to)) {
                singles.add(settle(e.getAsJsonObject().deepCopy()));
            }
        }
        JsonArray all = new JsonArray();
        // The task counts cover the in-scope audits' jobs plus the singles. For example, an audit
        // with one OPEN and one CLOSED job plus one LAPSED single gives 1, 1 and 1. REJECTED and
        // NOTAPPLICABLE jobs are counted nowhere.
        audits.forEach(a -> all.addAll(a.getAsJsonObject().getAsJsonArray("jobs")));
        all.addAll(singles);
        for (JsonElement j : all) {
            String s = str(j.getAsJsonObject(), "status");
            closed += "CLOSED".equals(s) ? 1 : 0;
            open += "OPEN".equals(s) ? 1 : 0;
            lapsed += "LAPSED".equals(s) ? 1 : 0;
        }
        JsonObject data = new JsonObject();
        data.add("audit", audits);
        data.add("singleJobs", singles);
        data.addProperty("closedTask", closed);
        data.addProperty("openTask", open);
        data.addProperty("lapsedTask", lapsed);
        data.addProperty("openAuditTask", openAudits);
        return data;
    }

    private static boolean inScope(JsonObject user, JsonObject o, long from, long to) {
        // Every audit and single needs a generationDate, or generationDays to derive it from,
        // before this read.
        long gen = dates(o).get("generationDate").getAsLong();
        // The window is half-open, [from, to).
        return str(user, "hub").equals(str(o, "hub")) && gen >= from && gen < to;
    }

    /** Turns relative seed dates into epoch ms (once; the state keeps the result). */
    private static JsonObject dates(JsonObject o) {
        // Each relative field is removed when it is converted, so a later call finds nothing left
        // to convert and keeps the epoch value from the first call.
        long now = System.currentTimeMillis();
        if (o.has("generationDays")) {
            o.addProperty("generationDate", now - o.remove("generationDays").getAsLong() * DAY);
        }
        if (o.has("etaHours")) {
            o.addProperty("etaDate", now + o.remove("etaHours").getAsLong() * 3600000L);
        }
        if (o.has("etaDays")) {
            java.util.Calendar c = java.util.Calendar.getInstance();
            // set does not clear milliseconds, so the division and multiplication drop them. With
            // etaDays 2, etaDate becomes today's midnight plus 172800000.
            c.set(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH), c.get(java.util.Calendar.DAY_OF_MONTH), 0, 0, 0);
            o.addProperty("etaDate", c.getTimeInMillis() / 1000 * 1000 + o.remove("etaDays").getAsLong() * DAY);
        }
        if (o.has("jobs")) {
            // An audit's jobs are converted together with the audit, so findJob and listing see
            // epoch dates.
            o.getAsJsonArray("jobs").forEach(j -> dates(j.getAsJsonObject()));
        }
        return o;
    }

    /** A copy's status as of now: an open job whose ETA day has ended is LAPSED. */
    private static JsonObject settle(JsonObject job) {
        // A job lapses only once a full DAY has passed since etaDate. A job with etaDays 0 stays
        // OPEN until 23:59:59.999 today; with etaHours 1 it stays OPEN until 25 hours after
        // conversion, less 1 ms.
        dates(job);
        if ("OPEN".equals(str(job, "status")) && job.has("etaDate") && !job.get("etaDate").isJsonNull()
                && job.get("etaDate").getAsLong() + DAY - 1 < System.currentTimeMillis()) {
            job.addProperty("status", "LAPSED");
        }
        return job;
    }

    /** OPEN while a job is open; LAPSED when open jobs are only lapsed ones; else REJECTED if all were, else CLOSED. */
    private static String auditStatus(JsonObject audit) {
        // allRejected starts true, so an audit with no jobs is REJECTED. OPEN with LAPSED gives
        // OPEN, LAPSED with CLOSED gives LAPSED, and REJECTED with CLOSED gives CLOSED.
        boolean open = false, lapsed = false, allRejected = true;
        for (JsonElement e : audit.getAsJsonArray("jobs")) {
            String s = str(e.getAsJsonObject(), "status");
            open |= "OPEN".equals(s);
            lapsed |= "LAPSED".equals(s);
            allRejected &= "REJECTED".equals(s);
        }
        return open ? "OPEN" : lapsed ? "LAPSED" : allRejected ? "REJECTED" : "CLOSED";
    }

    /**
     * Returns the stored object, not a copy, so the changes update makes are kept in the server's
     * state.
     */
    private static JsonObject findJob(String id) {
        for (JsonElement a : list("audits")) {
            for (JsonElement j : a.getAsJsonObject().getAsJsonArray("jobs")) {
                if (id.equals(str(j.getAsJsonObject(), "_id"))) {
                    return j.getAsJsonObject();
                }
            }
        }
        return find("auditSingleJobs", "_id", id);
    }

    /** updateAuditJob (file in myFile) and updateAuditJobFieldOps (S3 key in uploadPath). */
    private static void update(HttpExchange ex, boolean fieldOps) throws Exception {
        JsonObject user = requireUser(ex);
        if (user == null) {
            return;
        }
        Map<String, Multipart.Part> p = Multipart.parse(ex);
        String id = text(p, "job");
        String status = text(p, "status");
        JsonObject job = id == null ? null : findJob(id);
        if (job == null) {
            error(ex, "error", "No such job");
            return;
        }
        dates(job);
        String busId = job.has("bus") ? str(job.getAsJsonObject("bus"), "_id") : null;
        // When the body carries serviceId, ownership is checked on it alone. Otherwise busId must
        // equal the _id of the job's bus.
        boolean owner = p.containsKey("serviceId") ? text(p, "serviceId").equals(str(job, "serviceId"))
                : busId != null && busId.equals(text(p, "busId"));
        // A job without auditId is compared with "", so a single job's request must send an
        // auditId part with empty text; a missing part gives null and is rejected. generationDate
        // is compared as the epoch-ms string that dates() produced.
        if (!owner || !String.valueOf(str(job, "auditId") == null ? "" : str(job, "auditId")).equals(text(p, "auditId"))
                || !job.get("generationDate").getAsString().equals(text(p, "generationDate"))) {
            error(ex, "error", "The job does not match its bus, service, audit or generation date");
            return;
        }
        // Settling a copy rejects a lapsed job without storing LAPSED on it.
        if (!"OPEN".equals(str(settle(job.deepCopy()), "status"))) {
            error(ex, "error", "The job is not open");
            return;
        }
        // Only these three statuses can be set; OPEN and LAPSED are not accepted as answers.
        if (!"CLOSED".equals(status) && !"REJECTED".equals(status) && !"NOTAPPLICABLE".equals(status)) {
            error(ex, "error", "Unknown status " + status);
            return;
        }
        String type = text(p, "attachmentType");
        String path = null;
        Multipart.Part file = p.get("myFile");
        if (fieldOps) {
            path = text(p, "uploadPath");
            if (path == null || !uploaded(path)) {
                error(ex, "error", "No uploaded file at " + path);
                return;
            }
        } else if (file != null && file.fileName != null && "true".equals(text(p, "attachmentRequired"))) {
            // For example, job j1 with type image and file a.jpg is stored at
            // jobTracker/j1/image/a.jpg.
            path = "jobTracker/" + id + "/" + type + "/" + file.fileName;
            JsonObject stored = new JsonObject();
            stored.addProperty("path", path);
            stored.addProperty("type", type);
            stored.addProperty("size", file.data.length);
            stored.addProperty("data", Base64.getEncoder().encodeToString(file.data));
            list("auditFiles").add(stored);
        }
        JsonObject spec = job.getAsJsonObject("job");
        // Only closing demands the attachment; REJECTED and NOTAPPLICABLE go through without one,
        // even when the job's spec requires it.
        if ("CLOSED".equals(status) && path == null && spec != null && spec.has("isAttachmentRequired")
                && spec.get("isAttachmentRequired").getAsBoolean()) {
            error(ex, "error", "Please upload required attachment!");
            return;
        }
        long now = System.currentTimeMillis();
        String comment = text(p, "closingComment");
        // This tracker entry is what jobTrackerLogs returns when asked for this job's id.
        JsonObject entry = new JsonObject();
        entry.addProperty("jobTrackerId", id);
        entry.addProperty("createdOn", now);
        JsonObject by = new JsonObject();
        by.addProperty("name", str(user, "userName"));
        entry.add("createdByUser", by);
        JsonObject change = new JsonObject();
        change.addProperty("status", status);
        // An empty or absent comment leaves the job's earlier comments as they were.
        if (comment != null && !comment.isEmpty()) {
            change.addProperty("comments", comment);
            job.addProperty("comments", comment);
        }
        if (path != null) {
            JsonObject att = new JsonObject();
            att.addProperty("type", type);
            att.addProperty("path", path);
            JsonArray atts = new JsonArray();
            atts.add(att);
            change.add("attachments", atts);
            if (!job.has("attachments")) {
                job.add("attachments", new JsonArray());
            }
            // A deep copy keeps the job's attachment list and the tracker entry from sharing one
            // object.
            job.getAsJsonArray("attachments").add(att.deepCopy());
        }
        entry.add("update", change);
        list("auditTrackers").add(entry);
        // The job itself changes only here, after every check has passed, so a rejected request
        // leaves it untouched. A stored file, however, is already kept in auditFiles.
        job.addProperty("status", status);
        job.addProperty("responseDate", now);
        job.add("responseByUser", by);
        JsonObject done = new JsonObject();
        done.addProperty("_id", id);
        done.addProperty("status", status);
        done.addProperty("createdOn", now);
        JsonArray data = new JsonArray();
        data.add(done);
        ok(ex, data);
    }

    /** The S3 stand-in holds the video the app uploaded (AwsApi keeps objects in "s3Objects"). */
    private static boolean uploaded(String key) {
        for (JsonElement e : list("s3Objects")) {
            // A matching key counts only in the busfleet-assets bucket.
            if (key.equals(str(e.getAsJsonObject(), "key")) && "busfleet-assets".equals(str(e.getAsJsonObject(), "bucket"))) {
                return true;
            }
        }
        return false;
    }

    private static String text(Map<String, Multipart.Part> p, String name) {
        // An absent part gives null, which the callers treat as missing.
        return p.containsKey(name) ? p.get(name).text() : null;
    }
}
