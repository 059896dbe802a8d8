// Stand-in for the app's server (https://service.example): see ReplacementServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The product area's endpoints (part of the stand-in in ReplacementServer): the catalogue's search
 * and look-up by ASIN or JAN, listing restrictions, rivals' prices, reservations, listing new SKUs,
 * the inventory search by a scanned code, SKU image upload, and the user's default condition notes
 * and shipping template names. Every answer is computed from the lists "products", "inventory",
 * "productRules", "purchases", "skuImages" and "accountSettings" of the server's data.
 *
 * A product (the catalogue InventoryRoutes reads too) adds to InventoryRoutes' fields {title, type
 * (BOOK, GAME, HOME, …: lower-cased, the type of the app's condition notes), ean (the JAN; "" none),
 * image (the "#rrggbb" colour its picture is drawn in; absent, no picture), restrictions
 * [{reasonCode APPROVAL_REQUIRED|NOT_ELIGIBLE, conditions ["11" new, "1"-"8" the used and
 * collectible grades], url}]}. An inventory row is InventoryRoutes'. A purchase (a reservation) is
 * {id, userId, code, title, toFba 1|0, submitReservedAt (unix seconds), and sku, condition, price,
 * cost, number when sent, status "reserve", created (that time as "yyyy-MM-dd HH:mm:ss" in Tokyo)};
 * a listing adds one of status "exhibit" for each item listed (PurchaseRoutes serves them). An
 * uploaded image is {id, userId, isBookCategory, bytes (Base64)}. The account settings read are
 * default_condition_note {fba|default: {<type>|default: {<condition code>: note}}},
 * shipping_template_name_list [name] and is_migrated_user_to_new_shipping.
 */
final class ProductRoutes {
    /** Products a search page holds. */
    private static final int PAGE_SIZE = 10;
    /** The largest image an upload takes. */
    private static final int MAX_IMAGE_BYTES = 5 * 1024 * 1024;
    /** The spinner entry for no shipping template (the app sends it as ""). */
    private static final String NO_TEMPLATE = "指定なし";
    /** The app's condition codes, each with an inventory row's condition and its offers' condition. */
    private static final Map<String, String> ROW_CONDITIONS = new LinkedHashMap<>();
    private static final Map<String, String> OFFER_CONDITIONS = new LinkedHashMap<>();

    static {
        String[][] conditions = {{"New", "11", "new"}, {"UsedLikeNew", "1", "used"}, {"UsedMint", null, "used"},
                {"UsedVeryGood", "2", "used"}, {"UsedGood", "3", "used"}, {"UsedAcceptable", "4", "used"},
                {"CollectibleLikeNew", "5", "collectible"}, {"CollectibleVeryGood", "6", "collectible"},
                {"CollectibleGood", "7", "collectible"}, {"CollectibleAcceptable", "8", "collectible"}};
        for (String[] condition : conditions) {
            if (condition[1] != null) {
                ROW_CONDITIONS.put(condition[0], condition[1]);
            }
            OFFER_CONDITIONS.put(condition[0], condition[2]);
        }
    }

    /** The types of the app's condition notes; "default" serves every other type. */
    private static final List<String> NOTE_TYPES = Arrays.asList("book", "english_book", "cd", "video", "dvd", "game",
            "software", "electronics", "camera", "hpc", "beauty", "grocery", "hobby", "home", "sports", "baby",
            "musicalInstruments", "others", "default");
    private static final Pattern FORM_ITEM = Pattern.compile("products\\[(\\d+)]\\[([^\\]]+)]");

    private ProductRoutes() {
    }

    static void register(ReplacementServer server) {
        server.route("/api/searchitem/ver/1.2", ProductRoutes::searchItem);
        server.route("/api/checkitemslist", ProductRoutes::checkItemsList);
        server.route("/img/items/", ProductRoutes::productImage);
        server.route("/img/uploads/", ProductRoutes::uploadedImage);
        server.route("itemService/reg_getListingsRestrictionsGroupingReasonCode", ProductRoutes::restrictions);
        server.route("itemService/reg_getRivalPriceList", ProductRoutes::rivalPrices);
        server.route("inventoryService/reg_registerPreProductItems", ProductRoutes::reserve);
        server.route("inventoryService/reg_makeInventoryJsonVersion", ProductRoutes::exhibit);
        server.route("inventoryService/reg_getInventoryList", ProductRoutes::inventorySearch);
        server.route("inventoryService/reg_uploadSkuImage", ProductRoutes::uploadImage);
        server.route("inventoryService/reg_getDefaultConditionNote", ProductRoutes::defaultConditionNote);
        server.route("userService/reg_getMyShippingTemplateNameList", ProductRoutes::shippingTemplates);
    }

