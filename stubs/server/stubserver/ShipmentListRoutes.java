// Stand-in for the app's server (https://service.example): see ReplacementServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The shipment list's endpoints (part of the stand-in in ReplacementServer): the user's FBA
 * shipments page by page and by inbound plan, a shipment's summed price and profit, its deletion,
 * its cancellation back into the saved plan, its carrier, its tracking numbers, and its box and
 * item labels (PDFs served by this server). Every answer is computed from the lists "shipments",
 * "fulfilmentCenters", "inventory", "products", "shipmentPlan" and "pickups" of the server's data.
 *
 * A shipment is ShipmentRoutes' {id, userId, inboundPlanId, shipmentId "FBA…", centerCode,
 * centerName, toAddress {countryCode, postalCode, stateOrProvinceCode, city, addressLine1},
 * fromAddress {ShipFromAddress_…}, labelPrepType AMAZON_LABEL|SELLER_LABEL, status, created
 * "yyyy-MM-dd HH:mm:ss", readyToShipDate, boxes [{size, number}], items [{sku, fnsku, title,
 * quantity}]}, optionally with shipmentName, shShipmentId (else "sh" + the id in 8 digits),
 * shukaDate and shukaTime (the pickup's day and time, "" none: PickupRoutes sets them) and
 * prepInstruction; it gains here carrierCode, carrierName and shippingSolution once its carrier is
 * confirmed, trackingNumbers [..] and shipped once shipped, deleted or cancelled (the time). Its status is one of the app's ShipmentStatus
 * names: WORKING (or "") in preparation, SHIPPED, IN_TRANSIT, DELIVERED, CHECKED_IN, RECEIVING,
 * CLOSED, READY_TO_SHIP, ERROR, DELETED, CANCELLED. A pickup is booked when the shipment has a
 * shukaDate or one of the user's "pickups" rows (PickupRoutes') names it.
 *
 * Carriers come from CARRIERS: a centre offers those its optional carriers [code] lists, else all.
 * A partnered carrier's cost for a shipment is 10 yen per cm of box size, per box.
 */
final class ShipmentListRoutes {
    private static final String SHIPMENTS = "shipments";
    /** Where the labels are served (GET, signed by the URL's own user_id and signature). */
    private static final String BOX_LABELS = "/labels/shipment/";
    private static final String AMAZON_LABELS = "/labels/package/";
    private static final String ITEM_LABELS = "/labels/item/";
    /** Rows a page of the list when no limit is sent. */
    private static final int PAGE_SIZE = 10;
    /** The statuses of a shipment in preparation (the app's isInShippingPreparation: NONE, WORKING). */
    private static final List<String> IN_PREPARATION = Arrays.asList("", "WORKING");
    /** {alpha code, name, partnered 1|0}: the carriers a shipment may go by. */
    private static final String[][] CARRIERS = {{"SGWA", "佐川急便", "1"}, {"YMTO", "ヤマト運輸", "0"}, {"JPPO", "日本郵便", "0"}};
    /** Box labels a sheet of the app's SHIPPING label type. */
    private static final int BOX_LABELS_PER_SHEET = 6;
    /** The package label page type the app sends (PKG_LABEL_DEFAULT) and its labels a page. */
    private static final String PACKAGE_PAGE_TYPE = "PackageLabel_A4_2";
    private static final int PACKAGE_LABELS_PER_PAGE = 2;
    /** The app's item label types: ItemLabel_A4_<labels a sheet>_<size>[_image]. */
    private static final Pattern ITEM_LABEL_TYPE = Pattern.compile("ItemLabel_A4_(24|40)_[0-9x]+(_image)?");
    private static final Pattern CARRIER_FIELD = Pattern.compile("shipment_id_alpha_code_list\\[(.+)]");

    private ShipmentListRoutes() {
    }

    static void register(ReplacementServer server) {
        server.route("shipmentService/reg_getShipmentList", ShipmentListRoutes::list);
        server.route("shipmentService/reg_getShipmentListByInboundPlanId", ShipmentListRoutes::listByPlan);
        server.route("shipmentService/reg_deleteShipment", ShipmentListRoutes::delete);
        server.route("shipmentService/reg_getPriceInformationByShipmentPoNumber", ShipmentListRoutes::priceAndProfit);
        server.route("shipmentService/reg_replacementFbaThreadByShipmentIdForPlanCopy", ShipmentListRoutes::cancelToPlan);
        server.route("shipmentService/reg_confirmTransportationOptionsByAlphaCode", ShipmentListRoutes::confirmCarrier);
        server.route("shipmentService/reg_updateShipmentTrackingDetails", ShipmentListRoutes::tracking);
        server.route("shipmentService/reg_getUrlOfShipmentLabelPdf", ShipmentListRoutes::boxLabelUrl);
        server.route("shipmentService/reg_getUrlOfShipmentLabelPdfAmazonVer", ShipmentListRoutes::amazonLabelUrl);
        server.route("shipmentService/reg_getUrlOfItemLabelPdf", ShipmentListRoutes::itemLabelUrl);
        server.route(BOX_LABELS, ShipmentListRoutes::boxLabels);
        server.route(AMAZON_LABELS, ShipmentListRoutes::amazonLabels);
        server.route(ITEM_LABELS, ShipmentListRoutes::itemLabels);
    }

