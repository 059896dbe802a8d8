// Stand-in for the app's server (https://service.example): see ReplacementServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The FBA shipment plan's endpoints (part of the stand-in in ReplacementServer): the user's saved
 * plan rows (read, saved, the checked ones removed), item sizes and the small-and-light program,
 * the default ship-from address and account settings, and an inbound plan made of the checked rows,
 * its packing information and placement, and its confirmation into shipments. Every answer is
 * computed from the lists "shipmentPlan", "inventory", "products", "shipFromAddresses",
 * "accountSettings", "fulfilmentCenters", "inboundPlans" and "shipments" of the server's data.
 *
 * A saved plan row is {userId, sku (an inventory row's), quantity, checked 1|0,
 * numberInputedOnApply, expiration "yyyy-MM-dd"|""} (a number absent counts as 0); it shows its
 * inventory row's title, FNSKU, sales flag and picture. An inventory row is InventoryRoutes', with
 * optionally its own itemwidth, itemlength, itemheight (cm) and itemweight (g), taking precedence
 * over its product's, and smallAndLight true once registered in the program. A ship-from address
 * is {userId, ShipFromAddress_CountryCode JP|US, _PostalCode, _StateOrProvinceCode_select_jp,
 * _StateOrProvinceCode_select_us, _StateOrProvinceCode_text, _City, _AddressLine1, _Name,
 * _PhoneNumber}. An account setting is HomeRoutes'. A fulfilment centre is {code, name,
 * countryCode, postalCode, stateOrProvinceCode, city, addressLine1, tiers [small|standard|large]}:
 * an item goes to the first centre that takes its size tier (InventoryRoutes.tier).
 *
 * An inbound plan is {id, userId, inboundPlanId "wf…", packingOptionId "po…", labelPrepType
 * AMAZON_LABEL|SELLER_LABEL, shipFrom (the address sent), created, status CREATED|PLACED|CONFIRMED,
 * groups [{packingGroupId "pg…", centerCode, items (the rows as answered), and once placed boxes
 * [{size, number}] and shipmentId}], errorList, skipList (the rows left out, as answered), and once
 * placed placementOptionId "pl…"}. A shipment (one a centre, made on confirmation) is {id, userId,
 * inboundPlanId, shipmentId "FBA" + digits, centerCode, centerName, toAddress {countryCode,
 * postalCode, stateOrProvinceCode, city, addressLine1}, fromAddress (ShipFromAddress_* as sent),
 * labelPrepType, status "WORKING", created "yyyy-MM-dd HH:mm:ss" (Tokyo), readyToShipDate
 * "yyyy-MM-dd", boxes [{size, number}], items [{sku, fnsku, title, quantity}]}.
 */
final class ShipmentRoutes {
    private static final String PLAN_ROWS = "shipmentPlan";
    private static final String ADDRESSES = "shipFromAddresses";
    private static final String CENTRES = "fulfilmentCenters";
    private static final String PLANS = "inboundPlans";
    private static final String SHIPMENTS = "shipments";
    /** The ship-from address fields (after "ShipFromAddress_"), in the app's order. */
    private static final List<String> ADDRESS_FIELDS = Arrays.asList("CountryCode", "PostalCode",
            "StateOrProvinceCode_select_jp", "StateOrProvinceCode_select_us", "StateOrProvinceCode_text", "City",
            "AddressLine1", "Name", "PhoneNumber");
    /** An item's size: the sides in cm, the weight in g. */
    private static final List<String> SIZE_KEYS = Arrays.asList("itemwidth", "itemlength", "itemheight", "itemweight");
    /** The box sizes the app offers (its TakkyubinSize codes). */
    private static final List<String> BOX_SIZES = Arrays.asList("60", "80", "100", "120", "140", "160", "180", "200");
    /** The transaction status of a row whose listing failed (what the search form's n_transactionStatusNumber names). */
    private static final String TRANSACTION_ERROR = "222";
    /** Shipment ids count on from here: FBA150000001, … */
    private static final long SHIPMENT_BASE = 150000000L;
    private static final Pattern QUANTITY_FIELD = Pattern.compile("sku_and_quantity_array\\[(.+)]\\[(quantity|number_inputed_on_apply|checked|expiration)]");
    private static final Pattern CHECK_FIELD = Pattern.compile("sku_and_check_array\\[(.+)]\\[(sku|check)]");
    private static final Pattern SHIP_DATE_FIELD = Pattern.compile("ready_to_ship_list\\[(.+)]");
    private static final Pattern JP_POSTAL_CODE = Pattern.compile("\\d{3}-?\\d{4}");
    private static final Pattern SHIPMENT_ID = Pattern.compile("FBA(\\d+)");

    private ShipmentRoutes() {
    }