    /**
     * With a type, the product of ASIN value (asin) or the products of JAN value (ean), status
     * "not found" when none; without one, page (from 1) of the products whose title, code or JAN
     * holds every word of value, PAGE_SIZE a page.
     */
    static Object searchItem(ReplacementServer server, ReplacementServer.Request request) {
        String value = trimmed(request.param("value"));
        String type = trimmed(request.param("type"));
        if (value.isEmpty() || !(type.isEmpty() || type.equals("asin") || type.equals("ean"))) {
            return checkAnswer("invalid param", new JsonArray(), false);
        }
        List<JsonObject> found = new ArrayList<>();
        if (!type.isEmpty()) {
            for (JsonObject product : catalogue(server)) {
                if (type.equals("asin") ? InventoryRoutes.text(product, "code").equalsIgnoreCase(value)
                        : InventoryRoutes.text(product, "ean").equals(value)) {
                    found.add(product);
                }
            }
            return checkAnswer(found.isEmpty() ? "not found" : "success", items(server, request.userId(), found), false);
        }
        Integer page = InventoryRoutes.integer(request.param("page") == null ? "1" : request.param("page"));
        if (page == null || page < 1) {
            return checkAnswer("invalid param", new JsonArray(), false);
        }
        List<String> words = Arrays.asList(value.toLowerCase().split("[\\s\u3000]+"));
        for (JsonObject product : catalogue(server)) {
            String searched = (InventoryRoutes.text(product, "title") + "\n" + InventoryRoutes.text(product, "code") + "\n"
                    + InventoryRoutes.text(product, "ean")).toLowerCase();
            if (words.stream().allMatch(searched::contains)) {
                found.add(product);
            }
        }
        int from = Math.min(found.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(found.size(), from + PAGE_SIZE);
        return checkAnswer("success", items(server, request.userId(), found.subList(from, to)), to < found.size());
    }

    /** The products of the comma-separated ASINs of value, in that order (unknown ones left out). */
    static Object checkItemsList(ReplacementServer server, ReplacementServer.Request request) {
        String value = trimmed(request.param("value"));
        if (value.isEmpty()) {
            return checkAnswer("invalid param", new JsonArray(), false);
        }
        List<JsonObject> found = new ArrayList<>();
        for (String code : value.split(",")) {
            JsonObject product = InventoryRoutes.product(server, code.trim());
            if (product != null && !found.contains(product)) {
                found.add(product);
            }
        }
        return checkAnswer("success", items(server, request.userId(), found), false);
    }

    /** CheckProduct: the legacy {status, hasMore, items [{item}]}. */
    private static JsonObject checkAnswer(String status, JsonArray items, boolean more) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("hasMore", more ? 1 : 0);
        answer.add("items", items);
        return answer;
    }

    private static JsonArray items(ReplacementServer server, int userId, List<JsonObject> products) {
        JsonArray items = new JsonArray();
        for (JsonObject product : products) {
            JsonObject item = new JsonObject();
            item.add("item", shownProduct(server, userId, product));
            items.add(item);
        }
        return items;
    }

