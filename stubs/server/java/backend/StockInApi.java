// Backend replacement: stock in (StockInOptions, stockIn) and backgroundAttachmentUpdate.
package backend;

import static backend.BackendServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

final class StockInApi {

    private StockInApi() {
    }

    static void register() {
        route("/v1/marshalApp/StockInOptions", ex -> {
            if (requireUser(ex) == null) {
                return;
            }
            List<String> types = Arrays.asList(String.valueOf(str(body(ex), "type")).split(","));
            JsonArray out = new JsonArray();
            for (JsonElement e : list("skus")) {
                if (types.contains(str(e.getAsJsonObject(), "type"))) {
                    out.add(e);
                }
            }
            ok(ex, out);
        });

        route("/v1/marshalApp/stockIn", ex -> {
            JsonObject user = requireUser(ex);
            if (user == null) {
                return;
            }
            JsonObject req = body(ex);
            String hub = str(req, "serviceHub");
            JsonArray items = req.has("data") && req.get("data").isJsonArray() ? req.getAsJsonArray("data") : new JsonArray();
            if (hub == null || hub.isBlank() || items.size() == 0) {
                error(ex, "error", "serviceHub and at least one item are required");
                return;
            }
            JsonArray added = new JsonArray();
            for (JsonElement e : items) {
                JsonObject it = e.getAsJsonObject();
                JsonObject sku = find("skus", "_id", String.valueOf(str(it, "parkingInventoryId")));
                String type = sku == null ? null : str(sku, "type");
                String serial = str(it, "serialNumber") == null ? "" : str(it, "serialNumber").trim();
                double price;
                double qty;
                try {
                    price = Double.parseDouble(str(it, "price"));
                    qty = Double.parseDouble(str(it, "quantity"));
                } catch (RuntimeException bad) {
                    price = -1;
                    qty = -1;
                }
                String problem = sku == null ? "Unknown item " + str(it, "parkingInventoryId")
                        : price < 0 || qty <= 0 ? "Invalid price or quantity for " + str(sku, "skuName")
                        : (type.equals("PART") || type.equals("TYRE")) && serial.isEmpty() ? "Serial number required for " + str(sku, "skuName")
                        : !serial.isEmpty() && inStock(str(sku, "_id"), serial) ? "Serial number " + serial + " is already in stock" : null;
                if (problem != null) {
                    error(ex, "error", problem);
                    return;
                }
                JsonObject rec = new JsonObject();
                rec.addProperty("_id", "stk-" + UUID.randomUUID());
                rec.addProperty("skuId", str(sku, "_id"));
                rec.addProperty("skuName", str(sku, "skuName"));
                rec.addProperty("type", type);
                rec.addProperty("serialNumber", serial);
                rec.addProperty("price", (int) price);
                rec.addProperty("perUnitCost", price / qty);
                rec.addProperty("quantity", qty);
                rec.addProperty("hub", hub);
                rec.addProperty("status", "IN_STOCK");
                rec.add("sku", sku.deepCopy());
                rec.add("attachments", it.has("attachments") ? it.get("attachments").deepCopy() : new JsonArray());
                rec.addProperty("createdByUserId", str(user, "mobileNo"));
                rec.addProperty("createdOn", System.currentTimeMillis());
                added.add(rec);
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : added) {
                list("stock").add(e);
                JsonObject r = e.getAsJsonObject().deepCopy();
                r.addProperty("name", str(r, "skuName"));
                r.addProperty("serviceHub", hub);
                r.addProperty("actionType", "STOCK_IN");
                r.remove("sku");
                out.add(r);
            }
            ok(ex, out);
        });

        route("/v1/marshalApp/backgroundAttachmentUpdate", ex -> {
            if (requireUser(ex) == null) {
                return;
            }
            JsonObject req = body(ex);
            JsonObject data = req.has("data") && req.get("data").isJsonObject() ? req.getAsJsonObject("data") : null;
            JsonObject rec = find("stock", "_id", String.valueOf(str(req, "id")));
            rec = rec != null ? rec : byId(state(), String.valueOf(str(req, "id")));
            if (rec == null || data == null || str(data, "attachmentName") == null) {
                error(ex, "error", rec == null ? "No record found for id " + str(req, "id") : "attachmentName is required");
                return;
            }
            if (!rec.has("attachments") || !rec.get("attachments").isJsonArray()) {
                rec.add("attachments", new JsonArray());
            }
            JsonObject att = null;
            for (JsonElement e : rec.getAsJsonArray("attachments")) {
                if (e.isJsonObject() && str(data, "attachmentName").equals(str(e.getAsJsonObject(), "attachmentName"))) {
                    att = e.getAsJsonObject();
                }
            }
            if (att == null) {
                att = new JsonObject();
                rec.getAsJsonArray("attachments").add(att);
            }
            att.remove("attachmentError");
            for (var f : data.entrySet()) {
                att.add(f.getKey(), f.getValue());
            }
            if (!att.has("attachmentPath")) {
                att.addProperty("attachmentPath", "");
            }
            ok(ex, "Attachment updated");
        });
    }

    private static boolean inStock(String skuId, String serial) {
        for (JsonElement e : list("stock")) {
            JsonObject s = e.getAsJsonObject();
            if (skuId.equals(str(s, "skuId")) && serial.equalsIgnoreCase(String.valueOf(str(s, "serialNumber")))
                    && "IN_STOCK".equals(str(s, "status"))) {
                return true;
            }
        }
        return false;
    }

    /** The object anywhere in the state (stocked items, jobs and the items inside them) whose _id is id. */
    private static JsonObject byId(JsonElement e, String id) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                JsonObject hit = byId(x, id);
                if (hit != null) {
                    return hit;
                }
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (id.equals(str(o, "_id"))) {
                return o;
            }
            for (var f : o.entrySet()) {
                JsonObject hit = byId(f.getValue(), id);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }
}