    static void register(ReplacementServer server) {
        server.route("shipmentService/reg_getSaveDataForMakeShipmentPlanOneStopActionForApp", ShipmentRoutes::planRows);
        server.route("shipmentService/reg_saveDataForMakeShipmentPlanOneStopActionComplementProductData", ShipmentRoutes::savePlanRows);
        server.route("shipmentService/reg_removeCheckedSkuFromSavesDataForOneStopAction", ShipmentRoutes::removeChecked);
        server.route("shipmentService/reg_registerSmallAndLight", ShipmentRoutes::registerSmallAndLight);
        server.route("inventoryService/reg_sizeInput", ShipmentRoutes::sizeInput);
        server.route("shipmentService/reg_getDefaultShipAddressData", ShipmentRoutes::shipAddress);
        server.route("shipmentService/reg_setDefaultShipAddressData", ShipmentRoutes::setShipAddress);
        server.route("userService/reg_setAccountSetting", ShipmentRoutes::setAccountSetting);
        server.route("shipmentService/reg_createInboundShipmentPlanV1ForMobile", ShipmentRoutes::createPlan);
        server.route("shipmentService/reg_setPackingInformationAndGenerateAndListPlacementOptionForMobile", ShipmentRoutes::setPacking);
        server.route("shipmentService/reg_confirmPlacementOptionAndGenerateAndListTransportationOptionsForMobile", ShipmentRoutes::confirmPlacement);
    }

    /** The user's saved plan rows, in their order, as the app reads them (ShipmentPlanItem). */
    static Object planRows(ReplacementServer server, ReplacementServer.Request request) {
        JsonArray rows = new JsonArray();
        for (JsonObject saved : saved(server, request.userId())) {
            JsonObject row = InventoryRoutes.row(server, request.userId(), InventoryRoutes.text(saved, "sku"), null);
            rows.add(item(server, saved, row, problem(server, row, saved, false)));
        }
        JsonObject data = new JsonObject();
        data.add("productList", rows);
        JsonObject answer = ReplacementServer.success(data);
        answer.addProperty("status", "success");
        answer.addProperty("hasMore", 0);
        return answer;
    }

    /**
     * Saves sku_and_quantity_array[sku][quantity|number_inputed_on_apply|checked|expiration] on the
     * user's plan rows (a new row for a SKU of the user's inventory not yet saved): add_quantity "1"
     * adds the quantity to the saved one, anything else sets it; the other fields are set when sent.
     * Unless keep_position is "1" the rows sent move to the top, in the order sent. Nothing is saved
     * when a field does not parse or a SKU is not in the inventory.
     */
    static Object savePlanRows(ReplacementServer server, ReplacementServer.Request request) {
        int userId = request.userId();
        boolean adding = "1".equals(request.param("add_quantity"));
        boolean keepPosition = "1".equals(request.param("keep_position"));
        Map<String, Map<String, String>> sent = fields(request, QUANTITY_FIELD);
        List<String> errors = new ArrayList<>();
        for (Map.Entry<String, Map<String, String>> entry : sent.entrySet()) {
            Map<String, String> fields = entry.getValue();
            BigDecimal quantity = decimal(fields.get("quantity"));
            if (InventoryRoutes.row(server, userId, entry.getKey(), null) == null) {
                errors.add("sku not found: " + entry.getKey());
            } else if (fields.containsKey("quantity") && (quantity == null || quantity.signum() < 0)) {
                errors.add("invalid param quantity: " + entry.getKey());
            } else if (fields.containsKey("checked") && !isFlag(fields.get("checked"))) {
                errors.add("invalid param checked: " + entry.getKey());
            } else if (fields.containsKey("number_inputed_on_apply") && InventoryRoutes.integer(fields.get("number_inputed_on_apply")) == null) {
                errors.add("invalid param number_inputed_on_apply: " + entry.getKey());
            } else if (fields.containsKey("expiration") && !fields.get("expiration").isEmpty() && date(fields.get("expiration")) == null) {
                errors.add("invalid param expiration: " + entry.getKey());
            }
        }
        if (!errors.isEmpty()) {
            return ReplacementServer.envelope("ERROR", null, errors);
        }
        List<JsonElement> all = server.list(PLAN_ROWS).asList();
        List<JsonObject> moved = new ArrayList<>();
        for (Map.Entry<String, Map<String, String>> entry : sent.entrySet()) {
            Map<String, String> fields = entry.getValue();
            JsonObject saved = savedRow(server, userId, entry.getKey());
            if (saved == null) {
                saved = new JsonObject();
                saved.addProperty("userId", userId);
                saved.addProperty("sku", entry.getKey());
                all.add(saved);
            }
            if (fields.containsKey("quantity")) {
                BigDecimal quantity = decimal(fields.get("quantity"));
                saved.addProperty("quantity", plain(adding ? quantity(saved).add(quantity) : quantity));
            }
            if (fields.containsKey("checked")) {
                saved.addProperty("checked", fields.get("checked").trim().equals("0") ? 0 : 1);
            }
            if (fields.containsKey("number_inputed_on_apply")) {
                saved.addProperty("numberInputedOnApply", InventoryRoutes.integer(fields.get("number_inputed_on_apply")));
            }
            if (fields.containsKey("expiration")) {
                saved.addProperty("expiration", fields.get("expiration").trim());
            }
            moved.add(saved);
        }
        if (!keepPosition) {
            all.removeAll(moved);
            all.addAll(0, moved);
        }
        return ReplacementServer.success(new JsonObject());
    }