    /**
     * A product as the app reads it (model Product), amounts as text ("" none): the lowest new and
     * used offers (price + shipping; the cart is the lowest new one), the lowest FBA ones, the
     * offer counts ("9999" without offer data), what is left of the lowest new and used offers
     * after Amazon's fee by FBA (1) or not (0), the user's rows of it (any, by FBA, not by FBA),
     * and as defaults the lowest offer of each condition, the stopper and cost of the user's newest
     * row of it.
     */
    private static JsonObject shownProduct(ReplacementServer server, int userId, JsonObject product) {
        String code = InventoryRoutes.text(product, "code");
        JsonObject item = new JsonObject();
        item.addProperty("code", code);
        item.addProperty("title", InventoryRoutes.text(product, "title"));
        item.addProperty("type", InventoryRoutes.text(product, "type"));
        boolean pictured = !InventoryRoutes.text(product, "image").isEmpty();
        item.addProperty("imagesmallurl", pictured ? server.baseUrl() + "/img/items/" + code + ".png" : "");
        item.addProperty("imageurl", pictured ? server.baseUrl() + "/img/items/" + code + "-large.png" : "");
        long rank = InventoryRoutes.num(product, "salesRank");
        item.addProperty("salesRank", rank > 0 ? String.valueOf(rank) : "");
        item.addProperty("itemTurnoverRank", rank > 0 ? String.valueOf(InventoryRoutes.turnoverRank(rank)) : "");
        Long lowestNew = InventoryRoutes.lowestOffer(product, "new");
        Long lowestUsed = InventoryRoutes.lowestOffer(product, "used");
        item.addProperty("newprice", amount(lowestNew));
        item.addProperty("oldprice", amount(lowestUsed));
        item.addProperty("newprice_FBA", amount(lowestOffer(product, "new", true)));
        item.addProperty("oldprice_FBA", amount(lowestOffer(product, "used", true)));
        item.addProperty("cartprice", amount(lowestNew));
        boolean fetched = product.has("offers");
        long newOffers = InventoryRoutes.offers(product, "new").size();
        item.addProperty("newnumber", fetched ? String.valueOf(newOffers) : "9999");
        item.addProperty("oldnumber", fetched ? String.valueOf(product.getAsJsonArray("offers").size() - newOffers) : "9999");
        item.addProperty("newCommissionFba0", amount(left(product, lowestNew, false)));
        item.addProperty("newCommissionFba1", amount(left(product, lowestNew, true)));
        item.addProperty("usedCommissionFba0", amount(left(product, lowestUsed, false)));
        item.addProperty("usedCommissionFba1", amount(left(product, lowestUsed, true)));
        boolean listed = false;
        boolean byFba = false;
        boolean byMerchant = false;
        JsonObject newest = null;
        for (JsonObject row : InventoryRoutes.rows(server, userId)) {
            if (InventoryRoutes.text(row, "code").equals(code)) {
                listed = true;
                byFba |= InventoryRoutes.isOn(row, "fba");
                byMerchant |= !InventoryRoutes.isOn(row, "fba");
                newest = newest == null || InventoryRoutes.text(row, "putDate").compareTo(InventoryRoutes.text(newest, "putDate")) >= 0 ? row : newest;
            }
        }
        item.addProperty("alreadyExhibitItem", listed ? "1" : "0");
        item.addProperty("isAlreadySkuExist", byFba);
        item.addProperty("isAlreadyDefaultSkuExist", byMerchant);
        item.addProperty("isLargeItemStatus", "large".equals(InventoryRoutes.tier(product)));
        item.addProperty("defaultStopper", newest != null && InventoryRoutes.num(newest, "limitedstatic") > 0
                ? InventoryRoutes.text(newest, "limitedstatic") : "");
        JsonObject defaults = new JsonObject();
        for (String condition : ROW_CONDITIONS.keySet()) {
            defaults.addProperty(condition, amount(InventoryRoutes.lowestOffer(product, OFFER_CONDITIONS.get(condition))));
        }
        defaults.addProperty("Cost", newest == null ? "" : InventoryRoutes.text(newest, "cost"));
        item.add("default", defaults);
        return item;
    }

    /** What is left of a sale at price after Amazon's fee; null without a price. */
    private static Long left(JsonObject product, Long price, boolean fba) {
        return price == null ? null : price - InventoryRoutes.fee(product, price, fba, false);
    }

    /** The lowest price + shipping of the product's offers of condition (only FBA ones if fbaOnly); null without one. */
    private static Long lowestOffer(JsonObject product, String condition, boolean fbaOnly) {
        Long lowest = null;
        for (JsonObject offer : InventoryRoutes.offers(product, condition)) {
            if (!fbaOnly || InventoryRoutes.isOn(offer, "fba")) {
                long total = InventoryRoutes.num(offer, "price") + InventoryRoutes.num(offer, "shipping");
                lowest = lowest == null ? total : Math.min(lowest, total);
            }
        }
        return lowest;
    }

