// Backend replacement: sign-in and session start (checkPasswordForProd, initMarshal).
package backend;

import static backend.BackendServer.*;

import com.google.gson.JsonObject;

final class SignInApi {

    private SignInApi() {
    }

    static void register() {
        route("/v1/marshalApp/checkPasswordForProd", ex -> {
            JsonObject req = body(ex);
            String mobile = str(req, "mobileNo");
            String password = str(req, "password");
            JsonObject user = mobile == null ? null : find("users", "mobileNo", mobile.trim());
            if (user == null || password == null || !password.equals(str(user, "password"))) {
                error(ex, "error", "Invalid mobile number or password");
                return;
            }
            if (str(req, "deviceToken") != null) {
                user.addProperty("deviceToken", str(req, "deviceToken"));
            }
            JsonObject out = status("ok", null);
            out.addProperty("idToken", issueToken(str(user, "mobileNo")));
            out.addProperty("userName", str(user, "userName"));
            out.addProperty("mobileNo", str(user, "mobileNo"));
            reply(ex, 200, out);
        });

        route("/v1/marshalApp/initMarshal", ex -> {
            JsonObject user = requireUser(ex);
            if (user == null) {
                return;
            }
            JsonObject data = user.getAsJsonObject("settings").deepCopy();
            data.addProperty("hub", str(user, "hub"));
            data.add("masterAuditJson", user.get("masterAuditJson"));
            data.add("privileges", user.get("privileges"));
            ok(ex, data);
        });
    }
}
