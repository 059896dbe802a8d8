// Stand-in for the app's server (https://service.example): see ReplacementServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.Normalizer;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The pickup request's endpoints (class pricetarbinService, part of the stand-in in
 * ReplacementServer): whether the user may use the service, the addresses to pick up from and
 * deliver to, the pickup address's check, the pickup days and time slots, the fee, the request
 * itself, its row and its cancellation with repayment. Every answer is computed from the lists
 * "pickupUsers", "pickupRegions", "pickupTimeSlots", "pickupAddresses", "pickups",
 * "pickupRefunds", "shipments", "fulfilmentCenters" and "shipFromAddresses", the object
 * "pickupSettings" and the user records of the server's data.
 *
 * A pickup user is {userId, member (may use the service), termsAccepted, gmo}; a user without one
 * is no member. A region is {name, leadDays (the first pickup day is today in Tokyo plus these),
 * perBox {centre region name: yen per box}, prefectures {code "01"…"47": name}}: a centre's region
 * is that of its stateOrProvinceCode. A time slot is {key, label}, each offered on every pickup
 * day. The settings are {days (pickup days offered), maxBoxes, handlingPerBox (yen, the
 * norvatiaFee), requestFee (yen, the sedologiFee)}; the ecoMovingFee is the region's perBox for
 * the centre times the boxes, the amount the three fees' sum.
 *
 * A pickup address (the app's UserAddress) is the keys shuka + ZipCd, Address1 (a prefecture
 * name), Address2 (city), Address3, Address4, Tel1, Tel2, Tel3, LastNm, FirstNm, CoNm, DivNm,
 * CoNmKana, DivNmKana, LastNmKana, FirstNmKana and MailAddr. The default one is the user's
 * ship-from address (ShipmentRoutes') with the user's mail; the previous one {userId, address} is
 * the last address the check passed ("pickupAddresses"), else the default.
 *
 * A shipment is ShipmentRoutes' (found by its id, or its shipmentId "FBA…"); its pickup date and
 * time label are set on it as shukaDate and shukaTime while a pickup is requested ("" after a
 * cancellation). A pickup is {id, userId, shipment (the shipment's id), shipmentId, fbaCenterId,
 * registerStatus ("0" requested, which alone can be cancelled; "1" once collected), controlNumber,
 * address (as checked), boxes, date "yyyy-MM-dd", timeKey, time (its label), ecoMovingFee,
 * norvatiaFee, sedologiFee, amount, optionally amountConfirm (the fee settled after collection),
 * requested, created, modified ("yyyy-MM-dd HH:mm:ss", Tokyo)}. A refund is {id, userId, pickupId,
 * shipmentId, amount, refunded}.
 */
final class PickupRoutes {
    private static final String USERS = "pickupUsers";
    private static final String REGIONS = "pickupRegions";
    private static final String SLOTS = "pickupTimeSlots";
    private static final String SETTINGS = "pickupSettings";
    private static final String PREVIOUS = "pickupAddresses";
    private static final String PICKUPS = "pickups";
    private static final String REFUNDS = "pickupRefunds";
    private static final String SHIPMENTS = "shipments";
    /** The pickup address's fields (after "shuka"), in the app's order. */
    private static final List<String> ADDRESS_FIELDS = Arrays.asList("ZipCd", "Address1", "Address2", "Address3", "Address4",
            "Tel1", "Tel2", "Tel3", "LastNm", "FirstNm", "CoNm", "DivNm", "CoNmKana", "DivNmKana", "LastNmKana", "FirstNmKana",
            "MailAddr");
    private static final List<String> KANA_FIELDS = Arrays.asList("CoNmKana", "DivNmKana", "LastNmKana", "FirstNmKana");
    /** The shipment states a pickup can be requested for ("" is the app's "in preparation" too). */
    private static final List<String> OPEN_STATES = Arrays.asList("", "WORKING");
    private static final Pattern ZIP = Pattern.compile("(\\d{3})-?(\\d{4})");
    private static final Pattern TEL = Pattern.compile("0\\d{9,10}");
    private static final Pattern KANA = Pattern.compile("[\\u30A1-\\u30FC\\u3000 ]*");
    private static final Pattern MAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final String REQUESTED = "0";

    private PickupRoutes() {
    }

    static void register(ReplacementServer server) {
        server.route("pricetarbinService/reg_isPricetarbinValidUser", PickupRoutes::validUser);
        server.route("pricetarbinService/reg_getAddressToUsePricetarbin", PickupRoutes::addressSet);
        server.route("pricetarbinService/reg_getValidatedAddressAndRegisterPreviousAddressToUsePricetarbin", PickupRoutes::validate);
        server.route("pricetarbinService/reg_getShukaDateTimeZone", PickupRoutes::dateTimeZones);
        server.route("pricetarbinService/reg_getPricetarbinShipFee", PickupRoutes::shipFee);
        server.route("pricetarbinService/reg_submitPricetarbinInvoice", PickupRoutes::submit);
        server.route("pricetarbinService/reg_getPricetarbinInvoiceRow", PickupRoutes::invoiceRow);
        server.route("pricetarbinService/reg_deleteAndRepaymentPricetarbin", PickupRoutes::cancel);
    }

    /** The user's standing with the service: a member (ANONYMOUS_DATA) who accepted the terms may use it. */
    static Object validUser(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject flags = InventoryRoutes.userRow(server, USERS, request.userId());
        JsonObject data = new JsonObject();
        data.addProperty("isAcceptedPricetarbinTerms", flags != null && InventoryRoutes.isOn(flags, "termsAccepted"));
        data.addProperty("isGmo", flags != null && InventoryRoutes.isOn(flags, "gmo"));
        data.addProperty("ANONYMOUS_DATA", flags != null && InventoryRoutes.isOn(flags, "member"));
        return ReplacementServer.success(data);
    }

    /** For the user's shipment shipment_id: its centre's address, and the default and previous pickup addresses. */
    static Object addressSet(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject shipment = shipment(server, request.userId(), request.param("shipment_id"));
        if (shipment == null) {
            return ReplacementServer.failure("納品が見つかりません");
        }
        JsonObject defaultAddress = defaultAddress(server, request.user);
        JsonObject previous = previousAddress(server, request.userId());
        JsonObject address = new JsonObject();
        address.add("dstAddress", destination(server, shipment));
        address.add("shukaAddress_default", defaultAddress);
        address.add("shukaAddress_previous", previous != null ? previous.deepCopy() : defaultAddress.deepCopy());
        JsonObject data = new JsonObject();
        data.add("address", address);
        return ReplacementServer.success(data);
    }

    /**
     * Checks the pickup address sent as shuka_address[shuka…] (the phone in one field, shukaTel):
     * the errors by field (identifir), else the address normalised (see check), which becomes the
     * user's previous address.
     */
    static Object validate(ReplacementServer server, ReplacementServer.Request request) {
        Map<String, String> sent = new LinkedHashMap<>();
        for (String field : ADDRESS_FIELDS) {
            sent.put(field, request.param("shuka_address[shuka" + field + "]"));
        }
        sent.put("Tel", request.param("shuka_address[shukaTel]"));
        JsonObject address = new JsonObject();
        List<String[]> errors = check(server, sent, address);
        if (!errors.isEmpty()) {
            return fieldErrors(errors);
        }
        JsonObject stored = InventoryRoutes.userRow(server, PREVIOUS, request.userId());
        if (stored == null) {
            stored = new JsonObject();
            stored.addProperty("userId", request.userId());
            server.list(PREVIOUS).add(stored);
        }
        stored.add("address", address.deepCopy());
        JsonObject data = new JsonObject();
        data.add("shukaAddress", address);
        return ReplacementServer.success(data);
    }

    /**
     * The pickup days for number_of_package boxes from the prefecture of code prefecture
     * ("01"…"47"), each with its time slots: {shukaDateTimeZone: {"yyyy-MM-dd": {key: label}}}.
     */
    static Object dateTimeZones(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject region = regionOfCode(server, request.param("prefecture"));
        String bad = region == null ? "集荷先の都道府県が正しくありません"
                : boxesError(server, InventoryRoutes.integer(request.param("number_of_package")));
        if (bad != null) {
            return ReplacementServer.failure(bad);
        }
        JsonObject data = new JsonObject();
        data.add("shukaDateTimeZone", days(server, region));
        return ReplacementServer.success(data);
    }

    /** The fee for shuka_kosu boxes picked up in the prefecture of code from_en and delivered to the centre fba_center_id. */
    static Object shipFee(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject region = regionOfCode(server, request.param("from_en"));
        Fee fee = fee(server, region, request.param("fba_center_id"), InventoryRoutes.integer(request.param("shuka_kosu")));
        if (fee.error != null) {
            return ReplacementServer.failure(fee.error);
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("ecoMovingFee", fee.ecoMoving);
        detail.addProperty("norvatiaFee", fee.norvatia);
        detail.addProperty("sedologiFee", fee.sedologi);
        JsonObject data = new JsonObject();
        data.addProperty("amount", String.valueOf(fee.amount()));
        data.add("shipFeeDetail", detail);
        return ReplacementServer.success(data);
    }

    /**
     * Requests the pickup of the user's shipment shipment_id from the address invoice_params[shuka…]
     * (the phone in shukaTel1…3) with invoice_params[shukaKosu] boxes on invoice_params[shukaDate]
     * in the slot invoice_params[shukaTime] (a key): refused unless the user may use the service,
     * the shipment is in preparation without a pickup, the address passes the check, the day and
     * slot are offered and norvatia_fee, sedologi_fee and ship_fee_amount are the fee computed now.
     * Stores the pickup (registerStatus "0") and sets the date and time label on the shipment.
     */
    static Object submit(ReplacementServer server, ReplacementServer.Request request) {
        int userId = request.userId();
        JsonObject flags = InventoryRoutes.userRow(server, USERS, userId);
        if (flags == null || !InventoryRoutes.isOn(flags, "member") || !InventoryRoutes.isOn(flags, "termsAccepted")) {
            return ReplacementServer.failure("集荷サービスをご利用いただけません");
        }
        JsonObject shipment = shipment(server, userId, request.param("shipment_id"));
        if (shipment == null) {
            return ReplacementServer.failure("納品が見つかりません");
        }
        if (!OPEN_STATES.contains(InventoryRoutes.text(shipment, "status"))) {
            return ReplacementServer.failure("納品準備中の納品のみ集荷を申し込めます");
        }
        if (pickupOf(server, userId, shipment) != null) {
            return ReplacementServer.failure("この納品は集荷を申込済みです");
        }
        Map<String, String> sent = new LinkedHashMap<>();
        for (String field : ADDRESS_FIELDS) {
            sent.put(field, request.param("invoice_params[shuka" + field + "]"));
        }
        List<String> tel = new ArrayList<>();
        for (String part : Arrays.asList("Tel1", "Tel2", "Tel3")) {
            if (sent.get(part) != null && !sent.get(part).trim().isEmpty()) {
                tel.add(sent.get(part).trim());
            }
        }
        sent.put("Tel", String.join("-", tel));
        JsonObject address = new JsonObject();
        List<String[]> errors = check(server, sent, address);
        if (!errors.isEmpty()) {
            return fieldErrors(errors);
        }
        JsonObject region = regionOfName(server, InventoryRoutes.text(address, "shukaAddress1"));
        Integer boxes = InventoryRoutes.integer(request.param("invoice_params[shukaKosu]"));
        String centre = InventoryRoutes.text(shipment, "centerCode");
        Fee fee = fee(server, region, centre, boxes);
        if (fee.error != null) {
            return ReplacementServer.failure(fee.error);
        }
        String day = String.valueOf(request.param("invoice_params[shukaDate]"));
        String timeKey = String.valueOf(request.param("invoice_params[shukaTime]"));
        JsonObject slots = days(server, region).getAsJsonObject(day);
        if (slots == null) {
            return ReplacementServer.failure("集荷日を選び直してください");
        }
        if (!slots.has(timeKey)) {
            return ReplacementServer.failure("集荷時間帯を選び直してください");
        }
        if (!Long.valueOf(fee.norvatia).equals(InventoryRoutes.amount(request.param("norvatia_fee")))
                || !Long.valueOf(fee.sedologi).equals(InventoryRoutes.amount(request.param("sedologi_fee")))
                || !Long.valueOf(fee.amount()).equals(InventoryRoutes.amount(request.param("ship_fee_amount")))) {
            return ReplacementServer.failure("料金が変わりました。もう一度料金を確認してください");
        }
        String now = LocalDateTime.now(InventoryRoutes.TOKYO).format(InventoryRoutes.STAMP);
        long id = lastPickupId(server) + 1;
        JsonObject pickup = new JsonObject();
        pickup.addProperty("id", id);
        pickup.addProperty("userId", userId);
        pickup.add("shipment", shipment.get("id"));
        pickup.addProperty("shipmentId", InventoryRoutes.text(shipment, "shipmentId"));
        pickup.addProperty("fbaCenterId", centre);
        pickup.addProperty("registerStatus", REQUESTED);
        pickup.addProperty("controlNumber", String.format("PB%010d", id));
        pickup.add("address", address);
        pickup.addProperty("boxes", boxes);
        pickup.addProperty("date", day);
        pickup.addProperty("timeKey", timeKey);
        pickup.addProperty("time", slots.get(timeKey).getAsString());
        pickup.addProperty("ecoMovingFee", fee.ecoMoving);
        pickup.addProperty("norvatiaFee", fee.norvatia);
        pickup.addProperty("sedologiFee", fee.sedologi);
        pickup.addProperty("amount", fee.amount());
        pickup.addProperty("requested", now);
        pickup.addProperty("created", now);
        pickup.addProperty("modified", now);
        server.list(PICKUPS).add(pickup);
        shipment.addProperty("shukaDate", day);
        shipment.addProperty("shukaTime", slots.get(timeKey).getAsString());
        return ReplacementServer.success(new JsonObject());
    }

    /**
     * The pickup of the user's shipment shipment_id as the app reads it (PricetarbinApplicationDetail):
     * the amount, the settled amount and the difference ("" until settled), whether the pickup day
     * has passed while still requested, and the row (invoiceRow).
     */
    static Object invoiceRow(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject shipment = shipment(server, request.userId(), request.param("shipment_id"));
        JsonObject pickup = shipment == null ? null : pickupOf(server, request.userId(), shipment);
        if (pickup == null) {
            return ReplacementServer.failure("集荷の申込が見つかりません");
        }
        String confirmed = InventoryRoutes.text(pickup, "amountConfirm");
        LocalDate date = date(InventoryRoutes.text(pickup, "date"));
        JsonObject data = new JsonObject();
        data.addProperty("isDelayed", REQUESTED.equals(InventoryRoutes.text(pickup, "registerStatus"))
                && date != null && date.isBefore(LocalDate.now(InventoryRoutes.TOKYO)));
        data.addProperty("amount", InventoryRoutes.text(pickup, "amount"));
        data.addProperty("amountConfirm", confirmed);
        data.addProperty("difAmount", confirmed.isEmpty() ? ""
                : String.valueOf(InventoryRoutes.num(pickup, "amountConfirm") - InventoryRoutes.num(pickup, "amount")));
        data.add("invoiceRow", waybill(pickup));
        return ReplacementServer.success(data);
    }

    /**
     * Cancels the pickup of the user's shipment shipment_id while it is only requested: drops it,
     * clears the shipment's pickup date and time and records the repayment of its amount.
     */
    static Object cancel(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject shipment = shipment(server, request.userId(), request.param("shipment_id"));
        JsonObject pickup = shipment == null ? null : pickupOf(server, request.userId(), shipment);
        if (pickup == null) {
            return ReplacementServer.failure("集荷の申込が見つかりません");
        }
        if (!REQUESTED.equals(InventoryRoutes.text(pickup, "registerStatus"))) {
            return ReplacementServer.failure("集荷の手配が済んでいるため取り消せません");
        }
        server.list(PICKUPS).remove(pickup);
        shipment.addProperty("shukaDate", "");
        shipment.addProperty("shukaTime", "");
        JsonObject refund = new JsonObject();
        refund.addProperty("id", InventoryRoutes.lastId(server.list(REFUNDS)) + 1);
        refund.addProperty("userId", request.userId());
        refund.add("pickupId", pickup.get("id"));
        refund.addProperty("shipmentId", InventoryRoutes.text(pickup, "shipmentId"));
        refund.addProperty("amount", InventoryRoutes.num(pickup, "amount"));
        refund.addProperty("refunded", LocalDateTime.now(InventoryRoutes.TOKYO).format(InventoryRoutes.STAMP));
        server.list(REFUNDS).add(refund);
        return ReplacementServer.success(new JsonObject());
    }

    /**
     * Checks sent (the fields after "shuka", the phone as Tel) and fills address with them
     * normalised: everything trimmed; postal code and phone from full width, the postal code as
     * nnn-nnnn, the phone (0 and 9 or 10 digits) split into Tel1…3 (as sent with hyphens, else by
     * its length); kana in full-width katakana. Required: postal code, prefecture (one of the
     * regions'), city, Address3, phone, and a family name or company. The errors as {identifir,
     * message}.
     */
    private static List<String[]> check(ReplacementServer server, Map<String, String> sent, JsonObject address) {
        List<String[]> errors = new ArrayList<>();
        Map<String, String> fields = new LinkedHashMap<>();
        for (String field : ADDRESS_FIELDS) {
            fields.put(field, trimmed(sent.get(field)));
        }
        String zip = Normalizer.normalize(fields.get("ZipCd"), Normalizer.Form.NFKC).replace(" ", "");
        Matcher zipParts = ZIP.matcher(zip);
        if (zip.isEmpty()) {
            errors.add(new String[]{"shukaZipCd", "郵便番号を入力してください"});
        } else if (!zipParts.matches()) {
            errors.add(new String[]{"shukaZipCd", "郵便番号は7桁の数字で入力してください"});
        } else {
            fields.put("ZipCd", zipParts.group(1) + "-" + zipParts.group(2));
        }
        if (fields.get("Address1").isEmpty()) {
            errors.add(new String[]{"shukaAddress1", "都道府県を選んでください"});
        } else if (regionOfName(server, fields.get("Address1")) == null) {
            errors.add(new String[]{"shukaAddress1", "都道府県が正しくありません"});
        }
        if (fields.get("Address2").isEmpty()) {
            errors.add(new String[]{"shukaAddress2", "市区町村を入力してください"});
        }
        if (fields.get("Address3").isEmpty()) {
            errors.add(new String[]{"shukaAddress3", "番地を入力してください"});
        }
        String tel = Normalizer.normalize(trimmed(sent.get("Tel")), Normalizer.Form.NFKC).replaceAll("[\\s()]", "");
        String digits = tel.replace("-", "");
        if (tel.isEmpty()) {
            errors.add(new String[]{"shukaTel1", "電話番号を入力してください"});
        } else if (!TEL.matcher(digits).matches()) {
            errors.add(new String[]{"shukaTel1", "電話番号は0から始まる10桁か11桁の数字で入力してください"});
        } else {
            String[] parts = telParts(tel, digits);
            fields.put("Tel1", parts[0]);
            fields.put("Tel2", parts[1]);
            fields.put("Tel3", parts[2]);
        }
        if (fields.get("LastNm").isEmpty() && fields.get("CoNm").isEmpty()) {
            errors.add(new String[]{"shukaLastNm", "氏名か会社名を入力してください"});
        }
        for (String field : KANA_FIELDS) {
            String kana = katakana(fields.get(field));
            if (!KANA.matcher(kana).matches()) {
                errors.add(new String[]{"shuka" + field, "カタカナで入力してください"});
            }
            fields.put(field, kana);
        }
        if (!fields.get("MailAddr").isEmpty() && !MAIL.matcher(fields.get("MailAddr")).matches()) {
            errors.add(new String[]{"shukaMailAddr", "メールアドレスが正しくありません"});
        }
        fields.forEach((field, value) -> address.addProperty("shuka" + field, value));
        return errors;
    }

    /** The phone's three parts: as sent when it has three hyphenated parts, else 3-4-4 (11 digits), 2-4-4 (03, 06) or 3-3-4. */
    static String[] telParts(String tel, String digits) {
        String[] sent = tel.split("-");
        if (sent.length == 3 && Arrays.stream(sent).noneMatch(String::isEmpty)) {
            return sent;
        }
        int first = digits.length() == 11 ? 3 : digits.startsWith("03") || digits.startsWith("06") ? 2 : 3;
        int second = digits.length() == 11 || first == 2 ? 4 : 3;
        return new String[]{digits.substring(0, first), digits.substring(first, first + second), digits.substring(first + second)};
    }

    /** Kana in full-width katakana (half-width and hiragana turned). */
    private static String katakana(String text) {
        StringBuilder kana = new StringBuilder();
        for (char c : Normalizer.normalize(text, Normalizer.Form.NFKC).toCharArray()) {
            kana.append(c >= '\u3041' && c <= '\u3096' ? (char) (c + 0x60) : c);
        }
        return kana.toString();
    }

    /** An errors answer with each error's field as its identifir. */
    static JsonObject fieldErrors(List<String[]> errors) {
        List<String> messages = new ArrayList<>();
        for (String[] error : errors) {
            messages.add(error[1]);
        }
        JsonObject answer = ReplacementServer.envelope("ERROR", null, messages);
        JsonArray list = answer.getAsJsonArray("errors");
        for (int i = 0; i < errors.size(); i++) {
            list.get(i).getAsJsonObject().addProperty("identifir", errors.get(i)[0]);
        }
        return answer;
    }

    /** The pickup days offered from the region (settings' days from its leadDays on), each with every time slot. */
    private static JsonObject days(ReplacementServer server, JsonObject region) {
        JsonObject slots = new JsonObject();
        for (JsonElement element : server.list(SLOTS)) {
            slots.addProperty(InventoryRoutes.text(element.getAsJsonObject(), "key"), InventoryRoutes.text(element.getAsJsonObject(), "label"));
        }
        JsonObject days = new JsonObject();
        LocalDate first = LocalDate.now(InventoryRoutes.TOKYO).plusDays(InventoryRoutes.num(region, "leadDays"));
        for (int i = 0; i < InventoryRoutes.num(settings(server), "days"); i++) {
            days.add(first.plusDays(i).toString(), slots.deepCopy());
        }
        return days;
    }

    /** The fee for boxes boxes from the region to the centre of that code, or its error. */
    private static Fee fee(ReplacementServer server, JsonObject region, String centreCode, Integer boxes) {
        Fee fee = new Fee();
        JsonObject centre = null;
        for (JsonElement element : server.list("fulfilmentCenters")) {
            if (InventoryRoutes.text(element.getAsJsonObject(), "code").equals(centreCode)) {
                centre = element.getAsJsonObject();
            }
        }
        JsonObject centreRegion = centre == null ? null : regionOfName(server, InventoryRoutes.text(centre, "stateOrProvinceCode"));
        JsonObject perBox = region == null || !region.has("perBox") ? null : region.getAsJsonObject("perBox");
        fee.error = region == null ? "集荷先の都道府県が正しくありません" : boxesError(server, boxes);
        if (fee.error == null && (centreRegion == null || perBox == null || !perBox.has(InventoryRoutes.text(centreRegion, "name")))) {
            fee.error = "この納品先への集荷は承っていません";
        }
        if (fee.error == null) {
            JsonObject settings = settings(server);
            fee.ecoMoving = perBox.get(InventoryRoutes.text(centreRegion, "name")).getAsLong() * boxes;
            fee.norvatia = InventoryRoutes.num(settings, "handlingPerBox") * boxes;
            fee.sedologi = InventoryRoutes.num(settings, "requestFee");
        }
        return fee;
    }

    /** Why that number of boxes cannot be picked up (none, or more than the settings' maxBoxes), or null. */
    private static String boxesError(ReplacementServer server, Integer boxes) {
        long max = InventoryRoutes.num(settings(server), "maxBoxes");
        if (boxes == null || boxes < 1) {
            return "箱数が正しくありません";
        }
        return boxes > max ? "一度に集荷できるのは" + max + "個までです" : null;
    }

    /** The pickup as the app's PricetarbinWaybill: the shipper (荷送人) from its address, the time as its label. */
    private static JsonObject waybill(JsonObject pickup) {
        JsonObject address = pickup.getAsJsonObject("address");
        String name = InventoryRoutes.text(address, "shukaCoNm").isEmpty()
                ? (InventoryRoutes.text(address, "shukaLastNm") + " " + InventoryRoutes.text(address, "shukaFirstNm")).trim()
                : (InventoryRoutes.text(address, "shukaCoNm") + " " + InventoryRoutes.text(address, "shukaDivNm")).trim();
        List<String> tel = new ArrayList<>();
        for (String part : Arrays.asList("shukaTel1", "shukaTel2", "shukaTel3")) {
            if (!InventoryRoutes.text(address, part).isEmpty()) {
                tel.add(InventoryRoutes.text(address, part));
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", InventoryRoutes.text(pickup, "id"));
        row.addProperty("user_id", InventoryRoutes.text(pickup, "userId"));
        row.addProperty("register_status", InventoryRoutes.text(pickup, "registerStatus"));
        row.addProperty("control_number", InventoryRoutes.text(pickup, "controlNumber"));
        row.addProperty("shipment_id", InventoryRoutes.text(pickup, "shipmentId"));
        row.addProperty("fba_center_id", InventoryRoutes.text(pickup, "fbaCenterId"));
        row.addProperty("shipment_po_number", "");
        row.addProperty("shuka_flg", "1");
        row.addProperty("nisou_nin_meisho1", name);
        row.addProperty("nisou_nin_denwa_bango", String.join("-", tel));
        row.addProperty("nisou_nin_yubin_bango", InventoryRoutes.text(address, "shukaZipCd"));
        row.addProperty("nisou_nin_juusho1", InventoryRoutes.text(address, "shukaAddress1") + InventoryRoutes.text(address, "shukaAddress2"));
        row.addProperty("nisou_nin_juusho2", InventoryRoutes.text(address, "shukaAddress3"));
        row.addProperty("nisou_nin_juusho3", InventoryRoutes.text(address, "shukaAddress4"));
        row.addProperty("box_quantity", InventoryRoutes.num(pickup, "boxes"));
        row.addProperty("shuka_yotei_hiduke", InventoryRoutes.text(pickup, "date"));
        row.addProperty("shuka_yotei_jikoku", InventoryRoutes.text(pickup, "time"));
        row.addProperty("requested_date", InventoryRoutes.text(pickup, "requested"));
        row.addProperty("baggage_description", "FBA納品 " + InventoryRoutes.text(pickup, "shipmentId"));
        row.addProperty("daily_s3_address", "");
        row.addProperty("modified", InventoryRoutes.text(pickup, "modified"));
        row.addProperty("created", InventoryRoutes.text(pickup, "created"));
        return row;
    }

    /** The shipment's centre as the app's FbaCenterAddress: its toAddress (else its centre's) under the centre's name. */
    private static JsonObject destination(ReplacementServer server, JsonObject shipment) {
        String code = InventoryRoutes.text(shipment, "centerCode");
        JsonObject centre = new JsonObject();
        for (JsonElement element : server.list("fulfilmentCenters")) {
            if (InventoryRoutes.text(element.getAsJsonObject(), "code").equals(code)) {
                centre = element.getAsJsonObject();
            }
        }
        JsonObject to = shipment.has("toAddress") && shipment.get("toAddress").isJsonObject() ? shipment.getAsJsonObject("toAddress") : centre;
        String name = InventoryRoutes.text(shipment, "centerName");
        JsonObject address = new JsonObject();
        address.addProperty("dstZipCd", InventoryRoutes.text(to, "postalCode"));
        address.addProperty("dstAddress1", InventoryRoutes.text(to, "stateOrProvinceCode"));
        address.addProperty("dstAddress2", InventoryRoutes.text(to, "city"));
        address.addProperty("dstAddress3", InventoryRoutes.text(to, "addressLine1"));
        address.addProperty("dstAddress4", "");
        address.addProperty("dstTel1", "");
        address.addProperty("dstTel2", "");
        address.addProperty("dstTel3", "");
        address.addProperty("dstLastNm", "");
        address.addProperty("dstFirstNm", "");
        address.addProperty("dstCoNm", name.isEmpty() ? InventoryRoutes.text(centre, "name") : name);
        address.addProperty("dstDivNm", "");
        address.addProperty("fbaCenterId", code);
        return address;
    }

    /**
     * The user's ship-from address as a pickup address: prefecture, city and address line as
     * Address1…3, the phone split at its hyphens, the name split at its first space (family name
     * first), the user's mail; every field "" without one.
     */
    private static JsonObject defaultAddress(ReplacementServer server, JsonObject user) {
        JsonObject from = new JsonObject();
        for (JsonElement element : server.list("shipFromAddresses")) {
            if (element.getAsJsonObject().get("userId").getAsInt() == user.get("id").getAsInt()) {
                from = element.getAsJsonObject();
            }
        }
        Map<String, String> fields = new LinkedHashMap<>();
        for (String field : ADDRESS_FIELDS) {
            fields.put(field, "");
        }
        fields.put("ZipCd", InventoryRoutes.text(from, "ShipFromAddress_PostalCode"));
        fields.put("Address1", InventoryRoutes.text(from, "ShipFromAddress_StateOrProvinceCode_select_jp"));
        fields.put("Address2", InventoryRoutes.text(from, "ShipFromAddress_City"));
        fields.put("Address3", InventoryRoutes.text(from, "ShipFromAddress_AddressLine1"));
        String[] tel = InventoryRoutes.text(from, "ShipFromAddress_PhoneNumber").split("-", 3);
        for (int i = 0; i < tel.length; i++) {
            fields.put("Tel" + (i + 1), tel[i].trim());
        }
        String[] name = InventoryRoutes.text(from, "ShipFromAddress_Name").trim().split("[ \\u3000]+", 2);
        fields.put("LastNm", name[0]);
        fields.put("FirstNm", name.length > 1 ? name[1] : "");
        fields.put("MailAddr", InventoryRoutes.text(user, "mail"));
        JsonObject address = new JsonObject();
        fields.forEach((field, value) -> address.addProperty("shuka" + field, value));
        return address;
    }

    private static JsonObject previousAddress(ReplacementServer server, int userId) {
        JsonObject stored = InventoryRoutes.userRow(server, PREVIOUS, userId);
        return stored == null ? null : stored.getAsJsonObject("address");
    }

    private static JsonObject settings(ReplacementServer server) {
        return server.data().has(SETTINGS) ? server.data().getAsJsonObject(SETTINGS) : new JsonObject();
    }

    /** The user's shipment whose id (or shipmentId) is that, or null. */
    private static JsonObject shipment(ReplacementServer server, int userId, String id) {
        for (JsonElement element : server.list(SHIPMENTS)) {
            JsonObject shipment = element.getAsJsonObject();
            if (id != null && shipment.get("userId").getAsInt() == userId
                    && (InventoryRoutes.text(shipment, "id").equals(id) || InventoryRoutes.text(shipment, "shipmentId").equals(id))) {
                return shipment;
            }
        }
        return null;
    }

    /** The user's pickup of the shipment, or null. */
    private static JsonObject pickupOf(ReplacementServer server, int userId, JsonObject shipment) {
        for (JsonElement element : server.list(PICKUPS)) {
            JsonObject pickup = element.getAsJsonObject();
            if (pickup.get("userId").getAsInt() == userId
                    && InventoryRoutes.text(pickup, "shipment").equals(InventoryRoutes.text(shipment, "id"))) {
                return pickup;
            }
        }
        return null;
    }

    /** The region holding the prefecture of that code ("01"…"47"), or null. */
    private static JsonObject regionOfCode(ReplacementServer server, String code) {
        for (JsonElement element : server.list(REGIONS)) {
            JsonObject region = element.getAsJsonObject();
            if (code != null && region.getAsJsonObject("prefectures").has(code)) {
                return region;
            }
        }
        return null;
    }

    /** The region holding the prefecture of that name, or null. */
    private static JsonObject regionOfName(ReplacementServer server, String name) {
        for (JsonElement element : server.list(REGIONS)) {
            JsonObject region = element.getAsJsonObject();
            for (Map.Entry<String, JsonElement> prefecture : region.getAsJsonObject("prefectures").entrySet()) {
                if (prefecture.getValue().getAsString().equals(name)) {
                    return region;
                }
            }
        }
        return null;
    }

    /** The largest pickup id given out, of the pickups and of those repaid (0 when none). */
    private static long lastPickupId(ReplacementServer server) {
        long last = InventoryRoutes.lastId(server.list(PICKUPS));
        for (JsonElement element : server.list(REFUNDS)) {
            last = Math.max(last, InventoryRoutes.num(element.getAsJsonObject(), "pickupId"));
        }
        return last;
    }

    static String trimmed(String text) {
        return text == null ? "" : text.strip();
    }

    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** A fee in yen (see the class comment), or why there is none. */
    private static final class Fee {
        long ecoMoving;
        long norvatia;
        long sedologi;
        String error;

        long amount() {
            return ecoMoving + norvatia + sedologi;
        }
    }
}