    /**
     * The listing restrictions of the product of asin and of the products of JAN jan, grouped by
     * reason code (each condition once a code); ASIN_NOT_FOUND for every condition when neither
     * names a product.
     */
    static Object restrictions(ReplacementServer server, ReplacementServer.Request request) {
        String asin = trimmed(request.param("asin"));
        String jan = trimmed(request.param("jan"));
        if (asin.isEmpty() && jan.isEmpty()) {
            return ReplacementServer.failure("invalid param");
        }
        Map<String, Map<String, String>> byReason = new LinkedHashMap<>();
        boolean found = false;
        for (JsonObject product : catalogue(server)) {
            if ((!asin.isEmpty() && InventoryRoutes.text(product, "code").equalsIgnoreCase(asin))
                    || (!jan.isEmpty() && InventoryRoutes.text(product, "ean").equals(jan))) {
                found = true;
                for (JsonElement element : product.has("restrictions") ? product.getAsJsonArray("restrictions") : new JsonArray()) {
                    JsonObject restriction = element.getAsJsonObject();
                    Map<String, String> conditions = byReason.computeIfAbsent(InventoryRoutes.text(restriction, "reasonCode"),
                            k -> new LinkedHashMap<>());
                    for (JsonElement condition : restriction.has("conditions") ? restriction.getAsJsonArray("conditions") : new JsonArray()) {
                        conditions.putIfAbsent(condition.getAsString(), InventoryRoutes.text(restriction, "url"));
                    }
                }
            }
        }
        if (!found) {
            Map<String, String> conditions = new LinkedHashMap<>();
            for (String condition : ROW_CONDITIONS.values()) {
                conditions.put(condition, "");
            }
            byReason.put("ASIN_NOT_FOUND", conditions);
        }
        JsonObject reasonCode = new JsonObject();
        for (Map.Entry<String, Map<String, String>> reason : byReason.entrySet()) {
            JsonArray conditions = new JsonArray();
            for (Map.Entry<String, String> condition : reason.getValue().entrySet()) {
                JsonObject restricted = new JsonObject();
                restricted.addProperty("condition", condition.getKey());
                restricted.addProperty("url", condition.getValue());
                conditions.add(restricted);
            }
            reasonCode.add(reason.getKey(), conditions);
        }
        JsonObject restrictions = new JsonObject();
        restrictions.add("reasonCode", reasonCode);
        JsonObject data = new JsonObject();
        data.add("restrictions", restrictions);
        return ReplacementServer.success(data);
    }

    /**
     * For each known code of codeList[], the price to list at in each condition: by merchant
     * (default) the lowest offer of that condition, by FBA the lowest FBA offer of it (price +
     * shipping; 0 when there is none).
     */
    static Object rivalPrices(ReplacementServer server, ReplacementServer.Request request) {
        List<String> codes = request.params.get("codeList[]");
        if (codes == null || codes.isEmpty()) {
            return ReplacementServer.failure("invalid param");
        }
        JsonObject table = new JsonObject();
        for (String code : codes) {
            JsonObject product = InventoryRoutes.product(server, code);
            if (product != null) {
                JsonObject modes = new JsonObject();
                modes.add("default", prices(product, false));
                modes.add("fba", prices(product, true));
                JsonObject entry = new JsonObject();
                entry.add("priceListForDefault", modes);
                table.add(code, entry);
            }
        }
        JsonObject data = new JsonObject();
        data.add("data", table);
        return ReplacementServer.success(data);
    }

    private static JsonObject prices(JsonObject product, boolean fbaOnly) {
        JsonObject prices = new JsonObject();
        for (Map.Entry<String, String> condition : OFFER_CONDITIONS.entrySet()) {
            Long lowest = lowestOffer(product, condition.getValue(), fbaOnly);
            prices.addProperty(condition.getKey(), lowest == null ? 0 : lowest);
        }
        return prices;
    }

    /**
     * Stores a purchase (a reservation, dated now) for each product sent: products[i][code|title|
     * toFba] as form fields, or products, a JSON list of the app's exhibit items (code, title, fba,
     * sku, condition, price, cost, number). A title left out is the catalogue's.
     */
    static Object reserve(ReplacementServer server, ReplacementServer.Request request) {
        List<JsonObject> items = sentItems(request);
        if (items == null || items.isEmpty()) {
            return ReplacementServer.failure("invalid param products");
        }
        for (JsonObject item : items) {
            if (field(item, "code").isEmpty()) {
                return ReplacementServer.failure("invalid param code");
            }
        }
        long id = InventoryRoutes.lastId(server.list("purchases"));
        long now = System.currentTimeMillis() / 1000;
        for (JsonObject item : items) {
            String code = field(item, "code");
            JsonObject product = InventoryRoutes.product(server, code);
            JsonObject purchase = new JsonObject();
            purchase.addProperty("id", ++id);
            purchase.addProperty("userId", request.userId());
            purchase.addProperty("code", code);
            purchase.addProperty("title", !field(item, "title").isEmpty() || product == null ? field(item, "title")
                    : InventoryRoutes.text(product, "title"));
            purchase.addProperty("toFba", item.has("toFba") ? flag(item, "toFba") : flag(item, "fba"));
            purchase.addProperty("submitReservedAt", now);
            for (String key : Arrays.asList("sku", "condition", "price", "cost", "number")) {
                if (!field(item, key).isEmpty()) {
                    purchase.addProperty(key, field(item, key));
                }
            }
            purchase.addProperty("status", "reserve");
            purchase.addProperty("created", InventoryRoutes.STAMP.format(Instant.ofEpochSecond(now).atZone(InventoryRoutes.TOKYO)));
            server.list("purchases").add(purchase);
        }
        return ReplacementServer.success(new JsonObject());
    }