    /**
     * Page (from 1) of limit (default PAGE_SIZE) of the user's shipments, newest first (by created,
     * then id), every status included; shipment_id other than "0" keeps only that shipment.
     */
    static Object list(ReplacementServer server, ReplacementServer.Request request) {
        Integer page = request.param("page") == null ? Integer.valueOf(1) : InventoryRoutes.integer(request.param("page"));
        Integer limit = request.param("limit") == null ? Integer.valueOf(PAGE_SIZE) : InventoryRoutes.integer(request.param("limit"));
        if (page == null || limit == null || page < 1 || limit < 1) {
            return listAnswer(ReplacementServer.failure("invalid param"), new JsonArray(), false);
        }
        String only = request.param("shipment_id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject shipment : shipments(server, request.userId())) {
            if (only == null || only.trim().isEmpty() || only.trim().equals("0") || InventoryRoutes.text(shipment, "id").equals(only.trim())) {
                found.add(shipment);
            }
        }
        found.sort(Comparator.comparing((JsonObject shipment) -> InventoryRoutes.text(shipment, "created"))
                .thenComparingLong(shipment -> InventoryRoutes.num(shipment, "id")).reversed());
        JsonArray rows = new JsonArray();
        long from = (long) (page - 1) * limit;
        for (long i = from; i < Math.min(found.size(), from + limit); i++) {
            rows.add(row(server, found.get((int) i)));
        }
        return listAnswer(ReplacementServer.success(null), rows, from + limit < found.size());
    }

    /** The user's shipments of inbound_plan_id still in force (not deleted or cancelled), oldest first. */
    static Object listByPlan(ReplacementServer server, ReplacementServer.Request request) {
        String planId = request.param("inbound_plan_id");
        if (planId == null || planId.trim().isEmpty()) {
            return listAnswer(ReplacementServer.failure("invalid param"), new JsonArray(), false);
        }
        JsonArray rows = new JsonArray();
        for (JsonObject shipment : planShipments(server, request.userId(), planId.trim())) {
            rows.add(row(server, shipment));
        }
        return listAnswer(ReplacementServer.success(null), rows, false);
    }

    /** ShipmentData: meta as Meta2 (has_more and isData booleans) and data {rows}. */
    private static JsonObject listAnswer(JsonObject answer, JsonArray rows, boolean more) {
        JsonObject meta = answer.getAsJsonObject("meta");
        meta.addProperty("has_more", more);
        meta.addProperty("isData", rows.size() > 0);
        JsonObject data = new JsonObject();
        data.add("rows", rows);
        answer.add("data", data);
        return answer;
    }

    /**
     * Deletes the user's shipment shipmentId (its ShipmentId): status DELETED. Refused once a
     * pickup is booked and for a shipment no longer in preparation.
     */
    static Object delete(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject shipment = byShipmentId(server, request.userId(), request.param("shipmentId"));
        String refusal = shipment == null ? "shipment not found" : unchangeable(server, shipment, "削除");
        if (refusal != null) {
            return ReplacementServer.failure(refusal);
        }
        shipment.addProperty("status", "DELETED");
        shipment.addProperty("deleted", now());
        return ReplacementServer.success(new JsonObject());
    }

    /**
     * Cancels the user's shipment shipment_id (its id) and puts its items back into the saved plan:
     * each quantity is added to the SKU's saved row (a new row, checked, else), and those rows move
     * to the top in the shipment's order. Refused as delete is.
     */
    static Object cancelToPlan(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject shipment = byId(server, request.userId(), request.param("shipment_id"));
        String refusal = shipment == null ? "shipment not found" : unchangeable(server, shipment, "キャンセル");
        if (refusal != null) {
            return ReplacementServer.failure(refusal);
        }
        List<JsonElement> plan = server.list("shipmentPlan").asList();
        List<JsonObject> moved = new ArrayList<>();
        for (JsonObject item : items(shipment)) {
            String sku = InventoryRoutes.text(item, "sku");
            BigDecimal quantity = BigDecimal.valueOf(InventoryRoutes.num(item, "quantity"));
            JsonObject saved = null;
            for (JsonElement element : plan) {
                JsonObject row = element.getAsJsonObject();
                if (row.get("userId").getAsInt() == request.userId() && InventoryRoutes.text(row, "sku").equals(sku)) {
                    saved = row;
                }
            }
            if (saved == null) {
                saved = new JsonObject();
                saved.addProperty("userId", request.userId());
                saved.addProperty("sku", sku);
                saved.addProperty("quantity", quantity);
                saved.addProperty("checked", 1);
                saved.addProperty("numberInputedOnApply", quantity);
                saved.addProperty("expiration", "");
                plan.add(saved);
            } else {
                BigDecimal before = saved.has("quantity") && !saved.get("quantity").isJsonNull() ? saved.get("quantity").getAsBigDecimal() : BigDecimal.ZERO;
                saved.addProperty("quantity", new BigDecimal(before.add(quantity).stripTrailingZeros().toPlainString()));
            }
            if (!moved.contains(saved)) {
                moved.add(saved);
            }
        }
        plan.removeAll(moved);
        plan.addAll(0, moved);
        shipment.addProperty("status", "CANCELLED");
        shipment.addProperty("cancelled", now());
        return ReplacementServer.success(new JsonObject());
    }

