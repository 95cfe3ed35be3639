// Backend replacement: the S3 bucket (PUT/GET objects) and the Cognito identity calls of the AWS SDK: plain stand-ins.
// Objects live in the state list "s3Objects" ({bucket, key, etag, contentType, data: base64}), so reset() empties it.
package backend;

import static backend.BackendServer.*;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.UUID;

final class AwsApi {

    private AwsApi() {
    }

    static void register() {
        routePrefix("/", ex -> {
            String target = ex.getRequestHeaders().getFirst("X-Amz-Target");
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            if (target != null && host.startsWith("cognito-identity.")) {
                cognito(ex, target);
            } else if (host.matches("(.+\\.)?s3[.-].*amazonaws\\.com")) {
                s3(ex, host);
            } else {
                reply(ex, 404, status("error", "No such endpoint: " + ex.getRequestURI().getPath()));
            }
        });
    }

    private static void cognito(HttpExchange ex, String target) throws IOException {
        JsonObject req = body(ex);
        JsonObject out = new JsonObject();
        String id = str(req, "IdentityId");
        out.addProperty("IdentityId", id != null ? id : "ap-south-1:" + UUID.randomUUID());
        if (target.endsWith(".GetCredentialsForIdentity")) {
            JsonObject c = new JsonObject();
            // These fixed credentials are returned on every call, unlike Cognito, which issues new
            // temporary ones each time.
            c.addProperty("AccessKeyId", "ASIASTANDIN00000000");
            c.addProperty("SecretKey", "stand-in-secret-key");
            c.addProperty("SessionToken", "stand-in-session-token");
            c.addProperty("Expiration", System.currentTimeMillis() / 1000 + 3600);
            out.add("Credentials", c);
        } else if (!target.endsWith(".GetId")) {
            reply(ex, 400, status("error", "Unsupported Cognito action " + target));
            return;
        }
        byte[] b = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        send(ex, 200, "application/x-amz-json-1.1", null, b);
    }

    /**
     * Signatures of requests and of aws-chunked chunks are never checked here, unlike S3, which
     * rejects a request whose signature does not match.
     */
    private static void s3(HttpExchange ex, String host) throws Exception {
        String path = ex.getRequestURI().getPath().substring(1);
        String bucket;
        if (host.matches(".+\\.s3[.-].*")) {
            bucket = host.substring(0, host.indexOf(".s3"));
        } else {
            bucket = path.contains("/") ? path.substring(0, path.indexOf('/')) : path;
            path = path.substring(bucket.length()).replaceFirst("^/", "");
        }
        JsonObject obj = null;
        for (var e : list("s3Objects")) {
            JsonObject o = e.getAsJsonObject();
            if (bucket.equals(str(o, "bucket")) && path.equals(str(o, "key"))) {
                obj = o;
            }
        }
        String method = ex.getRequestMethod();
        // the SDK asks a bucket's region with HEAD <bucket> at s3-us-west-1 first; it misses the header (the JDK
        // server capitalises header names), so its requests then go to <bucket>.s3.amazonaws.com
        ex.getResponseHeaders().set("x-amz-bucket-region", "ap-south-1");
        // HEAD answers 200 for any bucket, whether it exists or not, and the region header above
        // names ap-south-1 for every bucket, unlike S3, which gives 404 for a missing bucket and
        // names each bucket's own region.
        if (method.equals("HEAD") && path.isEmpty()) {
            send(ex, 200, null, null, null);
        } else if (method.equals("PUT") && !path.isEmpty()) {
            byte[] data = bytes(ex);
            if ("aws-chunked".equals(ex.getRequestHeaders().getFirst("Content-Encoding"))
                    || String.valueOf(ex.getRequestHeaders().getFirst("x-amz-content-sha256")).startsWith("STREAMING-")) {
                data = unchunk(data);
            }
            StringBuilder md5 = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(data)) {
                md5.append(String.format("%02x", x));
            }
            if (obj == null) {
                obj = new JsonObject();
                list("s3Objects").add(obj);
            }
            obj.addProperty("bucket", bucket);
            obj.addProperty("key", path);
            obj.addProperty("etag", md5.toString());
            obj.addProperty("contentType", ex.getRequestHeaders().getFirst("Content-Type"));
            obj.addProperty("data", Base64.getEncoder().encodeToString(data));
            send(ex, 200, null, md5.toString(), new byte[0]);
        } else if ((method.equals("GET") || method.equals("HEAD")) && obj != null) {
            byte[] data = Base64.getDecoder().decode(str(obj, "data"));
            String type = str(obj, "contentType");
            send(ex, 200, type == null ? "application/octet-stream" : type, str(obj, "etag"), method.equals("GET") ? data : null);
        } else {
            byte[] b = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code><Message>The specified key does not exist.</Message><Key>"
                    + path + "</Key></Error>").getBytes(StandardCharsets.UTF_8);
            send(ex, 404, "application/xml", null, method.equals("HEAD") ? null : b);
        }
    }

    /** The payload of an aws-chunked body: "<hex size>;chunk-signature=..\r\n<bytes>\r\n" ... up to a 0-size chunk. */
    private static byte[] unchunk(byte[] in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = 0;
        while (i < in.length) {
            int eol = i;
            while (eol + 1 < in.length && !(in[eol] == '\r' && in[eol + 1] == '\n')) {
                eol++;
            }
            String head = new String(in, i, eol - i, StandardCharsets.US_ASCII);
            int size = Integer.parseInt(head.split(";")[0].trim(), 16);
            if (size == 0) {
                break;
            }
            out.write(in, eol + 2, size);
            i = eol + 2 + size + 2;
        }
        return out.toByteArray();
    }

    /** Answers with body (null: headers only, as for HEAD). */
    private static void send(HttpExchange ex, int code, String type, String etag, byte[] body) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        if (etag != null) {
            ex.getResponseHeaders().set("ETag", "\"" + etag + "\"");
        }
        ex.getResponseHeaders().set("x-amz-request-id", UUID.randomUUID().toString());
        ex.sendResponseHeaders(code, body == null || body.length == 0 ? -1 : body.length);
        if (body != null && body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }
}