    /** The items sent as the products JSON, else as products[i][field] form fields; null when the JSON does not parse. */
    private static List<JsonObject> sentItems(ReplacementServer.Request request) {
        if (request.param("products") != null) {
            return jsonItems(request.param("products"));
        }
        Map<Integer, JsonObject> byIndex = new TreeMap<>();
        for (Map.Entry<String, List<String>> param : request.params.entrySet()) {
            Matcher matcher = FORM_ITEM.matcher(param.getKey());
            if (matcher.matches()) {
                byIndex.computeIfAbsent(Integer.valueOf(matcher.group(1)), k -> new JsonObject())
                        .addProperty(matcher.group(2), param.getValue().get(0));
            }
        }
        return new ArrayList<>(byIndex.values());
    }

    /** The objects of a JSON list (or one object); null when it is neither. */
    private static List<JsonObject> jsonItems(String json) {
        try {
            JsonElement parsed = JsonParser.parseString(json);
            JsonArray elements = parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
            if (!parsed.isJsonArray()) {
                elements.add(parsed);
            }
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement element : elements) {
                if (!element.isJsonObject()) {
                    return null;
                }
                items.add(element.getAsJsonObject());
            }
            return items;
        } catch (RuntimeException notJson) {
            return null;
        }
    }

    /**
     * Lists the items of jsonParam (the app's exhibit items) as the user's new inventory rows, with
     * their notice rules (the item's rules {rule_index: {type, condition, operator, value,
     * status}}; deleted ones left out), and records each as an "exhibit" purchase of the row's
     * fields. An item's blank sku becomes code-id. Nothing is stored when any item is refused: an
     * unknown code, price empty or not above 0, a number below 1, a cost, stopper or point below 0,
     * an unknown condition, a SKU the user has, or a bad rule; the errors name each.
     */
    static Object exhibit(ReplacementServer server, ReplacementServer.Request request) {
        List<JsonObject> items = request.param("jsonParam") == null ? null : jsonItems(request.param("jsonParam"));
        if (items == null || items.isEmpty()) {
            return ReplacementServer.failure("invalid param jsonParam");
        }
        int userId = request.userId();
        Set<String> skus = new HashSet<>();
        for (JsonObject row : InventoryRoutes.rows(server, userId)) {
            skus.add(InventoryRoutes.text(row, "sku"));
        }
        long rowId = InventoryRoutes.lastId(server.list("inventory"));
        long ruleId = InventoryRoutes.lastId(server.list("productRules"));
        String now = LocalDateTime.now(InventoryRoutes.TOKYO).format(InventoryRoutes.STAMP);
        List<String> errors = new ArrayList<>();
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> rules = new ArrayList<>();
        for (JsonObject item : items) {
            String code = field(item, "code");
            JsonObject product = InventoryRoutes.product(server, code);
            if (product == null) {
                errors.add("product not found: " + code);
                continue;
            }
            Map<String, Long> numbers = new LinkedHashMap<>();
            for (String key : Arrays.asList("price", "number", "cost", "limitedstatic", "maxlimitedstatic", "point")) {
                String sent = field(item, key);
                Long value = InventoryRoutes.amount(key.equals("price") ? sent : InventoryRoutes.orZero(sent));
                long least = key.equals("price") || key.equals("number") ? 1 : 0;
                if (value == null || value < least) {
                    errors.add("invalid param " + key + ": " + code);
                }
                numbers.put(key, value);
            }
            String condition = ROW_CONDITIONS.containsValue(field(item, "condition")) ? field(item, "condition")
                    : ROW_CONDITIONS.get(field(item, "condition"));
            if (condition == null) {
                errors.add("invalid param condition: " + code);
            }
            long id = ++rowId;
            String sku = field(item, "sku").isEmpty() ? code + "-" + id : field(item, "sku");
            if (!skus.add(sku)) {
                errors.add("sku already exists: " + sku);
            }
            JsonObject sentRules = item.has("rules") && item.get("rules").isJsonObject() ? item.getAsJsonObject("rules") : new JsonObject();
            for (Map.Entry<String, JsonElement> sentRule : sentRules.entrySet()) {
                if (!sentRule.getValue().isJsonObject() || field(sentRule.getValue().getAsJsonObject(), "status").equals("delete")) {
                    continue;
                }
                JsonObject fields = sentRule.getValue().getAsJsonObject();
                if (field(fields, "type").isEmpty() || !InventoryRoutes.NOTICE_CONDITIONS.contains(field(fields, "condition"))) {
                    errors.add("invalid param rules: " + code);
                    continue;
                }
                JsonObject rule = new JsonObject();
                rule.addProperty("id", ++ruleId);
                rule.addProperty("userId", userId);
                rule.addProperty("sku", sku);
                rule.addProperty("code", code);
                rule.addProperty("rule_index", sentRule.getKey());
                for (String key : Arrays.asList("type", "condition", "operator", "value", "status")) {
                    rule.addProperty(key, field(fields, key));
                }
                rules.add(rule);
            }
            if (!errors.isEmpty()) {
                continue;
            }
            String mode = field(item, "easytracemode");
            long price = numbers.get("price");
            JsonObject row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("sku", sku);
            row.addProperty("price", price);
            row.addProperty("cost", numbers.get("cost"));
            row.addProperty("number", numbers.get("number"));
            row.addProperty("pricetrace", !mode.isEmpty() && !mode.equals("noTrace"));
            row.addProperty("id", id);
            row.addProperty("code", code);
            row.addProperty("title", field(item, "title").isEmpty() ? InventoryRoutes.text(product, "title") : field(item, "title"));
            row.addProperty("type", InventoryRoutes.text(product, "type"));
            row.addProperty("fba", InventoryRoutes.isOn(item, "fba") ? 1 : 0);
            row.addProperty("fnsku", "");
            row.addProperty("condition", Integer.valueOf(condition));
            row.addProperty("shipping-price", 0);
            row.addProperty("point_percentage", new BigDecimal(BigDecimal.valueOf(numbers.get("point") * 100)
                    .divide(BigDecimal.valueOf(price), 2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()));
            row.addProperty("limitedstatic", numbers.get("limitedstatic"));
            row.addProperty("maxlimitedstatic", numbers.get("maxlimitedstatic"));
            row.addProperty("easytracemode", mode);
            row.addProperty("stopsalesflag", 0);
            row.addProperty("memo", field(item, "memo"));
            row.addProperty("conditionnote", field(item, "conditionnote"));
            row.addProperty("putDate", now);
            row.addProperty("addNumber", 0);
            row.addProperty("leadtime", field(item, "leadtime"));
            row.addProperty("shippingTemplate", field(item, "merchant_shipping_group_name"));
            JsonArray images = new JsonArray();
            for (String key : Arrays.asList("main-offer-image", "offer-image1", "offer-image2", "offer-image3", "offer-image4", "offer-image5")) {
                if (!field(item, key).isEmpty()) {
                    images.add(field(item, key));
                }
            }
            row.add("images", images);
            rows.add(row);
        }
        if (!errors.isEmpty()) {
            return ReplacementServer.envelope("ERROR", null, errors);
        }
        for (JsonObject rule : rules) {
            server.list("productRules").add(rule);
        }
        long purchaseId = InventoryRoutes.lastId(server.list("purchases"));
        for (JsonObject row : rows) {
            server.list("inventory").add(row);
            InventoryRoutes.logNewlyFiring(server, row, new HashSet<>());
            JsonObject purchase = new JsonObject();
            purchase.addProperty("id", ++purchaseId);
            purchase.addProperty("userId", userId);
            purchase.addProperty("code", InventoryRoutes.text(row, "code"));
            purchase.addProperty("title", InventoryRoutes.text(row, "title"));
            purchase.addProperty("toFba", InventoryRoutes.num(row, "fba"));
            purchase.addProperty("submitReservedAt", System.currentTimeMillis() / 1000);
            for (String key : Arrays.asList("sku", "condition", "price", "cost", "number")) {
                purchase.add(key, row.get(key));
            }
            purchase.addProperty("status", "exhibit");
            purchase.addProperty("created", now);
            server.list("purchases").add(purchase);
        }
        return ReplacementServer.success(new JsonObject());
    }

    /**
     * The user's rows that pass InventoryRoutes' params[...] filters and hold
     * params[fullTextSearchWord]: with mode[] SEARCH_FROM_BARCODE as their code, JAN, FNSKU or
     * SKU, otherwise within those or the title; and hold params[searchWord] (the shipment search's
     * typed word) within those or the title, whatever the mode; page (from 1) of limit rows keyed
     * by position, each with its width (i_itemwidth, cm; "0" without a size: ShipmentRoutes.width).
     * params[n_transactionStatusNumber], params[shipment] and params[fbaShipment] narrow nothing
     * the data holds.
     */
    static Object inventorySearch(ReplacementServer server, ReplacementServer.Request request) {
        Integer page = InventoryRoutes.integer(request.param("page"));
        Integer limit = InventoryRoutes.integer(request.param("limit"));
        if (page == null || limit == null || page < 1 || limit < 1) {
            return InventoryRoutes.listAnswer("invalid param", new JsonObject(), false);
        }
        List<String> modes = request.params.getOrDefault("mode[]", new ArrayList<>());
        String word = trimmed(request.param("params[fullTextSearchWord]")).toLowerCase();
        String typed = trimmed(request.param("params[searchWord]")).toLowerCase();
        Map<String, List<String>> filterParams = new LinkedHashMap<>(request.params);
        filterParams.remove("params[searchWord]");
        ReplacementServer.Request filters = new ReplacementServer.Request(request.method, request.path, filterParams, request.files, request.user);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : InventoryRoutes.rows(server, request.userId())) {
            JsonObject product = InventoryRoutes.product(server, InventoryRoutes.text(row, "code"));
            List<String> codes = Arrays.asList(InventoryRoutes.text(row, "code"), product == null ? "" : InventoryRoutes.text(product, "ean"),
                    InventoryRoutes.text(row, "fnsku"), InventoryRoutes.text(row, "sku"));
            String searched = (String.join("\n", codes) + "\n" + InventoryRoutes.text(row, "title")).toLowerCase();
            boolean holds = word.isEmpty() || (modes.contains("SEARCH_FROM_BARCODE")
                    ? codes.stream().anyMatch(code -> code.equalsIgnoreCase(word))
                    : searched.contains(word));
            JsonObject shown = InventoryRoutes.shown(server, row);
            if (holds && (typed.isEmpty() || searched.contains(typed)) && InventoryRoutes.matches(filters, row, shown)) {
                shown.addProperty("i_itemwidth", ShipmentRoutes.width(server, row));
                found.add(shown);
            }
        }
        JsonObject productsRow = new JsonObject();
        int from = (page - 1) * limit;
        for (int i = from; i < Math.min(found.size(), from + limit); i++) {
            productsRow.add(String.valueOf(i), found.get(i));
        }
        return InventoryRoutes.listAnswer("success", productsRow, from + limit < found.size());
    }

    /**
     * Keeps the image sent (the multipart form's file part, "uploadFile") for the user and answers
     * its URL and its thumbnail's on this server; refused when there is none or it passes
     * MAX_IMAGE_BYTES (is_too_big).
     */
    static Object uploadImage(ReplacementServer server, ReplacementServer.Request request) {
        byte[] bytes = request.files.isEmpty() ? null : request.files.values().iterator().next();
        if (bytes == null || bytes.length == 0 || bytes.length > MAX_IMAGE_BYTES) {
            JsonObject answer = ReplacementServer.failure(bytes == null || bytes.length == 0 ? "no image" : "image too big");
            answer.getAsJsonObject("meta").addProperty("is_too_big", bytes != null && bytes.length > MAX_IMAGE_BYTES);
            return answer;
        }
        long id = InventoryRoutes.lastId(server.list("skuImages")) + 1;
        JsonObject image = new JsonObject();
        image.addProperty("id", id);
        image.addProperty("userId", request.userId());
        image.addProperty("isBookCategory", "true".equals(request.param("isBookCategory")));
        image.addProperty("bytes", Base64.getEncoder().encodeToString(bytes));
        server.list("skuImages").add(image);
        JsonObject res = new JsonObject();
        res.addProperty("url", server.baseUrl() + "/img/uploads/" + id + ".jpg");
        res.addProperty("url_thumb", server.baseUrl() + "/img/uploads/" + id + "_thumb.jpg");
        JsonObject data = new JsonObject();
        data.add("res", res);
        JsonObject answer = ReplacementServer.success(data);
        answer.getAsJsonObject("meta").addProperty("is_too_big", false);
        return answer;
    }

    /** /img/uploads/<id>.jpg and <id>_thumb.jpg: the bytes uploaded (the thumbnail is the image itself). */
    static Object uploadedImage(ReplacementServer server, ReplacementServer.Request request) {
        String name = request.path.substring("/img/uploads/".length()).replaceFirst("(_thumb)?\\.jpg$", "");
        for (JsonElement element : server.list("skuImages")) {
            if (InventoryRoutes.text(element.getAsJsonObject(), "id").equals(name)) {
                return Base64.getDecoder().decode(InventoryRoutes.text(element.getAsJsonObject(), "bytes"));
            }
        }
        return ReplacementServer.failure("no image");
    }

    /** /img/items/<code>.png (16 px) and <code>-large.png (64 px): the product's picture in its colour. */
    static Object productImage(ReplacementServer server, ReplacementServer.Request request) {
        String name = request.path.substring("/img/items/".length());
        boolean large = name.endsWith("-large.png");
        JsonObject product = InventoryRoutes.product(server, name.replaceFirst("(-large)?\\.png$", ""));
        String colour = product == null ? "" : InventoryRoutes.text(product, "image");
        if (!colour.matches("#[0-9a-fA-F]{6}")) {
            return ReplacementServer.failure("no image");
        }
        return InventoryRoutes.png(large ? 64 : 16, Integer.parseInt(colour.substring(1), 16));
    }

    /**
     * The user's condition notes by FBA and by merchant, for every type and condition: the note
     * stored for that type and condition, else for the "default" type and that condition, else "".
     */
    static Object defaultConditionNote(ReplacementServer server, ReplacementServer.Request request) {
        JsonElement stored = setting(server, request.userId(), "default_condition_note");
        JsonObject notes = new JsonObject();
        for (String mode : Arrays.asList("fba", "default")) {
            JsonObject byType = stored != null && stored.isJsonObject() && stored.getAsJsonObject().has(mode)
                    ? stored.getAsJsonObject().getAsJsonObject(mode) : new JsonObject();
            JsonObject types = new JsonObject();
            for (String type : NOTE_TYPES) {
                JsonObject conditions = new JsonObject();
                for (String condition : ROW_CONDITIONS.keySet()) {
                    String note = note(byType, type, condition);
                    conditions.addProperty(condition, note != null ? note : note(byType, "default", condition) != null
                            ? note(byType, "default", condition) : "");
                }
                types.add(type, conditions);
            }
            notes.add(mode, types);
        }
        JsonObject data = new JsonObject();
        data.add("defaultConditionNote", notes);
        return ReplacementServer.success(data);
    }

    private static String note(JsonObject byType, String type, String condition) {
        JsonObject conditions = byType.has(type) ? byType.getAsJsonObject(type) : null;
        return conditions != null && conditions.has(condition) ? conditions.get(condition).getAsString() : null;
    }

    /** NO_TEMPLATE, then the user's shipping template names, and whether the user moved to the new shipping settings. */
    static Object shippingTemplates(ReplacementServer server, ReplacementServer.Request request) {
        JsonElement names = setting(server, request.userId(), "shipping_template_name_list");
        JsonElement migrated = setting(server, request.userId(), "is_migrated_user_to_new_shipping");
        JsonArray list = new JsonArray();
        list.add(NO_TEMPLATE);
        for (JsonElement name : names != null && names.isJsonArray() ? names.getAsJsonArray() : new JsonArray()) {
            list.add(name);
        }
        JsonObject data = new JsonObject();
        data.addProperty("isMigratedUserToNewShipping", migrated != null && migrated.getAsBoolean());
        data.add("shippingTemplateList", list);
        return ReplacementServer.success(data);
    }

    /** The value of the user's account setting key; null when there is none. */
    private static JsonElement setting(ReplacementServer server, int userId, String key) {
        for (JsonElement element : server.list("accountSettings")) {
            JsonObject setting = element.getAsJsonObject();
            if (setting.get("userId").getAsInt() == userId && InventoryRoutes.text(setting, "key").equals(key)) {
                return setting.get("value");
            }
        }
        return null;
    }

    private static List<JsonObject> catalogue(ReplacementServer server) {
        List<JsonObject> products = new ArrayList<>();
        for (JsonElement element : server.list("products")) {
            products.add(element.getAsJsonObject());
        }
        return products;
    }

    /** A sent field as text: "" when missing, null or not a plain value. */
    private static String field(JsonObject item, String key) {
        return item.has(key) && item.get(key).isJsonPrimitive() ? InventoryRoutes.text(item, key).trim() : "";
    }

    /** 1 for true, a non-zero number or "1" (InventoryRoutes.isOn), else 0. */
    private static int flag(JsonObject item, String key) {
        return item.has(key) && item.get(key).isJsonPrimitive() && InventoryRoutes.isOn(item, key) ? 1 : 0;
    }

    private static String amount(Long yen) {
        return yen == null ? "" : String.valueOf(yen);
    }

    private static String trimmed(String text) {
        return text == null ? "" : text.trim();
    }
}