    /**
     * Takes the check state sent for each SKU (sku_and_check_array[sku][check], 1|0) onto the
     * user's saved rows, then removes the user's rows that are checked.
     */
    static Object removeChecked(ReplacementServer server, ReplacementServer.Request request) {
        Map<String, Map<String, String>> sent = fields(request, CHECK_FIELD);
        for (Map<String, String> fields : sent.values()) {
            if (!isFlag(fields.get("check"))) {
                return ReplacementServer.failure("invalid param");
            }
        }
        if (sent.isEmpty()) {
            return ReplacementServer.failure("invalid param");
        }
        for (Map.Entry<String, Map<String, String>> entry : sent.entrySet()) {
            JsonObject saved = savedRow(server, request.userId(), entry.getKey());
            if (saved != null) {
                saved.addProperty("checked", entry.getValue().get("check").trim().equals("0") ? 0 : 1);
            }
        }
        server.list(PLAN_ROWS).asList().removeIf(element -> element.getAsJsonObject().get("userId").getAsInt() == request.userId()
                && InventoryRoutes.num(element.getAsJsonObject(), "checked") > 0);
        return ReplacementServer.success(new JsonObject());
    }

    /** Registers the user's rows skus[] in the small-and-light program; none is when one of them does not qualify. */
    static Object registerSmallAndLight(ReplacementServer server, ReplacementServer.Request request) {
        List<String> skus = request.params.getOrDefault("skus[]", new ArrayList<>());
        if (skus.isEmpty()) {
            return ReplacementServer.failure("invalid param");
        }
        List<String> errors = new ArrayList<>();
        List<JsonObject> rows = new ArrayList<>();
        for (String sku : skus) {
            JsonObject row = InventoryRoutes.row(server, request.userId(), sku, null);
            if (row == null) {
                errors.add("sku not found: " + sku);
            } else if (!qualifiesAsSmallAndLight(server, row)) {
                errors.add(sku + ": 小型軽量商品プログラムの対象外です");
            } else {
                rows.add(row);
            }
        }
        if (!errors.isEmpty()) {
            return ReplacementServer.envelope("ERROR", null, errors);
        }
        for (JsonObject row : rows) {
            row.addProperty("smallAndLight", true);
        }
        return ReplacementServer.success(new JsonObject());
    }

    /**
     * Stores the size sent for the user's row sku: itemwidth, itemlength, itemheight (cm) and
     * itemweight (kg, stored as g), each a number of at least 0.1.
     */
    static Object sizeInput(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject row = InventoryRoutes.row(server, request.userId(), request.param("sku"), null);
        if (row == null) {
            return ReplacementServer.failure("sku not found");
        }
        Map<String, BigDecimal> size = new LinkedHashMap<>();
        for (String key : SIZE_KEYS) {
            BigDecimal value = decimal(request.param(key));
            if (value == null || value.compareTo(new BigDecimal("0.1")) < 0) {
                return ReplacementServer.failure("invalid param " + key);
            }
            size.put(key, key.equals("itemweight") ? value.multiply(BigDecimal.valueOf(1000)) : value);
        }
        for (Map.Entry<String, BigDecimal> entry : size.entrySet()) {
            row.addProperty(entry.getKey(), plain(entry.getValue()));
        }
        return ReplacementServer.success(new JsonObject());
    }

    /** The user's ship-from address (every field "", country JP, when none is stored). */
    static Object shipAddress(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject stored = storedAddress(server, request.userId());
        JsonObject address = new JsonObject();
        for (String field : ADDRESS_FIELDS) {
            String key = "ShipFromAddress_" + field;
            address.addProperty(key, stored != null ? InventoryRoutes.text(stored, key) : field.equals("CountryCode") ? "JP" : "");
        }
        JsonObject data = new JsonObject();
        data.add("address", address);
        return ReplacementServer.success(data);
    }

    /** Stores addressParam[ShipFromAddress_…] as the user's ship-from address (see addressError). */
    static Object setShipAddress(ReplacementServer server, ReplacementServer.Request request) {
        Map<String, String> fields = addressFields(request, "addressParam");
        String bad = addressError(fields);
        if (bad != null) {
            return ReplacementServer.failure(bad);
        }
        JsonObject stored = storedAddress(server, request.userId());
        if (stored == null) {
            stored = new JsonObject();
            stored.addProperty("userId", request.userId());
            server.list(ADDRESSES).add(stored);
        }
        for (Map.Entry<String, String> field : fields.entrySet()) {
            stored.addProperty(field.getKey(), field.getValue());
        }
        return ReplacementServer.success(new JsonObject());
    }

    /** Stores the whole number value as the user's account setting key (not over a setting that holds more than one value). */
    static Object setAccountSetting(ReplacementServer server, ReplacementServer.Request request) {
        String key = request.param("key");
        Integer value = InventoryRoutes.integer(request.param("value"));
        JsonObject stored = null;
        for (JsonElement element : server.list("accountSettings")) {
            JsonObject setting = element.getAsJsonObject();
            if (setting.get("userId").getAsInt() == request.userId() && InventoryRoutes.text(setting, "key").equals(key)) {
                stored = setting;
            }
        }
        if (key == null || key.trim().isEmpty() || value == null || (stored != null && !stored.get("value").isJsonPrimitive())) {
            return ReplacementServer.failure("invalid param");
        }
        if (stored == null) {
            stored = new JsonObject();
            stored.addProperty("userId", request.userId());
            stored.addProperty("key", key);
            server.list("accountSettings").add(stored);
        }
        stored.addProperty("value", value);
        return ReplacementServer.success(new JsonObject());
    }