    /**
     * The summed selling price and profit (ProfitSummary, whole yen) of the items of the user's
     * shipment shipment_po_number (its ShipmentId): per unit the SKU's price, and its price plus
     * shipping less Amazon's fee (InventoryRoutes.fee; none when the product is unknown), cost and
     * points, times the quantity. An item whose SKU the user no longer stocks counts 0.
     */
    static Object priceAndProfit(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject shipment = byShipmentId(server, request.userId(), request.param("shipment_po_number"));
        if (shipment == null) {
            return ReplacementServer.failure("shipment not found");
        }
        long price = 0;
        long profit = 0;
        for (JsonObject item : items(shipment)) {
            JsonObject row = InventoryRoutes.row(server, request.userId(), InventoryRoutes.text(item, "sku"), null);
            if (row == null) {
                continue;
            }
            long quantity = InventoryRoutes.num(item, "quantity");
            long sales = InventoryRoutes.num(row, "price") + InventoryRoutes.num(row, "shipping-price");
            JsonObject product = InventoryRoutes.product(server, InventoryRoutes.text(row, "code"));
            long fee = product == null ? 0 : InventoryRoutes.fee(product, sales, InventoryRoutes.isOn(row, "fba"), false);
            long point = Long.parseLong(InventoryRoutes.shown(server, row).get("point").getAsString());
            price += InventoryRoutes.num(row, "price") * quantity;
            profit += (sales - fee - InventoryRoutes.num(row, "cost") - point) * quantity;
        }
        JsonObject data = new JsonObject();
        data.addProperty("sumPrice", price);
        data.addProperty("sumProfit", profit);
        return ReplacementServer.success(data);
    }

