// Stand-in for the app's server (https://service.example): see ReplacementServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.YearMonth;
import java.util.Arrays;
import java.util.List;

/**
 * The user settings' endpoints (part of the stand-in in ReplacementServer): the user info with
 * the month's ranking, the push notice switches and the default notice rules. Every answer is
 * computed from the signed user and the lists "users", "orders", "inventory" and
 * "defaultNoticeRules" of the server's data.
 *
 * The switches are stored on the user as pushNotice {order, inventory, shipment, cancelRequest}
 * (booleans; a missing one is on). The default rules are the user's noticeRules, which Routes'
 * reg_getDefaultSettingRules serves: until the user first changes one they are the server's
 * defaultNoticeRules, copied to the user then. A default rule is {id, rule_index "81".."85", type,
 * condition, operator, value, status, sku "", code ""} (InventoryRoutes' rule without a row).
 */
final class SettingsRoutes {
    /** The push notice switches, as the app names them. */
    private static final List<String> NOTICE_TYPES = Arrays.asList("order", "inventory", "shipment", "cancelRequest");
    /** The default rules' slots. */
    private static final int FIRST_INDEX = 81;
    private static final int LAST_INDEX = 85;
    /** The notice types a rule may take, and those compared with a value. */
    private static final List<String> RULE_TYPES = Arrays.asList("number_of_exhibit", "lowest_price", "isLimitedStatic",
            "isBrake", "getCart");
    private static final List<String> VALUE_TYPES = Arrays.asList("number_of_exhibit", "lowest_price");
    private static final List<String> OPERATORS = Arrays.asList("equal", "greater", "greater or equal", "less", "less or equal");
    private static final List<String> STATUSES = Arrays.asList("active", "stop", "delete", "none");

    private SettingsRoutes() {
    }

    static void register(ReplacementServer server) {
        server.route("/api/userinfo", SettingsRoutes::userInfo);
        server.route("pushNoticeService/reg_getPushNoticeUserSetting", SettingsRoutes::pushSetting);
        server.route("pushNoticeService/reg_setPushNoticeUserSetting", SettingsRoutes::setPushSetting);
        server.route("pushNoticeService/reg_setDefaultSettingRules", SettingsRoutes::setDefaultRule);
    }

    /** The user's status and HomeRoutes' ranking of the current month (Tokyo). */
    static Object userInfo(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", request.user.has("status") ? request.user.get("status").getAsString() : "success");
        answer.add("myRank", HomeRoutes.ranking(server, request.userId(), YearMonth.now(InventoryRoutes.TOKYO)));
        return answer;
    }

    /** The user's four switches. */
    static Object pushSetting(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject stored = request.user.has("pushNotice") ? request.user.getAsJsonObject("pushNotice") : new JsonObject();
        JsonObject setting = new JsonObject();
        for (String type : NOTICE_TYPES) {
            setting.addProperty(type, !stored.has(type) || stored.get(type).getAsBoolean());
        }
        JsonObject data = new JsonObject();
        data.add("ANONYMOUS_DATA", setting);
        return ReplacementServer.success(data);
    }

    /** Turns the switch notice_type on (notice_value 1) or off (0). */
    static Object setPushSetting(ReplacementServer server, ReplacementServer.Request request) {
        String type = request.param("notice_type");
        String value = request.param("notice_value");
        if (!NOTICE_TYPES.contains(type) || !("1".equals(value) || "0".equals(value))) {
            return ReplacementServer.failure("invalid param");
        }
        if (!request.user.has("pushNotice")) {
            request.user.add("pushNotice", new JsonObject());
        }
        request.user.getAsJsonObject("pushNotice").addProperty(type, value.equals("1"));
        return ReplacementServer.success(new JsonObject());
    }

    /**
     * Stores the user's default rule rule_index (81-85; replacing one of the same index, whose id
     * it keeps) from type, operator, value (a number for the types compared with one) and
     * condition (new|used|collectible), active.
     */
    static Object setDefaultRule(ReplacementServer server, ReplacementServer.Request request) {
        String index = ruleIndex(request.param("rule_index"));
        String type = request.param("type");
        String operator = request.param("operator");
        String value = request.param("value") == null ? "" : request.param("value");
        if (index == null || !RULE_TYPES.contains(type) || !OPERATORS.contains(operator)
                || !InventoryRoutes.NOTICE_CONDITIONS.contains(String.valueOf(request.param("condition")))
                || (VALUE_TYPES.contains(type) && InventoryRoutes.amount(value) == null)) {
            return ReplacementServer.failure("invalid param");
        }
        JsonArray rules = rules(server, request.user);
        JsonObject rule = rule(rules, index);
        if (rule == null) {
            int lastId = 0;
            for (JsonElement element : rules) {
                Integer id = InventoryRoutes.integer(InventoryRoutes.text(element.getAsJsonObject(), "id"));
                lastId = Math.max(lastId, id == null ? 0 : id);
            }
            rule = new JsonObject();
            rule.addProperty("id", String.valueOf(lastId + 1));
            rule.addProperty("rule_index", index);
            rule.addProperty("sku", "");
            rule.addProperty("code", "");
            rules.add(rule);
        }
        rule.addProperty("type", type);
        rule.addProperty("operator", operator);
        rule.addProperty("value", value);
        rule.addProperty("condition", request.param("condition"));
        rule.addProperty("status", "active");
        return ReplacementServer.success(new JsonObject());
    }

    /**
     * reg_updateProductRuleStatus with an empty sku: sets status (active|stop|none; delete removes
     * it) of the user's default rule rule_index (81-85). rule_id is not read: the settings screen
     * sends it empty for the rules it made.
     */
    static Object updateDefaultRuleStatus(ReplacementServer server, ReplacementServer.Request request) {
        String index = ruleIndex(request.param("rule_index"));
        String status = request.param("status");
        if (index == null || !STATUSES.contains(status) || rule(rules(server, request.user, false), index) == null) {
            return ReplacementServer.failure("invalid param");
        }
        JsonArray rules = rules(server, request.user);
        JsonObject rule = rule(rules, index);
        if (status.equals("delete")) {
            rules.remove(rule);
        } else {
            rule.addProperty("status", status);
        }
        return ReplacementServer.success(new JsonObject());
    }

    /** The user's default rules, copied from the server's defaults the first time. */
    private static JsonArray rules(ReplacementServer server, JsonObject user) {
        return rules(server, user, true);
    }

    /** The user's default rules, else (unless copy is set, when they become the user's) the server's. */
    private static JsonArray rules(ReplacementServer server, JsonObject user, boolean copy) {
        if (user.has("noticeRules")) {
            return user.getAsJsonArray("noticeRules");
        }
        if (!copy) {
            return server.list("defaultNoticeRules");
        }
        JsonArray rules = server.list("defaultNoticeRules").deepCopy();
        user.add("noticeRules", rules);
        return rules;
    }

    private static JsonObject rule(JsonArray rules, String index) {
        for (JsonElement element : rules) {
            if (InventoryRoutes.text(element.getAsJsonObject(), "rule_index").equals(index)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The slot 81-85 as text, or null. */
    private static String ruleIndex(String text) {
        Integer index = InventoryRoutes.integer(text);
        return index == null || index < FIRST_INDEX || index > LAST_INDEX ? null : String.valueOf(index);
    }
}