    /**
     * Makes an inbound plan, shipped from address[ShipFromAddress_…] with Amazon's labelling
     * (use_fba_label_service 1) or the seller's (0), of the user's saved rows: the checked ones that
     * can ship, grouped by the fulfilment centre their size goes to (successList, one packing group
     * each: packingIds); the checked ones that cannot (errorList, with error_reason and
     * error_reasonJp); the unchecked ones (skipList). Refused when no row can ship.
     */
    static Object createPlan(ReplacementServer server, ReplacementServer.Request request) {
        int userId = request.userId();
        Map<String, String> address = addressFields(request, "address");
        String bad = addressError(address);
        Integer labelling = InventoryRoutes.integer(request.param("use_fba_label_service"));
        if (bad == null && (labelling == null || labelling < 0 || labelling > 1)) {
            bad = "invalid param use_fba_label_service";
        }
        if (bad != null) {
            return ReplacementServer.failure(bad);
        }
        JsonArray errorList = new JsonArray();
        JsonArray skipList = new JsonArray();
        Map<String, JsonArray> byCentre = new LinkedHashMap<>();
        for (JsonObject centre : centres(server)) {
            byCentre.put(InventoryRoutes.text(centre, "code"), new JsonArray());
        }
        for (JsonObject saved : saved(server, userId)) {
            JsonObject row = InventoryRoutes.row(server, userId, InventoryRoutes.text(saved, "sku"), null);
            String[] problem = problem(server, row, saved, true);
            if (InventoryRoutes.num(saved, "checked") <= 0) {
                skipList.add(item(server, saved, row, null));
            } else if (problem != null) {
                errorList.add(item(server, saved, row, problem));
            } else {
                String code = InventoryRoutes.text(centreFor(server, InventoryRoutes.tier(size(server, row))), "code");
                byCentre.get(code).add(item(server, saved, row, null));
            }
        }
        byCentre.values().removeIf(items -> items.size() == 0);
        if (byCentre.isEmpty()) {
            return ReplacementServer.failure(errorList.size() > 0 ? "出荷できる商品がありません: "
                    + errorList.get(0).getAsJsonObject().get("error_reasonJp").getAsString() : "出荷できる商品がありません");
        }
        long id = InventoryRoutes.lastId(server.list(PLANS)) + 1;
        String number = String.format("%08d", id);
        JsonObject plan = new JsonObject();
        plan.addProperty("id", id);
        plan.addProperty("userId", userId);
        plan.addProperty("inboundPlanId", "wf" + number);
        plan.addProperty("packingOptionId", "po" + number);
        plan.addProperty("labelPrepType", labelling == 1 ? "AMAZON_LABEL" : "SELLER_LABEL");
        JsonObject shipFrom = new JsonObject();
        address.forEach(shipFrom::addProperty);
        plan.add("shipFrom", shipFrom);
        plan.addProperty("created", LocalDateTime.now(InventoryRoutes.TOKYO).format(InventoryRoutes.STAMP));
        plan.addProperty("status", "CREATED");
        JsonArray groups = new JsonArray();
        for (Map.Entry<String, JsonArray> entry : byCentre.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("packingGroupId", "pg" + number + "-" + (groups.size() + 1));
            group.addProperty("centerCode", entry.getKey());
            group.add("items", entry.getValue());
            groups.add(group);
        }
        plan.add("groups", groups);
        plan.add("errorList", errorList);
        plan.add("skipList", skipList);
        server.list(PLANS).add(plan);
        return ReplacementServer.success(planAnswer(server, plan, false));
    }

    /**
     * Takes the boxes of each packing group of the user's plan inbound_plan_id (packing option
     * packing_option_id): packing_group_id_array[] must name each group once, and
     * box_dimension_and_number_array_list ({group id: [{size, number}]}) give each at least one box
     * of a size the app offers. Places each group at its fulfilment centre under a shipment id and
     * answers the rows by centre (successList, addressList) with the placement option's id.
     */
    static Object setPacking(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject plan = plan(server, request.userId(), request.param("inbound_plan_id"));
        if (plan == null || InventoryRoutes.text(plan, "status").equals("CONFIRMED")) {
            return ReplacementServer.failure("inbound plan not found");
        }
        if (!InventoryRoutes.text(plan, "packingOptionId").equals(request.param("packing_option_id"))) {
            return ReplacementServer.failure("packing option not found");
        }
        List<String> sentIds = request.params.getOrDefault("packing_group_id_array[]", new ArrayList<>());
        Set<String> planIds = new HashSet<>();
        for (JsonElement group : plan.getAsJsonArray("groups")) {
            planIds.add(InventoryRoutes.text(group.getAsJsonObject(), "packingGroupId"));
        }
        if (sentIds.size() != planIds.size() || !planIds.equals(new HashSet<>(sentIds))) {
            return ReplacementServer.failure("packing groups do not match the plan");
        }
        JsonObject boxes;
        try {
            JsonElement parsed = JsonParser.parseString(String.valueOf(request.param("box_dimension_and_number_array_list")));
            boxes = parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            boxes = null;
        }
        if (boxes == null || !planIds.containsAll(boxes.keySet())) {
            return ReplacementServer.failure("invalid param box_dimension_and_number_array_list");
        }
        Map<String, JsonArray> groupBoxes = new LinkedHashMap<>();
        for (String id : planIds) {
            JsonArray checked = boxes(boxes.get(id));
            if (checked == null) {
                return ReplacementServer.failure("invalid param box_dimension_and_number_array_list: " + id);
            }
            groupBoxes.put(id, checked);
        }
        for (JsonElement element : plan.getAsJsonArray("groups")) {
            if (centre(server, InventoryRoutes.text(element.getAsJsonObject(), "centerCode")) == null) {
                return ReplacementServer.failure("fulfilment center not found");
            }
        }
        for (JsonElement element : plan.getAsJsonArray("groups")) {
            JsonObject group = element.getAsJsonObject();
            group.add("boxes", groupBoxes.get(InventoryRoutes.text(group, "packingGroupId")));
            if (!group.has("shipmentId")) {
                group.addProperty("shipmentId", "FBA" + (lastShipmentNumber(server) + 1));
            }
        }
        plan.addProperty("placementOptionId", "pl" + String.format("%08d", InventoryRoutes.num(plan, "id")));
        plan.addProperty("status", "PLACED");
        return ReplacementServer.success(planAnswer(server, plan, true));
    }