    /**
     * Confirms the carrier of each shipment of the user's plan inbound_plan_id:
     * shipment_id_alpha_code_list[sh shipment id] = an alpha code among that shipment's carriers.
     * Every shipment of the plan in force must be named, each in preparation without a carrier yet;
     * nothing is stored otherwise.
     */
    static Object confirmCarrier(ReplacementServer server, ReplacementServer.Request request) {
        String planId = request.param("inbound_plan_id");
        List<JsonObject> shipments = planId == null ? new ArrayList<>() : planShipments(server, request.userId(), planId.trim());
        if (shipments.isEmpty()) {
            return ReplacementServer.failure("inbound plan not found");
        }
        Map<String, String> sent = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> param : request.params.entrySet()) {
            Matcher field = CARRIER_FIELD.matcher(param.getKey());
            if (field.matches()) {
                sent.put(field.group(1), param.getValue().get(0) == null ? "" : param.getValue().get(0).trim());
            }
        }
        if (sent.isEmpty()) {
            return ReplacementServer.failure("invalid param");
        }
        List<String> errors = new ArrayList<>();
        Map<String, JsonObject> byShId = new LinkedHashMap<>();
        for (JsonObject shipment : shipments) {
            byShId.put(shId(shipment), shipment);
        }
        for (String id : sent.keySet()) {
            if (!byShId.containsKey(id)) {
                errors.add("shipment not in the plan: " + id);
            }
        }
        for (JsonObject shipment : byShId.values()) {
            String code = sent.get(shId(shipment));
            String name = InventoryRoutes.text(shipment, "shipmentId");
            if (code == null) {
                errors.add(name + ": 配送業者が指定されていません");
            } else if (!IN_PREPARATION.contains(InventoryRoutes.text(shipment, "status"))) {
                errors.add(name + ": 納品準備中ではありません");
            } else if (!InventoryRoutes.text(shipment, "carrierCode").isEmpty()) {
                errors.add(name + ": 配送業者は確定済みです");
            } else if (carrier(server, shipment, code) == null) {
                errors.add(name + ": 選択できない配送業者です: " + code);
            }
        }
        if (!errors.isEmpty()) {
            return ReplacementServer.envelope("ERROR", null, errors);
        }
        for (JsonObject shipment : byShId.values()) {
            String[] carrier = carrier(server, shipment, sent.get(shId(shipment)));
            shipment.addProperty("carrierCode", carrier[0]);
            shipment.addProperty("carrierName", carrier[1]);
            shipment.addProperty("shippingSolution", carrier[2].equals("1") ? "AMAZON_PARTNERED_CARRIER" : "USE_YOUR_OWN_CARRIER");
        }
        return ReplacementServer.success(new JsonObject());
    }

    /**
     * Stores tracking_numbers[] (one a box, none blank) on the user's shipment shipment_id (its
     * ShipmentId), in preparation with its own carrier confirmed: status SHIPPED.
     */
    static Object tracking(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject shipment = byShipmentId(server, request.userId(), request.param("shipment_id"));
        if (shipment == null) {
            return ReplacementServer.failure("shipment not found");
        }
        List<String> numbers = request.params.getOrDefault("tracking_numbers[]", new ArrayList<>());
        long boxes = boxCount(shipment);
        String refusal = null;
        if (!IN_PREPARATION.contains(InventoryRoutes.text(shipment, "status"))) {
            refusal = "納品準備中ではありません";
        } else if (InventoryRoutes.text(shipment, "carrierCode").isEmpty()) {
            refusal = "配送業者が確定していません";
        } else if (InventoryRoutes.text(shipment, "shippingSolution").equals("AMAZON_PARTNERED_CARRIER")) {
            refusal = "パートナーキャリアの追跡番号は登録できません";
        } else if (numbers.size() != boxes) {
            refusal = "追跡番号の数(" + numbers.size() + ")が箱数(" + boxes + ")と一致しません";
        } else if (numbers.stream().anyMatch(number -> number == null || number.trim().isEmpty())) {
            refusal = "追跡番号が空です";
        }
        if (refusal != null) {
            return ReplacementServer.failure(refusal);
        }
        JsonArray stored = new JsonArray();
        numbers.forEach(number -> stored.add(number.trim()));
        shipment.add("trackingNumbers", stored);
        shipment.addProperty("status", "SHIPPED");
        shipment.addProperty("shipped", now());
        return ReplacementServer.success(new JsonObject());
    }

    /** The URL of the box labels (SHIPPING sheet, start_number 1-6) of the user's shipment shipmentId (its ShipmentId). */
    static Object boxLabelUrl(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject shipment = byShipmentId(server, request.userId(), request.param("shipmentId"));
        String refusal = boxLabelRefusal(shipment, request.param("start_number"));
        if (refusal != null) {
            return ReplacementServer.failure(refusal);
        }
        return urlAnswer(server, request, BOX_LABELS + encode(InventoryRoutes.text(shipment, "shipmentId")) + ".pdf",
                "start_number=" + request.param("start_number").trim());
    }

    /**
     * The URL of Amazon's package labels (page_type PackageLabel_A4_2) of the user's shipment
     * shipment_id (its ShipmentId); number_of_packages must be its box count.
     */
    static Object amazonLabelUrl(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject shipment = byShipmentId(server, request.userId(), request.param("shipment_id"));
        String refusal = amazonLabelRefusal(shipment, request.param("number_of_packages"), request.param("page_type"));
        if (refusal != null) {
            return ReplacementServer.failure(refusal);
        }
        return urlAnswer(server, request, AMAZON_LABELS + encode(InventoryRoutes.text(shipment, "shipmentId")) + ".pdf",
                "number_of_packages=" + request.param("number_of_packages").trim() + "&page_type=" + PACKAGE_PAGE_TYPE);
    }

    /** The URL of the item (FNSKU) labels of labelType, from sheet position start_number, of the user's shipment shipmentId (its id). */
    static Object itemLabelUrl(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject shipment = byId(server, request.userId(), request.param("shipmentId"));
        String refusal = itemLabelRefusal(shipment, request.param("labelType"), request.param("start_number"));
        if (refusal != null) {
            return ReplacementServer.failure(refusal);
        }
        return urlAnswer(server, request, ITEM_LABELS + encode(InventoryRoutes.text(shipment, "id")) + ".pdf",
                "labelType=" + encode(request.param("labelType").trim()) + "&start_number=" + request.param("start_number").trim());
    }

    /**
     * PdfOrder: data.url, path and query on this server signed for the user like a call (so it
     * holds for ReplacementServer's signature window, as a presigned URL would). The PDF is drawn
     * from the data when fetched.
     */
    private static JsonObject urlAnswer(ReplacementServer server, ReplacementServer.Request request, String path, String query) {
        long now = System.currentTimeMillis() / 1000;
        String signature = ReplacementServer.md5(request.user.get("token").getAsString() + now);
        JsonObject data = new JsonObject();
        data.addProperty("url", server.baseUrl() + path + "?" + query + "&user_id=" + request.userId() + "&signature=" + signature);
        return ReplacementServer.success(data);
    }

    /** /labels/shipment/<ShipmentId>.pdf?start_number=n: a label per box, from sheet position n. */
    static Object boxLabels(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject shipment = byShipmentId(server, request.userId(), fileName(request, BOX_LABELS));
        if (boxLabelRefusal(shipment, request.param("start_number")) != null) {
            return ReplacementServer.failure("no labels");
        }
        int start = InventoryRoutes.integer(request.param("start_number"));
        List<String> lines = new ArrayList<>(Arrays.asList("FBA Box Labels", "Shipment ID: " + InventoryRoutes.text(shipment, "shipmentId"),
                "Shipment name: " + shipmentName(shipment), "Ship from: " + fromAddress(shipment), "Ship to: " + toAddress(server, shipment),
                "Carrier: " + orDash(InventoryRoutes.text(shipment, "carrierName")),
                "Sheet: " + BOX_LABELS_PER_SHEET + " labels a page, from position " + start));
        lines.addAll(boxLines(shipment, start, BOX_LABELS_PER_SHEET));
        return LedgerRoutes.pdf(lines);
    }

    /** /labels/package/<ShipmentId>.pdf: Amazon's package label per box (FBA…U000001, …), two a page. */
    static Object amazonLabels(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject shipment = byShipmentId(server, request.userId(), fileName(request, AMAZON_LABELS));
        if (amazonLabelRefusal(shipment, request.param("number_of_packages"), request.param("page_type")) != null) {
            return ReplacementServer.failure("no labels");
        }
        List<String> lines = new ArrayList<>(Arrays.asList("FBA Package Labels (" + PACKAGE_PAGE_TYPE + ")",
                "Shipment ID: " + InventoryRoutes.text(shipment, "shipmentId"), "Ship from: " + fromAddress(shipment),
                "Ship to: " + toAddress(server, shipment), "Carrier: " + orDash(InventoryRoutes.text(shipment, "carrierName"))));
        lines.addAll(boxLines(shipment, 1, PACKAGE_LABELS_PER_PAGE));
        return LedgerRoutes.pdf(lines);
    }

    /** /labels/item/<id>.pdf?labelType=…&start_number=n: an FNSKU label per unit, from sheet position n. */
    static Object itemLabels(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject shipment = byId(server, request.userId(), fileName(request, ITEM_LABELS));
        if (itemLabelRefusal(shipment, request.param("labelType"), request.param("start_number")) != null) {
            return ReplacementServer.failure("no labels");
        }
        String type = request.param("labelType").trim();
        int perSheet = labelsPerSheet(type);
        int start = InventoryRoutes.integer(request.param("start_number"));
        List<String> lines = new ArrayList<>(Arrays.asList("Item Labels (" + type + ")",
                "Shipment ID: " + InventoryRoutes.text(shipment, "shipmentId"),
                "Sheet: " + perSheet + " labels a page, from position " + start + (type.endsWith("_image") ? ", with pictures" : "")));
        long position = start - 1;
        for (JsonObject item : items(shipment)) {
            long quantity = InventoryRoutes.num(item, "quantity");
            JsonObject row = InventoryRoutes.row(server, shipment.get("userId").getAsInt(), InventoryRoutes.text(item, "sku"), null);
            String condition = row == null || InventoryRoutes.text(row, "condition").equals("11") ? "New" : "Used";
            lines.add(InventoryRoutes.text(item, "fnsku") + " x " + quantity + " (" + condition + ", SKU " + InventoryRoutes.text(item, "sku")
                    + "): from page " + (position / perSheet + 1) + " position " + (position % perSheet + 1) + " - " + InventoryRoutes.text(item, "title"));
            position += quantity;
        }
        return LedgerRoutes.pdf(lines);
    }

    /** A line per box: its number of the whole, its size, its label id and where it sits (from start, perPage a page). */
    private static List<String> boxLines(JsonObject shipment, int start, int perPage) {
        List<String> lines = new ArrayList<>();
        long total = boxCount(shipment);
        long box = 0;
        for (JsonElement element : boxes(shipment)) {
            for (long i = 0; i < InventoryRoutes.num(element.getAsJsonObject(), "number"); i++) {
                long position = start - 1 + box;
                box++;
                lines.add(String.format("Box %d of %d: %s%s size %s, page %d position %d", box, total, InventoryRoutes.text(shipment, "shipmentId"),
                        String.format("U%06d", box), InventoryRoutes.text(element.getAsJsonObject(), "size"), position / perPage + 1, position % perPage + 1));
            }
        }
        return lines;
    }

    private static String boxLabelRefusal(JsonObject shipment, String start) {
        Integer position = InventoryRoutes.integer(start);
        if (shipment == null) {
            return "shipment not found";
        } else if (position == null || position < 1 || position > BOX_LABELS_PER_SHEET) {
            return "invalid param start_number";
        }
        return gone(shipment) ? "削除またはキャンセルされた納品です" : null;
    }

    private static String amazonLabelRefusal(JsonObject shipment, String packages, String pageType) {
        Integer number = InventoryRoutes.integer(packages);
        if (shipment == null) {
            return "shipment not found";
        } else if (!PACKAGE_PAGE_TYPE.equals(pageType == null ? null : pageType.trim())) {
            return "invalid param page_type";
        } else if (number == null || number != boxCount(shipment)) {
            return "invalid param number_of_packages: 箱数は" + boxCount(shipment) + "です";
        }
        return gone(shipment) ? "削除またはキャンセルされた納品です" : null;
    }

    private static String itemLabelRefusal(JsonObject shipment, String type, String start) {
        Integer position = InventoryRoutes.integer(start);
        if (shipment == null) {
            return "shipment not found";
        } else if (type == null || !ITEM_LABEL_TYPE.matcher(type.trim()).matches()) {
            return "invalid param labelType";
        } else if (position == null || position < 1 || position > labelsPerSheet(type.trim())) {
            return "invalid param start_number";
        }
        return gone(shipment) ? "削除またはキャンセルされた納品です" : null;
    }

    private static int labelsPerSheet(String type) {
        Matcher matcher = ITEM_LABEL_TYPE.matcher(type);
        return matcher.matches() ? Integer.parseInt(matcher.group(1)) : 0;
    }

    /** Why the shipment cannot be deleted or cancelled (what, in the message), or null. */
    private static String unchangeable(ReplacementServer server, JsonObject shipment, String what) {
        if (pickupBooked(server, shipment)) {
            return "集荷依頼済みの納品は" + what + "できません";
        }
        return IN_PREPARATION.contains(InventoryRoutes.text(shipment, "status")) ? null
                : "納品準備中ではない納品は" + what + "できません (" + InventoryRoutes.text(shipment, "status") + ")";
    }

    /**
     * A shipment as the app reads it (model Shipment): ids and numbers of boxes and units, both
     * addresses, its items (SkuData, every value text), its carriers and the one confirmed, its
     * tracking numbers (joined by ","), its pickup.
     */
    static JsonObject row(ReplacementServer server, JsonObject shipment) {
        int userId = shipment.get("userId").getAsInt();
        String status = InventoryRoutes.text(shipment, "status");
        JsonObject from = object(shipment, "fromAddress");
        JsonObject to = object(shipment, "toAddress");
        String fromCountry = InventoryRoutes.text(from, "ShipFromAddress_CountryCode");
        JsonObject row = new JsonObject();
        row.addProperty("id", InventoryRoutes.text(shipment, "id"));
        row.addProperty("status", status);
        row.addProperty("ShipmentId", InventoryRoutes.text(shipment, "shipmentId"));
        row.addProperty("ShipmentName", shipmentName(shipment));
        row.addProperty("LabelPrepType", InventoryRoutes.text(shipment, "labelPrepType"));
        row.addProperty("DestinationFulfillmentCenterId", InventoryRoutes.text(shipment, "centerCode"));
        row.addProperty("fromAddress_CountryCode", fromCountry);
        row.addProperty("fromAddress_PostalCode", InventoryRoutes.text(from, "ShipFromAddress_PostalCode"));
        String state = InventoryRoutes.text(from, fromCountry.equals("US") ? "ShipFromAddress_StateOrProvinceCode_select_us"
                : "ShipFromAddress_StateOrProvinceCode_select_jp");
        row.addProperty("fromAddress_StateOrProvinceCode", state.isEmpty() ? InventoryRoutes.text(from, "ShipFromAddress_StateOrProvinceCode_text") : state);
        row.addProperty("fromAddress_City", InventoryRoutes.text(from, "ShipFromAddress_City"));
        row.addProperty("fromAddress_AddressLine1", InventoryRoutes.text(from, "ShipFromAddress_AddressLine1"));
        row.addProperty("fromAddress_Name", InventoryRoutes.text(from, "ShipFromAddress_Name"));
        row.addProperty("toAddress_CountryCode", InventoryRoutes.text(to, "countryCode"));
        row.addProperty("toAddress_PostalCode", InventoryRoutes.text(to, "postalCode"));
        row.addProperty("toAddress_StateOrProvinceCode", InventoryRoutes.text(to, "stateOrProvinceCode"));
        row.addProperty("toAddress_City", InventoryRoutes.text(to, "city"));
        row.addProperty("toAddress_AddressLine1", InventoryRoutes.text(to, "addressLine1"));
        row.addProperty("toAddress_Name", centreName(server, shipment));
        row.addProperty("timestamp", InventoryRoutes.text(shipment, "created"));
        JsonArray skuList = new JsonArray();
        long units = 0;
        boolean smallAndLight = true;
        boolean potentially = true;
        List<JsonObject> items = items(shipment);
        for (int i = 0; i < items.size(); i++) {
            JsonObject item = items.get(i);
            String sku = InventoryRoutes.text(item, "sku");
            JsonObject stock = InventoryRoutes.row(server, userId, sku, null);
            units += InventoryRoutes.num(item, "quantity");
            smallAndLight &= stock != null && InventoryRoutes.isOn(stock, "smallAndLight");
            potentially &= stock != null && InventoryRoutes.shown(server, stock).get("is_small_and_light").getAsString().equals("1");
            JsonObject entry = new JsonObject();
            entry.addProperty("id", String.valueOf(InventoryRoutes.num(shipment, "id") * 1000 + i + 1));
            entry.addProperty("status", status);
            entry.addProperty("parentid", InventoryRoutes.text(shipment, "id"));
            entry.addProperty("user_id", String.valueOf(userId));
            entry.addProperty("sku", sku);
            entry.addProperty("number", String.valueOf(InventoryRoutes.num(item, "quantity")));
            entry.addProperty("FulfillmentNetworkSKU", InventoryRoutes.text(item, "fnsku"));
            entry.addProperty("created", InventoryRoutes.text(shipment, "created"));
            entry.addProperty("title", InventoryRoutes.text(item, "title"));
            entry.addProperty("i_imagemediumurl", stock == null ? "" : server.baseUrl() + "/img/" + encode(sku) + ".png");
            entry.addProperty("exhibit_order", String.valueOf(i + 1));
            entry.addProperty("putdate", stock == null ? "" : InventoryRoutes.text(stock, "putDate"));
            skuList.add(entry);
        }
        row.add("skuList", skuList);
        row.addProperty("isPrepInstruction", InventoryRoutes.isOn(shipment, "prepInstruction"));
        row.addProperty("isOnlyLabel", InventoryRoutes.text(shipment, "labelPrepType").equals("SELLER_LABEL"));
        row.addProperty("number_sum", String.valueOf(units));
        row.addProperty("number_of_box", boxCount(shipment));
        List<String> tracking = new ArrayList<>();
        if (shipment.has("trackingNumbers") && shipment.get("trackingNumbers").isJsonArray()) {
            shipment.getAsJsonArray("trackingNumbers").forEach(number -> tracking.add(number.getAsString()));
        }
        row.addProperty("tracking_number", String.join(",", tracking));
        row.addProperty("listeditLink", "https://service.example/shipment/listedit?shipment_id=" + InventoryRoutes.text(shipment, "id"));
        row.addProperty("sellercentralUrl", "https://sellercentral.amazon.co.jp/fba/sendtoamazon?wf=" + InventoryRoutes.text(shipment, "inboundPlanId"));
        row.addProperty("longClickState", false);
        row.addProperty("selectLabelType", "LARGE");
        row.addProperty("shukaDate", InventoryRoutes.text(shipment, "shukaDate"));
        row.addProperty("shukaTime", InventoryRoutes.text(shipment, "shukaTime"));
        row.addProperty("inbound_plan_id", InventoryRoutes.text(shipment, "inboundPlanId"));
        row.addProperty("sh_shipment_id", shId(shipment));
        row.add("transportationOptions", transportationOptions(server, shipment));
        row.addProperty("shipping_solution", InventoryRoutes.text(shipment, "shippingSolution"));
        row.addProperty("confirm_transportation_carrier", InventoryRoutes.text(shipment, "carrierName"));
        row.addProperty("isSmallAndLight", !items.isEmpty() && smallAndLight);
        row.addProperty("isPotentiallySmallAndLight", !items.isEmpty() && potentially);
        return row;
    }

    /**
     * AvailableTransportationOptions: carrier {alpha code: name} of the centre's carriers, and cost
     * {alpha code: {sh shipment id: cost}} of the partnered ones.
     */
    private static JsonObject transportationOptions(ReplacementServer server, JsonObject shipment) {
        JsonObject names = new JsonObject();
        JsonObject costs = new JsonObject();
        for (String[] carrier : carriers(server, shipment)) {
            names.addProperty(carrier[0], carrier[1]);
            if (carrier[2].equals("1")) {
                JsonObject cost = new JsonObject();
                cost.addProperty(shId(shipment), String.format("%,d円", partneredCost(shipment)));
                costs.add(carrier[0], cost);
            }
        }
        JsonObject options = new JsonObject();
        options.add("carrier", names);
        options.add("cost", costs);
        return options;
    }

    /** The carriers the shipment's centre offers (its carriers [code], else all of CARRIERS). */
    private static List<String[]> carriers(ReplacementServer server, JsonObject shipment) {
        JsonObject centre = ShipmentRoutes.centre(server, InventoryRoutes.text(shipment, "centerCode"));
        JsonArray offered = centre != null && centre.has("carriers") && centre.get("carriers").isJsonArray() ? centre.getAsJsonArray("carriers") : null;
        List<String[]> carriers = new ArrayList<>();
        for (String[] carrier : CARRIERS) {
            if (offered == null || offered.contains(new JsonPrimitive(carrier[0]))) {
                carriers.add(carrier);
            }
        }
        return carriers;
    }

    private static String[] carrier(ReplacementServer server, JsonObject shipment, String code) {
        for (String[] carrier : carriers(server, shipment)) {
            if (carrier[0].equals(code)) {
                return carrier;
            }
        }
        return null;
    }

    /** 10 yen per cm of box size, per box. */
    private static long partneredCost(JsonObject shipment) {
        long cost = 0;
        for (JsonElement box : boxes(shipment)) {
            cost += InventoryRoutes.num(box.getAsJsonObject(), "size") * 10 * InventoryRoutes.num(box.getAsJsonObject(), "number");
        }
        return cost;
    }

    /**
     * A pickup is booked for the shipment: it has a shukaDate, or a "pickups" row of the user names
     * it (PickupRoutes': shipment its id, or shipmentId its ShipmentId).
     */
    private static boolean pickupBooked(ReplacementServer server, JsonObject shipment) {
        if (!InventoryRoutes.text(shipment, "shukaDate").trim().isEmpty()) {
            return true;
        }
        for (JsonElement element : server.list("pickups")) {
            JsonObject pickup = element.getAsJsonObject();
            if (InventoryRoutes.num(pickup, "userId") == InventoryRoutes.num(shipment, "userId")
                    && (InventoryRoutes.text(pickup, "shipment").equals(InventoryRoutes.text(shipment, "id"))
                    || InventoryRoutes.text(pickup, "shipmentId").equals(InventoryRoutes.text(shipment, "shipmentId")))) {
                return true;
            }
        }
        return false;
    }

    private static boolean gone(JsonObject shipment) {
        String status = InventoryRoutes.text(shipment, "status");
        return status.equals("DELETED") || status.equals("CANCELLED");
    }

    /** The sh shipment id (the inbound API's): stored, else "sh" + the id in 8 digits. */
    private static String shId(JsonObject shipment) {
        String stored = InventoryRoutes.text(shipment, "shShipmentId");
        return stored.isEmpty() ? String.format("sh%08d", InventoryRoutes.num(shipment, "id")) : stored;
    }

    private static String shipmentName(JsonObject shipment) {
        String stored = InventoryRoutes.text(shipment, "shipmentName");
        return stored.isEmpty() ? "FBA (" + InventoryRoutes.text(shipment, "created") + ") - " + InventoryRoutes.text(shipment, "centerCode") : stored;
    }

    /** The centre's name as stored on the shipment, else the centre's. */
    private static String centreName(ReplacementServer server, JsonObject shipment) {
        String stored = InventoryRoutes.text(shipment, "centerName");
        JsonObject centre = ShipmentRoutes.centre(server, InventoryRoutes.text(shipment, "centerCode"));
        return !stored.isEmpty() || centre == null ? stored : InventoryRoutes.text(centre, "name");
    }

    private static String fromAddress(JsonObject shipment) {
        JsonObject from = object(shipment, "fromAddress");
        return String.join(" ", InventoryRoutes.text(from, "ShipFromAddress_Name"), InventoryRoutes.text(from, "ShipFromAddress_PostalCode"),
                InventoryRoutes.text(from, "ShipFromAddress_StateOrProvinceCode_select_jp") + InventoryRoutes.text(from, "ShipFromAddress_StateOrProvinceCode_select_us")
                        + InventoryRoutes.text(from, "ShipFromAddress_City"), InventoryRoutes.text(from, "ShipFromAddress_AddressLine1")).trim();
    }

    private static String toAddress(ReplacementServer server, JsonObject shipment) {
        JsonObject to = object(shipment, "toAddress");
        return String.join(" ", centreName(server, shipment) + " (" + InventoryRoutes.text(shipment, "centerCode") + ")",
                InventoryRoutes.text(to, "postalCode"), InventoryRoutes.text(to, "stateOrProvinceCode") + InventoryRoutes.text(to, "city"),
                InventoryRoutes.text(to, "addressLine1")).trim();
    }

    private static String orDash(String text) {
        return text.isEmpty() ? "-" : text;
    }

    private static long boxCount(JsonObject shipment) {
        long count = 0;
        for (JsonElement box : boxes(shipment)) {
            count += InventoryRoutes.num(box.getAsJsonObject(), "number");
        }
        return count;
    }

    private static JsonArray boxes(JsonObject shipment) {
        return shipment.has("boxes") && shipment.get("boxes").isJsonArray() ? shipment.getAsJsonArray("boxes") : new JsonArray();
    }

    private static List<JsonObject> items(JsonObject shipment) {
        List<JsonObject> items = new ArrayList<>();
        if (shipment.has("items") && shipment.get("items").isJsonArray()) {
            shipment.getAsJsonArray("items").forEach(item -> items.add(item.getAsJsonObject()));
        }
        return items;
    }

    private static JsonObject object(JsonObject record, String key) {
        return record.has(key) && record.get(key).isJsonObject() ? record.getAsJsonObject(key) : new JsonObject();
    }

    private static List<JsonObject> shipments(ReplacementServer server, int userId) {
        List<JsonObject> shipments = new ArrayList<>();
        for (JsonElement element : server.list(SHIPMENTS)) {
            if (element.getAsJsonObject().get("userId").getAsInt() == userId) {
                shipments.add(element.getAsJsonObject());
            }
        }
        return shipments;
    }

    /** The user's shipments of the inbound plan, not deleted or cancelled, in their order. */
    private static List<JsonObject> planShipments(ReplacementServer server, int userId, String inboundPlanId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject shipment : shipments(server, userId)) {
            if (InventoryRoutes.text(shipment, "inboundPlanId").equals(inboundPlanId) && !gone(shipment)) {
                found.add(shipment);
            }
        }
        return found;
    }

    /** The user's shipment of that ShipmentId ("FBA…"), or null. */
    private static JsonObject byShipmentId(ReplacementServer server, int userId, String shipmentId) {
        return find(server, userId, "shipmentId", shipmentId);
    }

    /** The user's shipment of that id, or null. */
    private static JsonObject byId(ReplacementServer server, int userId, String id) {
        return find(server, userId, "id", id);
    }

    private static JsonObject find(ReplacementServer server, int userId, String key, String value) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        for (JsonObject shipment : shipments(server, userId)) {
            if (InventoryRoutes.text(shipment, key).equals(value.trim())) {
                return shipment;
            }
        }
        return null;
    }

    /** The file name under prefix without ".pdf" ("" when it does not end so). */
    private static String fileName(ReplacementServer.Request request, String prefix) {
        String name = request.path.substring(prefix.length());
        return name.endsWith(".pdf") ? name.substring(0, name.length() - 4) : "";
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static String now() {
        return LocalDateTime.now(InventoryRoutes.TOKYO).format(InventoryRoutes.STAMP);
    }
}
