// Part of the stand-in for the app's REST backend: one request (path values, query, JSON or multipart body, caller).
package com.talrevan.backendstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Req {
    /** One part of a multipart body. */
    static final class Part {
        String name; String fileName; String type; byte[] data;
        String text() { return new String(data, StandardCharsets.UTF_8); }
    }

    final BackendStub stub;
    final Store db;
    final String method;
    final String[] path;
    final Map<String, String> params = new HashMap<>();
    final Map<String, List<String>> query = new LinkedHashMap<>();
    final byte[] body;
    final String token;
    final String contentType;
    private Map<String, Part> parts;

    final Map<String, String> headers;

    Req(BackendStub stub, String method, String[] path, String rawQuery, Map<String, String> headers, byte[] body) {
        this.stub = stub; this.db = stub.db; this.method = method; this.path = path; this.body = body; this.headers = headers;
        this.token = headers.get("x-talrevan-access-token");
        this.contentType = headers.get("content-type");
        if (rawQuery != null) for (String kv : rawQuery.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
            query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    String contentTypeOr(String header, String def) { return headers.getOrDefault(header, contentType == null ? def : contentType); }

    String p(String name) { return params.get(name); }

    String q(String name) { List<String> v = query.get(name); return v == null || v.isEmpty() ? null : v.get(0); }

    List<String> qs(String name) { List<String> v = query.get(name); return v == null ? new ArrayList<>() : v; }

    boolean qb(String name) { return "true".equalsIgnoreCase(q(name)); }

    int qi(String name, int def) { try { return q(name) == null ? def : Integer.parseInt(q(name)); } catch (NumberFormatException e) { return def; } }

    /** The caller's user id; 403 (the app's "sign in again" signal) without a valid access token. */
    String me() {
        String uid = viewer();
        if (uid == null) throw BackendStub.err(403, 403, "Invalid or missing access token");
        return uid;
    }

    /** The caller's user id, or null for a call without a valid token. */
    String viewer() { return token == null ? null : db.tokens.get(token); }

    JsonObject meUser() { return db.user(me()); }

    /** The JSON body (a multipart body's "details" or "model" part). */
    JsonObject json() {
        JsonElement e = jsonElement();
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    JsonElement jsonElement() {
        if (isMultipart()) {
            Part p = part("details") != null ? part("details") : part("model");
            return p == null ? null : JsonParser.parseString(p.text());
        }
        if (body.length == 0) return null;
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
    }

    boolean isMultipart() { return contentType != null && contentType.startsWith("multipart/"); }

    Part part(String name) { return parts().get(name); }

    /** The first part that carries a file (not the JSON part). */
    Part file() {
        for (Part p : parts().values()) if (p.fileName != null && !"details".equals(p.name) && !"model".equals(p.name)) return p;
        return null;
    }

    Map<String, Part> parts() {
        if (parts != null) return parts;
        parts = new LinkedHashMap<>();
        if (!isMultipart()) return parts;
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(body, sep, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            Part part = new Part();
            for (String line : new String(body, start, headerEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String l = line.toLowerCase();
                if (l.startsWith("content-disposition")) { part.name = attr(line, "name"); part.fileName = attr(line, "filename"); }
                else if (l.startsWith("content-type")) part.type = line.substring(line.indexOf(':') + 1).trim();
            }
            int dataStart = headerEnd + 4, dataEnd = next - 2;
            part.data = java.util.Arrays.copyOfRange(body, dataStart, Math.max(dataStart, dataEnd));
            if (part.name != null) parts.put(part.name, part);
            pos = next;
        }
        return parts;
    }

    private static String attr(String header, String key) {
        for (String piece : header.split(";")) {
            String t = piece.trim();
            if (t.startsWith(key + "=")) return t.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }
}