    /**
     * Confirms the placement placement_option_id of the user's plan inbound_plan_id, each packing
     * group ready to ship on ready_to_ship_list[group id] (yyyy-MM-dd, not before today in Tokyo):
     * makes a shipment for each centre and takes the rows shipped out of the saved plan. A plan,
     * placement or group unknown is answered as an internal error (isInternalServerError).
     */
    static Object confirmPlacement(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject plan = plan(server, request.userId(), request.param("inbound_plan_id"));
        if (plan == null || !plan.has("placementOptionId")
                || !InventoryRoutes.text(plan, "placementOptionId").equals(request.param("placement_option_id"))) {
            return internalError("inbound plan or placement option not found");
        }
        if (InventoryRoutes.text(plan, "status").equals("CONFIRMED")) {
            return ReplacementServer.failure("この納品プランは確定済みです");
        }
        Map<String, String> dates = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> param : request.params.entrySet()) {
            Matcher field = SHIP_DATE_FIELD.matcher(param.getKey());
            if (field.matches()) {
                dates.put(field.group(1), param.getValue().get(0));
            }
        }
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonElement element : plan.getAsJsonArray("groups")) {
            groups.put(InventoryRoutes.text(element.getAsJsonObject(), "packingGroupId"), element.getAsJsonObject());
        }
        for (String id : dates.keySet()) {
            if (!groups.containsKey(id)) {
                return internalError("packing group not found: " + id);
            }
        }
        LocalDate today = LocalDate.now(InventoryRoutes.TOKYO);
        for (String id : groups.keySet()) {
            LocalDate date = date(dates.get(id));
            if (date == null) {
                return ReplacementServer.failure("invalid param ready_to_ship_list[" + id + "]");
            }
            if (date.isBefore(today)) {
                return ReplacementServer.failure("発送予定日に過去の日付は指定できません");
            }
        }
        String now = LocalDateTime.now(InventoryRoutes.TOKYO).format(InventoryRoutes.STAMP);
        Set<String> shipped = new HashSet<>();
        long id = InventoryRoutes.lastId(server.list(SHIPMENTS));
        for (JsonObject group : groups.values()) {
            JsonObject centre = centre(server, InventoryRoutes.text(group, "centerCode"));
            JsonObject shipment = new JsonObject();
            shipment.addProperty("id", ++id);
            shipment.addProperty("userId", request.userId());
            shipment.addProperty("inboundPlanId", InventoryRoutes.text(plan, "inboundPlanId"));
            shipment.addProperty("shipmentId", InventoryRoutes.text(group, "shipmentId"));
            shipment.addProperty("centerCode", InventoryRoutes.text(centre, "code"));
            shipment.addProperty("centerName", InventoryRoutes.text(centre, "name"));
            JsonObject toAddress = new JsonObject();
            for (String key : Arrays.asList("countryCode", "postalCode", "stateOrProvinceCode", "city", "addressLine1")) {
                toAddress.addProperty(key, InventoryRoutes.text(centre, key));
            }
            shipment.add("toAddress", toAddress);
            shipment.add("fromAddress", plan.getAsJsonObject("shipFrom").deepCopy());
            shipment.addProperty("labelPrepType", InventoryRoutes.text(plan, "labelPrepType"));
            shipment.addProperty("status", "WORKING");
            shipment.addProperty("created", now);
            shipment.addProperty("readyToShipDate", date(dates.get(InventoryRoutes.text(group, "packingGroupId"))).toString());
            shipment.add("boxes", group.getAsJsonArray("boxes").deepCopy());
            JsonArray items = new JsonArray();
            for (JsonElement element : group.getAsJsonArray("items")) {
                JsonObject planned = element.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("sku", InventoryRoutes.text(planned, "sku"));
                item.addProperty("fnsku", InventoryRoutes.text(planned, "fnsku"));
                item.addProperty("title", InventoryRoutes.text(planned, "title"));
                item.addProperty("quantity", planned.get("quantity").getAsBigDecimal().longValue());
                items.add(item);
                shipped.add(InventoryRoutes.text(planned, "sku"));
            }
            shipment.add("items", items);
            server.list(SHIPMENTS).add(shipment);
        }
        server.list(PLAN_ROWS).asList().removeIf(element -> element.getAsJsonObject().get("userId").getAsInt() == request.userId()
                && shipped.contains(InventoryRoutes.text(element.getAsJsonObject(), "sku")));
        plan.addProperty("status", "CONFIRMED");
        return ReplacementServer.success(new JsonObject());
    }

    /**
     * The plan as the app reads it (ShipmentPreflightTest): the rows by packing group (placed: by
     * centre, with each centre's address under its shipment id, and the placement option's id), the
     * rows left out, and the plan's ids.
     */
    private static JsonObject planAnswer(ReplacementServer server, JsonObject plan, boolean placed) {
        JsonArray successList = new JsonArray();
        JsonArray addressList = new JsonArray();
        JsonArray packingIds = new JsonArray();
        for (JsonElement element : plan.getAsJsonArray("groups")) {
            JsonObject group = element.getAsJsonObject();
            successList.add(group.getAsJsonArray("items").deepCopy());
            packingIds.add(InventoryRoutes.text(group, "packingGroupId"));
            if (placed) {
                JsonObject centre = centre(server, InventoryRoutes.text(group, "centerCode"));
                JsonObject destination = new JsonObject();
                destination.addProperty("ShipmentId", InventoryRoutes.text(group, "shipmentId"));
                destination.addProperty("DestinationFulfillmentCenterId", InventoryRoutes.text(centre, "code"));
                destination.addProperty("toAddress_CountryCode", InventoryRoutes.text(centre, "countryCode"));
                destination.addProperty("toAddress_PostalCode", InventoryRoutes.text(centre, "postalCode"));
                destination.addProperty("toAddress_StateOrProvinceCode", InventoryRoutes.text(centre, "stateOrProvinceCode"));
                destination.addProperty("toAddress_City", InventoryRoutes.text(centre, "city"));
                destination.addProperty("toAddress_AddressLine1", InventoryRoutes.text(centre, "addressLine1"));
                destination.addProperty("toAddress_Name", InventoryRoutes.text(centre, "name"));
                destination.addProperty("LabelPrepType", InventoryRoutes.text(plan, "labelPrepType"));
                addressList.add(destination);
            }
        }
        JsonObject data = new JsonObject();
        data.add("successList", successList);
        data.add("addressList", addressList);
        data.add("remainingSkuList", new JsonArray());
        data.add("errorList", plan.getAsJsonArray("errorList").deepCopy());
        data.add("skipList", plan.getAsJsonArray("skipList").deepCopy());
        data.add("packingIds", packingIds);
        data.addProperty("inbound_plan_id", InventoryRoutes.text(plan, "inboundPlanId"));
        data.addProperty("packing_option_id", InventoryRoutes.text(plan, "packingOptionId"));
        if (placed) {
            data.addProperty("placementOptionId", InventoryRoutes.text(plan, "placementOptionId"));
        }
        return data;
    }

    /** A saved row as the app reads it (ShipmentPlanItem), with its inventory row's fields ("" without one) and the problem, if any. */
    private static JsonObject item(ReplacementServer server, JsonObject saved, JsonObject row, String[] problem) {
        String sku = InventoryRoutes.text(saved, "sku");
        JsonObject item = new JsonObject();
        item.addProperty("sku", sku);
        item.addProperty("title", row == null ? "" : InventoryRoutes.text(row, "title"));
        item.addProperty("width", row == null ? "0" : width(server, row));
        item.addProperty("stopsalesflag", row == null ? "" : InventoryRoutes.text(row, "stopsalesflag"));
        item.addProperty("transactionStatusNumber", row != null && InventoryRoutes.isOn(row, "transactionError") ? TRANSACTION_ERROR : "");
        item.addProperty("numberInputedOnApply", InventoryRoutes.num(saved, "numberInputedOnApply"));
        item.addProperty("quantity", quantity(saved));
        item.addProperty("i_imagemediumurl", row == null ? "" : server.baseUrl() + "/img/"
                + URLEncoder.encode(sku, StandardCharsets.UTF_8).replace("+", "%20") + ".png");
        item.addProperty("checked", InventoryRoutes.num(saved, "checked") > 0 ? 1 : 0);
        if (problem != null) {
            item.addProperty("error_reason", problem[0]);
            item.addProperty("error_reasonJp", problem[1]);
        }
        item.addProperty("fnsku", row == null ? "" : InventoryRoutes.text(row, "fnsku"));
        item.addProperty("po_number", "");
        item.addProperty("expiration", InventoryRoutes.text(saved, "expiration"));
        item.addProperty("isSmallAndLight", row != null && InventoryRoutes.isOn(row, "smallAndLight") ? "1" : "0");
        item.addProperty("isPotentiallySmallAndLight", row != null && qualifiesAsSmallAndLight(server, row) ? "1" : "0");
        return item;
    }

    /**
     * What keeps a saved row from shipping, as {error_reason, error_reasonJp}, or null. A missing
     * size or centre counts only when planning (the list shows a missing size by width "0").
     */
    private static String[] problem(ReplacementServer server, JsonObject row, JsonObject saved, boolean planning) {
        BigDecimal quantity = quantity(saved);
        if (row == null) {
            return new String[]{"NO_STOCK", "在庫が見つかりません"};
        } else if (!InventoryRoutes.isOn(row, "fba")) {
            return new String[]{"NOT_FBA", "FBA出品ではありません"};
        } else if (InventoryRoutes.text(row, "fnsku").isEmpty()) {
            return new String[]{"NO_FNSKU", "FNSKUがありません"};
        } else if (InventoryRoutes.text(row, "stopsalesflag").equals("1") && InventoryRoutes.isOn(row, "transactionError")) {
            return new String[]{"TRANSACTION_ERROR", "出品エラーのため納品できません"};
        } else if (quantity.compareTo(BigDecimal.ONE) < 0 || quantity.stripTrailingZeros().scale() > 0) {
            return new String[]{"INVALID_QUANTITY", "数量は1以上の整数にしてください"};
        } else if (planning && size(server, row) == null) {
            return new String[]{"NO_ITEM_SIZE", "商品サイズが登録されていません"};
        } else if (planning && centreFor(server, InventoryRoutes.tier(size(server, row))) == null) {
            return new String[]{"NO_FULFILLMENT_CENTER", "受け入れ先の倉庫がありません"};
        }
        return null;
    }

    /** The row's size (its own, else its product's) as {itemwidth, itemlength, itemheight, itemweight}; null without a whole one. */
    static JsonObject size(ReplacementServer server, JsonObject row) {
        for (JsonObject source : Arrays.asList(row, InventoryRoutes.product(server, InventoryRoutes.text(row, "code")))) {
            if (source != null && SIZE_KEYS.stream().allMatch(key -> source.has(key) && !source.get(key).isJsonNull())) {
                JsonObject size = new JsonObject();
                for (String key : SIZE_KEYS) {
                    size.add(key, source.get(key));
                }
                return size;
            }
        }
        return null;
    }

    /** The row's width in cm as text; "0" without a size (the app's "no item size"). */
    static String width(ReplacementServer server, JsonObject row) {
        JsonObject size = size(server, row);
        return size == null ? "0" : InventoryRoutes.text(size, "itemwidth");
    }

    /** A new item sold by FBA within 35 × 30 × 3.3 cm and 1 kg (the small-and-light program's limits). */
    private static boolean qualifiesAsSmallAndLight(ReplacementServer server, JsonObject row) {
        JsonObject size = size(server, row);
        if (size == null || !InventoryRoutes.isOn(row, "fba") || !InventoryRoutes.text(row, "condition").equals("11")) {
            return false;
        }
        double[] sides = {size.get("itemwidth").getAsDouble(), size.get("itemlength").getAsDouble(), size.get("itemheight").getAsDouble()};
        Arrays.sort(sides);
        return sides[2] <= 35 && sides[1] <= 30 && sides[0] <= 3.3 && size.get("itemweight").getAsDouble() <= 1000;
    }

    /**
     * The boxes of a group as [{size, number}] with the number as text, rows of 0 boxes left out;
     * null unless each other row has an offered size and a whole number of at least 1, or none is left.
     */
    private static JsonArray boxes(JsonElement sent) {
        if (sent == null || !sent.isJsonArray() || sent.getAsJsonArray().size() == 0) {
            return null;
        }
        JsonArray boxes = new JsonArray();
        for (JsonElement element : sent.getAsJsonArray()) {
            if (!element.isJsonObject() || !element.getAsJsonObject().has("size") || !element.getAsJsonObject().has("number")
                    || !element.getAsJsonObject().get("size").isJsonPrimitive() || !element.getAsJsonObject().get("number").isJsonPrimitive()) {
                return null;
            }
            String size = InventoryRoutes.text(element.getAsJsonObject(), "size");
            Integer number = InventoryRoutes.integer(InventoryRoutes.text(element.getAsJsonObject(), "number"));
            if (Integer.valueOf(0).equals(number)) {
                continue; // a row of no boxes (the form's spare row)
            }
            if (!BOX_SIZES.contains(size) || number == null || number < 1) {
                return null;
            }
            JsonObject box = new JsonObject();
            box.addProperty("size", size);
            box.addProperty("number", number);
            boxes.add(box);
        }
        return boxes.size() == 0 ? null : boxes;
    }

    /**
     * The ship-from address sent under prefix (prefix[ShipFromAddress_…]), trimmed, "" when not
     * sent; the state of the other country and the free-text state are cleared.
     */
    private static Map<String, String> addressFields(ReplacementServer.Request request, String prefix) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String field : ADDRESS_FIELDS) {
            String value = request.param(prefix + "[ShipFromAddress_" + field + "]");
            fields.put("ShipFromAddress_" + field, value == null ? "" : value.trim());
        }
        boolean japan = fields.get("ShipFromAddress_CountryCode").equals("JP");
        fields.put(japan ? "ShipFromAddress_StateOrProvinceCode_select_us" : "ShipFromAddress_StateOrProvinceCode_select_jp", "");
        fields.put("ShipFromAddress_StateOrProvinceCode_text", "");
        return fields;
    }

    /**
     * The first field missing or wrong as "invalid param <field>", or null: country JP or US, the
     * state of that country, city, postal code (in Japan nnn-nnnn), address line and name; the
     * phone number is optional.
     */
    private static String addressError(Map<String, String> fields) {
        String country = fields.get("ShipFromAddress_CountryCode");
        if (!country.equals("JP") && !country.equals("US")) {
            return "invalid param ShipFromAddress_CountryCode";
        }
        for (String field : Arrays.asList(country.equals("JP") ? "StateOrProvinceCode_select_jp" : "StateOrProvinceCode_select_us",
                "City", "PostalCode", "AddressLine1", "Name")) {
            if (fields.get("ShipFromAddress_" + field).isEmpty()) {
                return "invalid param ShipFromAddress_" + field;
            }
        }
        if (country.equals("JP") && !JP_POSTAL_CODE.matcher(fields.get("ShipFromAddress_PostalCode")).matches()) {
            return "invalid param ShipFromAddress_PostalCode";
        }
        return null;
    }

    /** The fields sent as name[sku][field], by SKU in the order sent. */
    private static Map<String, Map<String, String>> fields(ReplacementServer.Request request, Pattern pattern) {
        Map<String, Map<String, String>> sent = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> param : request.params.entrySet()) {
            Matcher field = pattern.matcher(param.getKey());
            if (field.matches()) {
                sent.computeIfAbsent(field.group(1), sku -> new LinkedHashMap<>()).put(field.group(2), param.getValue().get(0));
            }
        }
        return sent;
    }

    private static JsonObject internalError(String message) {
        JsonObject answer = ReplacementServer.failure(message);
        answer.getAsJsonObject("meta").addProperty("isInternalServerError", true);
        return answer;
    }

    private static List<JsonObject> saved(ReplacementServer server, int userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : server.list(PLAN_ROWS)) {
            if (element.getAsJsonObject().get("userId").getAsInt() == userId) {
                rows.add(element.getAsJsonObject());
            }
        }
        return rows;
    }

    private static JsonObject savedRow(ReplacementServer server, int userId, String sku) {
        for (JsonObject saved : saved(server, userId)) {
            if (InventoryRoutes.text(saved, "sku").equals(sku)) {
                return saved;
            }
        }
        return null;
    }

    private static JsonObject storedAddress(ReplacementServer server, int userId) {
        for (JsonElement element : server.list(ADDRESSES)) {
            if (element.getAsJsonObject().get("userId").getAsInt() == userId) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<JsonObject> centres(ReplacementServer server) {
        List<JsonObject> centres = new ArrayList<>();
        for (JsonElement element : server.list(CENTRES)) {
            centres.add(element.getAsJsonObject());
        }
        return centres;
    }

    /** The centre of that code, or null. */
    static JsonObject centre(ReplacementServer server, String code) {
        for (JsonObject centre : centres(server)) {
            if (InventoryRoutes.text(centre, "code").equals(code)) {
                return centre;
            }
        }
        return null;
    }

    /** The first centre that takes items of the size tier (small, standard or large), or null. */
    private static JsonObject centreFor(ReplacementServer server, String tier) {
        for (JsonObject centre : centres(server)) {
            if (tier != null && centre.has("tiers") && centre.getAsJsonArray("tiers").contains(new JsonPrimitive(tier))) {
                return centre;
            }
        }
        return null;
    }

    /** The user's plan of inboundPlanId, or null. */
    private static JsonObject plan(ReplacementServer server, int userId, String inboundPlanId) {
        for (JsonElement element : server.list(PLANS)) {
            JsonObject plan = element.getAsJsonObject();
            if (plan.get("userId").getAsInt() == userId && InventoryRoutes.text(plan, "inboundPlanId").equals(inboundPlanId)) {
                return plan;
            }
        }
        return null;
    }

    /** The highest number of a shipment id given out (in shipments or placed plans), at least SHIPMENT_BASE. */
    private static long lastShipmentNumber(ReplacementServer server) {
        long last = SHIPMENT_BASE;
        List<String> ids = new ArrayList<>();
        for (JsonElement shipment : server.list(SHIPMENTS)) {
            ids.add(InventoryRoutes.text(shipment.getAsJsonObject(), "shipmentId"));
        }
        for (JsonElement plan : server.list(PLANS)) {
            for (JsonElement group : plan.getAsJsonObject().getAsJsonArray("groups")) {
                ids.add(InventoryRoutes.text(group.getAsJsonObject(), "shipmentId"));
            }
        }
        for (String id : ids) {
            Matcher number = SHIPMENT_ID.matcher(id);
            if (number.matches()) {
                last = Math.max(last, Long.parseLong(number.group(1)));
            }
        }
        return last;
    }

    private static BigDecimal quantity(JsonObject saved) {
        return saved.has("quantity") && !saved.get("quantity").isJsonNull() ? saved.get("quantity").getAsBigDecimal() : BigDecimal.ZERO;
    }

    /** "1" or "0" (any whole number: non-zero is checked). */
    private static boolean isFlag(String text) {
        return text != null && InventoryRoutes.integer(text) != null;
    }

    private static BigDecimal decimal(String text) {
        try {
            return text == null ? null : new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A decimal without trailing zeros (3, not 3.0). */
    private static BigDecimal plain(BigDecimal value) {
        return new BigDecimal(value.stripTrailingZeros().toPlainString());
    }

    private static LocalDate date(String text) {
        try {
            return text == null ? null : LocalDate.parse(text.trim());
        } catch (DateTimeParseException e) {
            return null;
        }
    }
}
