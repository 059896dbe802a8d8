// Stand-in for the app's server (https://service.example): see ReplacementServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The replacement server's endpoints (part of the stand-in in ReplacementServer): each answer is
 * computed from the server's data.
 */
final class Routes {
    private Routes() {
    }

    static void register(ReplacementServer server) {
        server.route("/api/auth", Routes::auth);
        server.route("/api/createarnforuser", Routes::createArn);
        server.route("/api/setread", Routes::markRead);
        server.route("tracemode_setting/reg_getTraceMode", Routes::traceModes);
        server.route("tracemode_setting/reg_changeDefaultEasyTraceMode", Routes::changeDefaultTraceMode);
        server.route("pushNoticeService/reg_getDefaultSettingRules", Routes::defaultRules);
        server.route("pushNoticeService/reg_getUnreadProductNoticeCountAndLastNoticeDate", Routes::unreadNotices);
        HomeRoutes.register(server);
        InventoryRoutes.register(server);
        ProductRoutes.register(server);
        PurchaseRoutes.register(server);
        LedgerRoutes.register(server);
        ShipmentRoutes.register(server);
        ShipmentListRoutes.register(server);
        PickupRoutes.register(server);
        OrderRoutes.register(server);
        SettingsRoutes.register(server);
    }

    /** Login by mail and password: the stored user with its token, or a status the app refuses. */
    static Object auth(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject user = server.findUser("mail", String.valueOf(request.param("mail")));
        JsonObject answer = new JsonObject();
        if (user == null || !user.get("password").getAsString().equals(request.param("pw"))) {
            answer.addProperty("status", "not found");
            return answer;
        }
        answer.addProperty("id", user.get("id").getAsInt());
        answer.addProperty("token", user.get("token").getAsString());
        answer.addProperty("mail", user.get("mail").getAsString());
        answer.addProperty("accesscheck", user.get("accesscheck").getAsInt());
        answer.addProperty("status", user.get("status").getAsString());
        return answer;
    }

    /** Stores the device token sent for push notices. */
    static Object createArn(ReplacementServer server, ReplacementServer.Request request) {
        request.user.addProperty("deviceToken", String.valueOf(request.param("token")));
        return postResponse("success");
    }

    /** Marks the user's order notices read (only the ledger calls it; product notices stay unread). */
    static Object markRead(ReplacementServer server, ReplacementServer.Request request) {
        for (JsonElement element : server.list("notices")) {
            JsonObject notice = element.getAsJsonObject();
            if (notice.get("userId").getAsInt() == request.userId() && notice.has("kind")
                    && notice.get("kind").getAsString().equals("order")) {
                notice.addProperty("read", true);
            }
        }
        return postResponse("success");
    }

    /** The user's trace modes (the stored list), keyed by id. */
    static Object traceModes(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject modes = new JsonObject();
        for (JsonElement element : server.list("traceModes")) {
            JsonObject mode = element.getAsJsonObject().deepCopy();
            String defaultName = request.user.has("defaultTraceMode") ? request.user.get("defaultTraceMode").getAsString() : null;
            if (defaultName != null) {
                mode.addProperty("isDefault", defaultName.equals(mode.get("tracemode_name").getAsString()) ? "1" : "0");
            }
            modes.add(mode.get("id").getAsString(), mode);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        answer.addProperty("hasMore", 0);
        answer.add("easyTraceMode", modes);
        return answer;
    }

    static Object changeDefaultTraceMode(ReplacementServer server, ReplacementServer.Request request) {
        request.user.addProperty("defaultTraceMode", String.valueOf(request.param("easyTraceMode")));
        return postResponse("success");
    }

    /** The default notice rules (those stored for the user, else the server's defaults). */
    static Object defaultRules(ReplacementServer server, ReplacementServer.Request request) {
        JsonArray rules = request.user.has("noticeRules") ? request.user.getAsJsonArray("noticeRules") : server.list("defaultNoticeRules");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("rules", rules);
        return ReplacementServer.success(data);
    }

    /** Unread notice counts by kind and the kind of the newest unread notice. */
    static Object unreadNotices(ReplacementServer server, ReplacementServer.Request request) {
        int orders = 0;
        int products = 0;
        String newest = "";
        String newestDate = "";
        for (JsonElement element : server.list("notices")) {
            JsonObject notice = element.getAsJsonObject();
            if (notice.get("userId").getAsInt() != request.userId() || (notice.has("read") && notice.get("read").getAsBoolean())) {
                continue;
            }
            String kind = notice.get("kind").getAsString();
            if (kind.equals("order")) {
                orders++;
            } else {
                products++;
            }
            String date = notice.has("date") ? notice.get("date").getAsString() : "";
            if (date.compareTo(newestDate) >= 0) {
                newestDate = date;
                newest = kind;
            }
        }
        JsonObject badge = new JsonObject();
        badge.addProperty("order", String.valueOf(orders));
        badge.addProperty("productNotice", String.valueOf(products));
        badge.addProperty("lastNoticeService", newest);
        JsonObject data = new JsonObject();
        data.add("badge", badge);
        JsonObject answer = ReplacementServer.success(data);
        answer.remove("errors");
        return answer;
    }

    static JsonObject postResponse(String status) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", "");
        return answer;
    }
}
