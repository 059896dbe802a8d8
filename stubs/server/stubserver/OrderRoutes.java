// Stand-in for the app's server (https://service.example): see ReplacementServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The unshipped orders' endpoints (part of the stand-in in ReplacementServer): the user's orders
 * still to ship (class ordersService); marketplace shipping bought for them (class
 * marketPlaceShippingService: whether the user may use it, the service and size recommended for
 * an order, the addresses, the sender address's check, the rates, the purchase, its row, its label
 * (a PDF served by this server) and its cancellation); and the carrier's invoice of an order
 * (class yamatoService: its row, its counter code and its deletion with repayment). Every answer
 * is computed from the lists "orders", "inventory", "products", "shipFromAddresses",
 * "pickupRegions", "pickupAddresses", "marketPlaceShippingUsers", "marketPlaceShippingRates",
 * "marketPlaceShippingAddresses", "marketPlaceShippingInvoices", "yamatoInvoices" and
 * "yamatoRepayments" and the user records of the server's data.
 *
 * An order is LedgerRoutes'. It is unshipped while the seller fulfils it (not fba), LedgerRoutes'
 * status is Unshipped (not pending, no shipment confirmed) and it has no tracking number. It may
 * carry, under the app's AmazonOrder names, is_market_place_shipping (set while a marketplace
 * shipping is bought for it), tradingId (its carrier invoice's, "" or missing when none) and
 * is_buyer_requested_cancel, and in its shippingAddress a Phone and a CountryCode (else "JP").
 *
 * A marketplace shipping user is {userId, eligible, termsAccepted, gmo}; a user without one may not
 * use it. A rate is {serviceId (the app's CourierService ids), name, charge (yen) and the largest
 * package: maxLength, maxWidth, maxHeight (cm), maxWeight (g)} or, for a sized service, {serviceId,
 * name, sizes [{size (the sum of the three sides in cm, as text), charge, maxWeight}]}. An order's
 * package is its units of its product (itemwidth, itemlength, itemheight, itemweight) stacked on
 * their thinnest side; a service or size it exceeds is refused, and the first that holds it (in
 * the rates' order) is recommended. A sender address is the keys src + ZipCd, Address1 (a
 * prefecture of "pickupRegions"), Address2 (city), Address3, Address4, Tel1, Tel2, Tel3, LastNm
 * (the app puts the whole name here), FirstNm, CoNm and DivNm. The default one is the user's
 * ship-from address (ShipmentRoutes'); the previous one {userId, address} is the last address the
 * check passed ("marketPlaceShippingAddresses"), else the default. The pickup addresses are
 * PickupRoutes' (its "pickupAddresses", else the ship-from address with the user's mail).
 *
 * A marketplace shipping invoice is {id, userId, amazonOrderId, serviceId, size ("" unsized),
 * amount, rateId, trackingNumber, fromAddress (as checked), created}. A carrier invoice is {userId,
 * tradingId, amazonOrderId, amount, optionally amountConfirm (the amount settled, "" until then),
 * shukaFlg ("1" once a pickup is requested), created}; the order names it by its tradingId. A test
 * seeds one by adding it to "yamatoInvoices" and setting the order's tradingId (and a marketplace
 * one by adding it to "marketPlaceShippingInvoices" and setting is_market_place_shipping true). A
 * repayment is {id, userId, tradingId, amazonOrderId, amount, repaid}.
 */
final class OrderRoutes {
    private static final String USERS = "marketPlaceShippingUsers";
    private static final String RATES = "marketPlaceShippingRates";
    private static final String PREVIOUS = "marketPlaceShippingAddresses";
    private static final String INVOICES = "marketPlaceShippingInvoices";
    /** The last invoice id issued, kept beside the data's lists. */
    private static final String LAST_INVOICE_ID = "lastMarketPlaceShippingInvoiceId";
    private static final String YAMATO_INVOICES = "yamatoInvoices";
    private static final String REPAYMENTS = "yamatoRepayments";
    private static final String MARKET_PLACE = "is_market_place_shipping";
    private static final String TRADING_ID = "tradingId";
    /** Where the marketplace shipping labels are served (GET, signed by the URL's own user_id and signature). */
    private static final String LABELS = "/labels/marketplace/";
    /** The sender address's fields (after "src"), in the app's order. */
    private static final List<String> SENDER_FIELDS = Arrays.asList("ZipCd", "Address1", "Address2", "Address3", "Address4",
            "Tel1", "Tel2", "Tel3", "LastNm", "FirstNm", "CoNm", "DivNm");
    /** The sent fields the check reads (the phone in one field, Tel). */
    private static final List<String> SENT_FIELDS = Arrays.asList("ZipCd", "Address1", "Address2", "Address3", "Address4",
            "Tel", "LastNm", "FirstNm", "CoNm", "DivNm");
    private static final List<String> PICKUP_EXTRA_FIELDS = Arrays.asList("CoNmKana", "DivNmKana", "LastNmKana", "FirstNmKana", "MailAddr");
    private static final Pattern ORDER_FIELD = Pattern.compile("amazon_order_id_list\\[(.+)]\\[(service_id|size)]");
    private static final Pattern ZIP = Pattern.compile("(\\d{3})-?(\\d{4})");
    private static final Pattern TEL = Pattern.compile("0\\d{9,10}");

    private OrderRoutes() {
    }

    static void register(ReplacementServer server) {
        server.route("ordersService/reg_getUnshippedAmazonOrderIdList", OrderRoutes::unshippedList);
        server.route("marketPlaceShippingService/reg_isMarketPlaceShippingValidUser", OrderRoutes::validUser);
        server.route("marketPlaceShippingService/reg_getRecommendYamatoPackageSize", OrderRoutes::recommendation);
        server.route("marketPlaceShippingService/reg_getAddressToUseMarketPlaceShipping", OrderRoutes::addressSet);
        server.route("marketPlaceShippingService/reg_getValidatedAddressAndRegisterPreviousAddressToUseMarketPlace", OrderRoutes::validate);
        server.route("marketPlaceShippingService/reg_getShipmentsInfoByGetRatesSeveralAmazonOrderId", OrderRoutes::rates);
        server.route("marketPlaceShippingService/reg_purchaseShipmentByGetRatesResults", OrderRoutes::purchase);
        server.route("marketPlaceShippingService/reg_getMarketPlaceShippingInvoiceRow", OrderRoutes::invoiceRow);
        server.route("marketPlaceShippingService/reg_getShippingLabel", OrderRoutes::labelUrl);
        server.route("marketPlaceShippingService/reg_cancelShipments", OrderRoutes::cancel);
        server.route(LABELS, OrderRoutes::labels);
        server.route("yamatoService/reg_getYamatoInvoiceRow", OrderRoutes::yamatoInvoiceRow);
        server.route("yamatoService/reg_getQrCode", OrderRoutes::qrCode);
        server.route("yamatoService/reg_deleteYamatoInvoiceAndRePayment", OrderRoutes::deleteYamatoInvoice);
    }

    /** The user's unshipped orders, oldest first, as the app's AmazonOrder keyed by their order id: {amazonOrderIdList}. */
    static Object unshippedList(ReplacementServer server, ReplacementServer.Request request) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject order : LedgerRoutes.ordersOf(server, request.userId())) {
            if (unshipped(order)) {
                orders.add(order);
            }
        }
        orders.sort(Comparator.comparing((JsonObject order) -> InventoryRoutes.text(order, "date"))
                .thenComparingLong(order -> number(LedgerRoutes.id(server, order))));
        JsonObject list = new JsonObject();
        for (JsonObject order : orders) {
            list.add(LedgerRoutes.amazonOrderId(server, order), amazonOrder(server, order));
        }
        JsonObject data = new JsonObject();
        data.add("amazonOrderIdList", list);
        return ReplacementServer.success(data);
    }

    /** The user's standing with marketplace shipping: eligible (ANONYMOUS_DATA), the terms accepted, paying by GMO. */
    static Object validUser(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject flags = InventoryRoutes.userRow(server, USERS, request.userId());
        JsonObject data = new JsonObject();
        data.addProperty("isAcceptedYamatoTerms", flags != null && InventoryRoutes.isOn(flags, "termsAccepted"));
        data.addProperty("isGmo", flags != null && InventoryRoutes.isOn(flags, "gmo"));
        data.addProperty("ANONYMOUS_DATA", flags != null && InventoryRoutes.isOn(flags, "eligible"));
        return ReplacementServer.success(data);
    }

    /**
     * The first service (and size) of the rates that holds the package of sku_list[i][sku] ×
     * sku_list[i][quantity] (i from 0): {service_id, name, size ("" unsized)}.
     */
    static Object recommendation(ReplacementServer server, ReplacementServer.Request request) {
        Parcel parcel = new Parcel();
        int i = 0;
        for (; request.param("sku_list[" + i + "][sku]") != null; i++) {
            String sku = request.param("sku_list[" + i + "][sku]").trim();
            Integer quantity = InventoryRoutes.integer(request.param("sku_list[" + i + "][quantity]"));
            JsonObject product = productOfSku(server, request.userId(), sku);
            if (quantity == null || quantity < 1) {
                return ReplacementServer.failure("invalid param");
            }
            if (product == null || !parcel.add(product, quantity)) {
                return ReplacementServer.failure("商品の大きさが分かりません: " + sku);
            }
        }
        if (i == 0) {
            return ReplacementServer.failure("invalid param");
        }
        for (JsonElement element : server.list(RATES)) {
            JsonObject service = element.getAsJsonObject();
            if (!service.has("sizes")) {
                if (parcel.fits(service)) {
                    return ReplacementServer.success(recommended(service, ""));
                }
                continue;
            }
            for (JsonElement size : service.getAsJsonArray("sizes")) {
                if (parcel.fitsSize(size.getAsJsonObject())) {
                    return ReplacementServer.success(recommended(service, InventoryRoutes.text(size.getAsJsonObject(), "size")));
                }
            }
        }
        return ReplacementServer.failure("この荷物を送れる配送サービスがありません");
    }

    private static JsonObject recommended(JsonObject service, String size) {
        JsonObject data = new JsonObject();
        data.addProperty("service_id", InventoryRoutes.text(service, "serviceId"));
        data.addProperty("name", InventoryRoutes.text(service, "name"));
        data.addProperty("size", size);
        return data;
    }

    /**
     * For the user's unshipped order specified_id: its destination (dst…), the default and
     * previous pickup (shuka…) and sender (src…) addresses, and fromPrefecture, the previous
     * sender address's prefecture.
     */
    static Object addressSet(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject order = LedgerRoutes.orderByAmazonId(server, request.userId(), PickupRoutes.trimmed(request.param("specified_id")));
        if (order == null || !unshipped(order)) {
            return ReplacementServer.failure("未発送の注文が見つかりません");
        }
        JsonObject sender = defaultSender(server, request.userId());
        JsonObject previous = previousSender(server, request.userId());
        JsonObject senderPrevious = previous != null ? previous.deepCopy() : sender.deepCopy();
        JsonObject pickup = pickupAddress(server, request.user, sender);
        JsonObject pickupPrevious = previousPickup(server, request.userId());
        JsonObject address = new JsonObject();
        address.add("dstAddress", destination(order));
        address.add("shukaAddress_default", pickup);
        address.add("shukaAddress_previous", pickupPrevious != null ? pickupPrevious.deepCopy() : pickup.deepCopy());
        address.add("srcAddress_default", sender);
        address.add("srcAddress_previous", senderPrevious);
        JsonObject prefecture = new JsonObject();
        prefecture.addProperty("fromPrefecture", InventoryRoutes.text(senderPrevious, "srcAddress1"));
        address.add("fromPrefecture", prefecture);
        JsonObject data = new JsonObject();
        data.add("address", address);
        return ReplacementServer.success(data);
    }

    /**
     * Checks the sender address sent as src_address[src…] (the phone in one field, srcTel): the
     * errors by field (identifir), else {srcAddress: the address normalised (see check)}, which
     * becomes the user's previous sender address.
     */
    static Object validate(ReplacementServer server, ReplacementServer.Request request) {
        Map<String, String> sent = new LinkedHashMap<>();
        for (String field : SENT_FIELDS) {
            sent.put(field, request.param("src_address[src" + field + "]"));
        }
        JsonObject address = new JsonObject();
        List<String[]> errors = check(server, sent, address);
        if (!errors.isEmpty()) {
            return PickupRoutes.fieldErrors(errors);
        }
        JsonObject stored = InventoryRoutes.userRow(server, PREVIOUS, request.userId());
        if (stored == null) {
            stored = new JsonObject();
            stored.addProperty("userId", request.userId());
            server.list(PREVIOUS).add(stored);
        }
        stored.add("address", address.deepCopy());
        JsonObject data = new JsonObject();
        data.add("srcAddress", address);
        return ReplacementServer.success(data);
    }

    /**
     * The rates of amazon_order_id_list[order id][service_id] (and [size] for a sized service) for
     * the user's unshipped orders: {sum_charge, get_rates_result_list {order id: {isSuccess, charge,
     * rate_id, request_token, service_id, errors}}, shipFeeDetail (the sum as one rate)}. Status
     * ERROR, with the same data, when one is refused.
     */
    static Object rates(ReplacementServer server, ReplacementServer.Request request) {
        Map<String, String[]> wanted = wanted(request);
        if (wanted.isEmpty()) {
            return ReplacementServer.failure("invalid param");
        }
        Quote quote = quote(server, request.userId(), wanted);
        return ReplacementServer.envelope(quote.errors.isEmpty() ? "SUCCESS" : "ERROR", quote.summary(), quote.errors);
    }

    /**
     * Buys the marketplace shipping of each amazon_order_id_list[order id][service_id] (and
     * [size]) from the sender address from_address[src…] (the phone in srcTel1…3): refused unless
     * the user may use the service, every rate is given, sum_charge is their sum computed now and
     * the address passes the check. Stores an invoice per order and marks the order
     * is_market_place_shipping: {success_list [{amazon_order_id, service_id, size, charge,
     * tracking_number}]}.
     */
    static Object purchase(ReplacementServer server, ReplacementServer.Request request) {
        int userId = request.userId();
        JsonObject flags = InventoryRoutes.userRow(server, USERS, userId);
        if (flags == null || !InventoryRoutes.isOn(flags, "eligible") || !InventoryRoutes.isOn(flags, "termsAccepted")) {
            return ReplacementServer.failure("マケプレ配送をご利用いただけません");
        }
        Map<String, String[]> wanted = wanted(request);
        if (wanted.isEmpty()) {
            return ReplacementServer.failure("invalid param");
        }
        Quote quote = quote(server, userId, wanted);
        if (!quote.errors.isEmpty()) {
            return ReplacementServer.envelope("ERROR", successList(new JsonArray()), quote.errors);
        }
        if (!Long.valueOf(quote.sum).equals(InventoryRoutes.amount(request.param("sum_charge")))) {
            return ReplacementServer.envelope("ERROR", successList(new JsonArray()),
                    ReplacementServer.listOf("送料が変わりました。もう一度送料を確認してください"));
        }
        Map<String, String> sent = new LinkedHashMap<>();
        for (String field : SENT_FIELDS) {
            sent.put(field, request.param("from_address[src" + field + "]"));
        }
        if (PickupRoutes.trimmed(sent.get("Tel")).isEmpty()) {
            List<String> tel = new ArrayList<>();
            for (String part : Arrays.asList("Tel1", "Tel2", "Tel3")) {
                String value = PickupRoutes.trimmed(request.param("from_address[src" + part + "]"));
                if (!value.isEmpty()) {
                    tel.add(value);
                }
            }
            sent.put("Tel", String.join("-", tel));
        }
        JsonObject address = new JsonObject();
        List<String[]> errors = check(server, sent, address);
        if (!errors.isEmpty()) {
            return PickupRoutes.fieldErrors(errors);
        }
        String now = LocalDateTime.now(InventoryRoutes.TOKYO).format(InventoryRoutes.STAMP);
        JsonArray succeeded = new JsonArray();
        // Ids only grow: a cancelled invoice's id (and so its tracking number) is never issued again.
        JsonObject data = server.data();
        long id = Math.max(InventoryRoutes.lastId(server.list(INVOICES)),
                data.has(LAST_INVOICE_ID) ? data.get(LAST_INVOICE_ID).getAsLong() : 0);
        for (Map.Entry<String, JsonObject> entry : quote.results.entrySet()) {
            JsonObject rate = entry.getValue();
            id++;
            data.addProperty(LAST_INVOICE_ID, id);
            JsonObject invoice = new JsonObject();
            invoice.addProperty("id", id);
            invoice.addProperty("userId", userId);
            invoice.addProperty("amazonOrderId", entry.getKey());
            invoice.addProperty("serviceId", InventoryRoutes.text(rate, "service_id"));
            invoice.addProperty("size", quote.sizes.get(entry.getKey()));
            invoice.addProperty("amount", rate.get("charge").getAsLong());
            invoice.addProperty("rateId", InventoryRoutes.text(rate, "rate_id"));
            invoice.addProperty("trackingNumber", String.format("4%03d-%04d-%04d", userId % 1000, id / 10000 % 10000, id % 10000));
            invoice.add("fromAddress", address.deepCopy());
            invoice.addProperty("created", now);
            server.list(INVOICES).add(invoice);
            LedgerRoutes.orderByAmazonId(server, userId, entry.getKey()).addProperty(MARKET_PLACE, true);
            JsonObject success = new JsonObject();
            success.addProperty("amazon_order_id", entry.getKey());
            success.addProperty("service_id", InventoryRoutes.text(invoice, "serviceId"));
            success.addProperty("size", InventoryRoutes.text(invoice, "size"));
            success.addProperty("charge", InventoryRoutes.text(invoice, "amount"));
            success.addProperty("tracking_number", InventoryRoutes.text(invoice, "trackingNumber"));
            succeeded.add(success);
        }
        return ReplacementServer.success(successList(succeeded));
    }

    private static JsonObject successList(JsonArray succeeded) {
        JsonObject data = new JsonObject();
        data.add("success_list", succeeded);
        return data;
    }

    /** The marketplace shipping of the user's order amazon_order_id (MarketPlaceInvoiceRowContainer): {amount, invoiceRow {service_id, size}}. */
    static Object invoiceRow(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject invoice = invoice(server, request.userId(), PickupRoutes.trimmed(request.param("amazon_order_id")));
        if (invoice == null) {
            return ReplacementServer.failure("マケプレ配送の登録が見つかりません");
        }
        JsonObject row = new JsonObject();
        row.addProperty("service_id", InventoryRoutes.text(invoice, "serviceId"));
        row.addProperty("size", InventoryRoutes.text(invoice, "size"));
        JsonObject data = new JsonObject();
        data.addProperty("amount", InventoryRoutes.text(invoice, "amount"));
        data.add("invoiceRow", row);
        return ReplacementServer.success(data);
    }

    /**
     * The URL of the labels of the user's orders amazon_order_id_list[] (each with a marketplace
     * shipping) on this server, signed for the user like a call (so it holds for ReplacementServer's
     * signature window, as a presigned URL would): {url}. The PDF is drawn from the data when fetched.
     */
    static Object labelUrl(ReplacementServer server, ReplacementServer.Request request) {
        List<String> orderIds = orderIds(request);
        if (orderIds.isEmpty()) {
            return ReplacementServer.failure("invalid param");
        }
        List<String> errors = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (String orderId : orderIds) {
            if (invoice(server, request.userId(), orderId) == null) {
                errors.add("マケプレ配送の登録が見つかりません: " + orderId);
            }
            names.add(URLEncoder.encode(orderId, StandardCharsets.UTF_8));
        }
        if (!errors.isEmpty()) {
            return ReplacementServer.envelope("ERROR", null, errors);
        }
        long now = System.currentTimeMillis() / 1000;
        String signature = ReplacementServer.md5(request.user.get("token").getAsString() + now);
        JsonObject data = new JsonObject();
        data.addProperty("url", server.baseUrl() + LABELS + String.join(",", names) + ".pdf?user_id=" + request.userId()
                + "&signature=" + signature);
        return ReplacementServer.success(data);
    }

    /** /labels/marketplace/<order id>,<order id>….pdf: a label per order (a one-page PDF). */
    static Object labels(ReplacementServer server, ReplacementServer.Request request) {
        String name = request.path.substring(LABELS.length());
        if (!name.endsWith(".pdf") || name.length() == 4) {
            return ReplacementServer.failure("no labels");
        }
        List<String> lines = new ArrayList<>();
        lines.add("Marketplace Shipping Labels");
        for (String orderId : name.substring(0, name.length() - 4).split(",")) {
            JsonObject invoice = invoice(server, request.userId(), orderId);
            JsonObject order = LedgerRoutes.orderByAmazonId(server, request.userId(), orderId);
            if (invoice == null || order == null) {
                return ReplacementServer.failure("no labels");
            }
            JsonObject to = destination(order);
            JsonObject from = invoice.has("fromAddress") ? invoice.getAsJsonObject("fromAddress") : new JsonObject();
            String size = InventoryRoutes.text(invoice, "size");
            lines.add("Order ID: " + orderId);
            lines.add("Service: " + InventoryRoutes.text(invoice, "serviceId") + (size.isEmpty() ? "" : " (size " + size + ")")
                    + ", tracking number " + InventoryRoutes.text(invoice, "trackingNumber"));
            lines.add("Ship to: " + printable(to, "dst"));
            lines.add("Ship from: " + printable(from, "src"));
            lines.add("Charge: JPY " + InventoryRoutes.text(invoice, "amount"));
        }
        return LedgerRoutes.pdf(lines);
    }

    /**
     * Cancels the marketplace shipping of each of the user's orders amazon_order_id_list[] while
     * the order is unshipped: drops its invoice and its is_market_place_shipping. Nothing is
     * cancelled when one cannot be.
     */
    static Object cancel(ReplacementServer server, ReplacementServer.Request request) {
        List<String> orderIds = orderIds(request);
        if (orderIds.isEmpty()) {
            return ReplacementServer.failure("invalid param");
        }
        List<String> errors = new ArrayList<>();
        List<JsonObject> invoices = new ArrayList<>();
        for (String orderId : orderIds) {
            JsonObject invoice = invoice(server, request.userId(), orderId);
            JsonObject order = LedgerRoutes.orderByAmazonId(server, request.userId(), orderId);
            if (invoice == null || order == null) {
                errors.add("マケプレ配送の登録が見つかりません: " + orderId);
            } else if (!unshipped(order)) {
                errors.add("発送済みのため取り消せません: " + orderId);
            } else {
                invoices.add(invoice);
            }
        }
        if (!errors.isEmpty()) {
            return ReplacementServer.envelope("ERROR", null, errors);
        }
        for (JsonObject invoice : invoices) {
            server.list(INVOICES).remove(invoice);
            LedgerRoutes.orderByAmazonId(server, request.userId(), InventoryRoutes.text(invoice, "amazonOrderId")).remove(MARKET_PLACE);
        }
        return ReplacementServer.success(new JsonObject());
    }

    /**
     * The user's carrier invoice trading_id as the app reads it (YamatoInvoiceRowContainer): the
     * amount, the amount settled and the difference ("" until settled), and the row {shukaFlg}.
     */
    static Object yamatoInvoiceRow(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject invoice = yamatoInvoice(server, request.userId(), request.param("trading_id"));
        if (invoice == null) {
            return ReplacementServer.failure("送り状が見つかりません");
        }
        String confirmed = InventoryRoutes.text(invoice, "amountConfirm");
        JsonObject row = new JsonObject();
        row.addProperty("shukaFlg", InventoryRoutes.isOn(invoice, "shukaFlg") ? "1" : "0");
        JsonObject data = new JsonObject();
        data.addProperty("amount", InventoryRoutes.text(invoice, "amount"));
        data.addProperty("amount_confirm", confirmed);
        data.addProperty("dif_amount", confirmed.isEmpty() ? ""
                : String.valueOf(InventoryRoutes.num(invoice, "amountConfirm") - InventoryRoutes.num(invoice, "amount")));
        data.add("invoiceRow", row);
        return ReplacementServer.success(data);
    }

    /**
     * The code of the user's carrier invoice input_params[tradingId] shown at the counter:
     * {qrCode "YMT:<trading id>:<order id>:<amount>:<check>"}, the check the first 8 hex digits
     * (upper case) of the MD5 of the three.
     */
    static Object qrCode(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject invoice = yamatoInvoice(server, request.userId(), request.param("input_params[tradingId]"));
        if (invoice == null) {
            return ReplacementServer.failure("送り状が見つかりません");
        }
        String body = InventoryRoutes.text(invoice, TRADING_ID) + ":" + InventoryRoutes.text(invoice, "amazonOrderId") + ":"
                + InventoryRoutes.text(invoice, "amount");
        JsonObject data = new JsonObject();
        data.addProperty("qrCode", "YMT:" + body + ":" + ReplacementServer.md5(body).substring(0, 8).toUpperCase());
        return ReplacementServer.success(data);
    }

    /**
     * Deletes the user's carrier invoice trading_id while it is not settled: drops it and its
     * order's tradingId and records the repayment of its amount: {tradingId, repayment}.
     */
    static Object deleteYamatoInvoice(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject invoice = yamatoInvoice(server, request.userId(), request.param("trading_id"));
        if (invoice == null) {
            return ReplacementServer.failure("送り状が見つかりません");
        }
        if (!InventoryRoutes.text(invoice, "amountConfirm").isEmpty()) {
            return ReplacementServer.failure("精算済みの送り状は取り消せません");
        }
        server.list(YAMATO_INVOICES).remove(invoice);
        String tradingId = InventoryRoutes.text(invoice, TRADING_ID);
        for (JsonObject order : LedgerRoutes.ordersOf(server, request.userId())) {
            if (InventoryRoutes.text(order, TRADING_ID).equals(tradingId)) {
                order.remove(TRADING_ID);
            }
        }
        JsonObject repayment = new JsonObject();
        repayment.addProperty("id", InventoryRoutes.lastId(server.list(REPAYMENTS)) + 1);
        repayment.addProperty("userId", request.userId());
        repayment.addProperty(TRADING_ID, tradingId);
        repayment.addProperty("amazonOrderId", InventoryRoutes.text(invoice, "amazonOrderId"));
        repayment.addProperty("amount", InventoryRoutes.num(invoice, "amount"));
        repayment.addProperty("repaid", LocalDateTime.now(InventoryRoutes.TOKYO).format(InventoryRoutes.STAMP));
        server.list(REPAYMENTS).add(repayment);
        JsonObject data = new JsonObject();
        data.addProperty(TRADING_ID, tradingId);
        data.addProperty("repayment", InventoryRoutes.text(repayment, "amount"));
        return ReplacementServer.success(data);
    }

    /** Fulfilled by the seller, LedgerRoutes' status Unshipped and no tracking number. */
    static boolean unshipped(JsonObject order) {
        return !InventoryRoutes.isOn(order, "fba") && LedgerRoutes.orderStatus(order).equals("Unshipped")
                && InventoryRoutes.text(order, "shipperTrackingNumber").isEmpty();
    }

    /**
     * The order as the app's AmazonOrder: ship-address-1 is its city and first address line (the
     * app shows it as the city), 2 and 3 its other lines; the price with shipping is the price and
     * shipping price; its item is its SKU with the units, title and picture (never "").
     */
    private static JsonObject amazonOrder(ReplacementServer server, JsonObject order) {
        int userId = order.get("userId").getAsInt();
        String sku = LedgerRoutes.sku(server, order);
        JsonObject row = InventoryRoutes.row(server, userId, sku, null);
        JsonObject shipTo = shippingAddress(order);
        JsonObject shown = new JsonObject();
        shown.addProperty("id", LedgerRoutes.id(server, order));
        shown.addProperty("amazon-order-id", LedgerRoutes.amazonOrderId(server, order));
        shown.addProperty("purchase-date", InventoryRoutes.text(order, "date"));
        shown.addProperty("quantity-purchased", String.valueOf(InventoryRoutes.num(order, "number")));
        shown.addProperty("recipient-name", InventoryRoutes.text(shipTo, "Name"));
        shown.addProperty("ship-address-1", InventoryRoutes.text(shipTo, "City") + InventoryRoutes.text(shipTo, "AddressLine1"));
        shown.addProperty("ship-address-2", InventoryRoutes.text(shipTo, "AddressLine2"));
        shown.addProperty("ship-address-3", InventoryRoutes.text(shipTo, "AddressLine3"));
        shown.addProperty("ship-state", InventoryRoutes.text(shipTo, "StateOrRegion"));
        shown.addProperty("ship-postal-code", InventoryRoutes.text(shipTo, "PostalCode"));
        shown.addProperty("ship-country", InventoryRoutes.text(shipTo, "CountryCode").isEmpty() ? "JP" : InventoryRoutes.text(shipTo, "CountryCode"));
        shown.addProperty("ship-phone-number", InventoryRoutes.text(shipTo, "Phone"));
        shown.addProperty("created", InventoryRoutes.text(order, "created").isEmpty() ? InventoryRoutes.text(order, "date")
                : InventoryRoutes.text(order, "created"));
        shown.addProperty("allItemsItemPriceWithShippingPrice",
                String.valueOf(InventoryRoutes.num(order, "price") + InventoryRoutes.num(order, "shippingPrice")));
        shown.addProperty(TRADING_ID, InventoryRoutes.text(order, TRADING_ID));
        shown.addProperty(MARKET_PLACE, InventoryRoutes.isOn(order, MARKET_PLACE));
        JsonObject item = new JsonObject();
        item.addProperty("sku", sku);
        item.addProperty("quantity-purchased", String.valueOf(InventoryRoutes.num(order, "number")));
        item.addProperty("title", LedgerRoutes.title(server, order, row));
        item.addProperty("imagemediumurl", LedgerRoutes.imageUrl(server, InventoryRoutes.text(order, "code"), row));
        JsonArray items = new JsonArray();
        items.add(item);
        shown.add("orders", items);
        shown.addProperty("is_buyer_requested_cancel", InventoryRoutes.isOn(order, "is_buyer_requested_cancel"));
        return shown;
    }

    /** amazon_order_id_list[order id][service_id|size] sent, by order id in the order sent: {service id, size}. */
    private static Map<String, String[]> wanted(ReplacementServer.Request request) {
        Map<String, String[]> wanted = new LinkedHashMap<>();
        for (String key : request.params.keySet()) {
            Matcher field = ORDER_FIELD.matcher(key);
            if (field.matches()) {
                String[] pair = wanted.computeIfAbsent(field.group(1).trim(), k -> new String[]{"", ""});
                pair[field.group(2).equals("service_id") ? 0 : 1] = PickupRoutes.trimmed(request.param(key));
            }
        }
        return wanted;
    }

    /** The rate of each wanted order (see rates), their sum and why any is refused. */
    private static Quote quote(ReplacementServer server, int userId, Map<String, String[]> wanted) {
        Quote quote = new Quote();
        for (Map.Entry<String, String[]> entry : wanted.entrySet()) {
            String orderId = entry.getKey();
            String serviceId = entry.getValue()[0];
            JsonObject order = LedgerRoutes.orderByAmazonId(server, userId, orderId);
            JsonObject service = service(server, serviceId);
            boolean sized = service != null && service.has("sizes");
            String size = sized ? entry.getValue()[1] : "";
            JsonObject sizeRow = sized ? sizeOf(service, size) : null;
            String error;
            if (order == null) {
                error = "注文が見つかりません: " + orderId;
            } else if (!unshipped(order)) {
                error = "未発送の注文ではありません: " + orderId;
            } else if (InventoryRoutes.isOn(order, MARKET_PLACE)) {
                error = "マケプレ配送を登録済みです: " + orderId;
            } else if (!InventoryRoutes.text(order, TRADING_ID).isEmpty()) {
                error = "ヤマト発送を登録済みです: " + orderId;
            } else if (InventoryRoutes.isOn(order, "is_buyer_requested_cancel")) {
                error = "購入者からキャンセルのリクエストがあります: " + orderId;
            } else if (service == null) {
                error = "配送サービスが正しくありません: " + orderId;
            } else if (sized && size.isEmpty()) {
                error = "サイズを選んでください: " + orderId;
            } else if (sized && sizeRow == null) {
                error = "サイズが正しくありません: " + orderId;
            } else {
                error = fitError(server, order, orderId, service, sizeRow);
            }
            long charge = error != null ? 0 : InventoryRoutes.num(sized ? sizeRow : service, "charge");
            JsonObject rate = new JsonObject();
            rate.addProperty("isSuccess", error == null);
            rate.addProperty("charge", charge);
            rate.addProperty("rate_id", error != null ? "" : "RATE-" + orderId + "-" + serviceId + (size.isEmpty() ? "" : "-" + size));
            rate.addProperty("request_token", error != null ? ""
                    : ReplacementServer.md5(userId + ":" + orderId + ":" + serviceId + ":" + size + ":" + charge).substring(0, 16));
            rate.addProperty("service_id", serviceId);
            JsonArray errors = new JsonArray();
            if (error != null) {
                errors.add(error);
                quote.errors.add(error);
            }
            rate.add("errors", errors);
            quote.results.put(orderId, rate);
            quote.sizes.put(orderId, size);
            quote.sum += charge;
        }
        return quote;
    }

    /** Why the order's package does not fit the service (or its size), or null (also when its size is unknown). */
    private static String fitError(ReplacementServer server, JsonObject order, String orderId, JsonObject service, JsonObject sizeRow) {
        Parcel parcel = new Parcel();
        JsonObject product = InventoryRoutes.product(server, InventoryRoutes.text(order, "code"));
        if (product == null || !parcel.add(product, (int) Math.max(1, InventoryRoutes.num(order, "number")))) {
            return null;
        }
        if (sizeRow != null) {
            return parcel.fitsSize(sizeRow) ? null : "この荷物は" + InventoryRoutes.text(sizeRow, "size") + "サイズに収まりません: " + orderId;
        }
        return parcel.fits(service) ? null : "この荷物は" + InventoryRoutes.text(service, "name") + "で送れる大きさを超えています: " + orderId;
    }

    /**
     * Checks sent (the fields after "src", the phone as Tel) and fills address with them
     * normalised: everything trimmed; postal code and phone from full width, the postal code as
     * nnn-nnnn, the phone (0 and 9 or 10 digits) split into Tel1…3 (as sent with hyphens, else by
     * its length). Required: postal code, prefecture (one of "pickupRegions"'), city, Address3,
     * phone, and a name or company. The errors as {identifir, message}.
     */
    private static List<String[]> check(ReplacementServer server, Map<String, String> sent, JsonObject address) {
        List<String[]> errors = new ArrayList<>();
        Map<String, String> fields = new LinkedHashMap<>();
        for (String field : SENDER_FIELDS) {
            fields.put(field, PickupRoutes.trimmed(sent.get(field)));
        }
        String zip = Normalizer.normalize(fields.get("ZipCd"), Normalizer.Form.NFKC).replace(" ", "");
        Matcher zipParts = ZIP.matcher(zip);
        if (zip.isEmpty()) {
            errors.add(new String[]{"srcZipCd", "郵便番号を入力してください"});
        } else if (!zipParts.matches()) {
            errors.add(new String[]{"srcZipCd", "郵便番号は7桁の数字で入力してください"});
        } else {
            fields.put("ZipCd", zipParts.group(1) + "-" + zipParts.group(2));
        }
        if (fields.get("Address1").isEmpty()) {
            errors.add(new String[]{"srcAddress1", "都道府県を選んでください"});
        } else if (!prefectures(server).contains(fields.get("Address1"))) {
            errors.add(new String[]{"srcAddress1", "都道府県が正しくありません"});
        }
        if (fields.get("Address2").isEmpty()) {
            errors.add(new String[]{"srcAddress2", "市区町村を入力してください"});
        }
        if (fields.get("Address3").isEmpty()) {
            errors.add(new String[]{"srcAddress3", "番地を入力してください"});
        }
        String tel = Normalizer.normalize(PickupRoutes.trimmed(sent.get("Tel")), Normalizer.Form.NFKC).replaceAll("[\\s()]", "");
        String digits = tel.replace("-", "");
        if (tel.isEmpty()) {
            errors.add(new String[]{"srcTel", "電話番号を入力してください"});
        } else if (!TEL.matcher(digits).matches()) {
            errors.add(new String[]{"srcTel", "電話番号は0から始まる10桁か11桁の数字で入力してください"});
        } else {
            String[] parts = PickupRoutes.telParts(tel, digits);
            fields.put("Tel1", parts[0]);
            fields.put("Tel2", parts[1]);
            fields.put("Tel3", parts[2]);
        }
        if (fields.get("LastNm").isEmpty() && fields.get("CoNm").isEmpty()) {
            errors.add(new String[]{"srcLastNm", "氏名か会社名を入力してください"});
        }
        fields.forEach((field, value) -> address.addProperty("src" + field, value));
        return errors;
    }

    /**
     * The user's ship-from address as a sender address: prefecture, city and address line as
     * Address1…3, the phone split at its hyphens, the whole name as LastNm (the app's form has one
     * name field); every field "" without one.
     */
    private static JsonObject defaultSender(ReplacementServer server, int userId) {
        JsonObject from = new JsonObject();
        for (JsonElement element : server.list("shipFromAddresses")) {
            if (element.getAsJsonObject().get("userId").getAsInt() == userId) {
                from = element.getAsJsonObject();
            }
        }
        Map<String, String> fields = new LinkedHashMap<>();
        for (String field : SENDER_FIELDS) {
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
        fields.put("LastNm", InventoryRoutes.text(from, "ShipFromAddress_Name").trim());
        JsonObject address = new JsonObject();
        fields.forEach((field, value) -> address.addProperty("src" + field, value));
        return address;
    }

    private static JsonObject previousSender(ReplacementServer server, int userId) {
        JsonObject stored = InventoryRoutes.userRow(server, PREVIOUS, userId);
        return stored == null ? null : stored.getAsJsonObject("address");
    }

    /** The sender address as a pickup address (shuka…): the name split at its first space, kana "", the user's mail. */
    private static JsonObject pickupAddress(ReplacementServer server, JsonObject user, JsonObject sender) {
        JsonObject address = new JsonObject();
        for (String field : SENDER_FIELDS) {
            address.addProperty("shuka" + field, InventoryRoutes.text(sender, "src" + field));
        }
        String[] name = InventoryRoutes.text(sender, "srcLastNm").split("[ \\u3000]+", 2);
        address.addProperty("shukaLastNm", name[0]);
        address.addProperty("shukaFirstNm", name.length > 1 ? name[1] : "");
        for (String field : PICKUP_EXTRA_FIELDS) {
            address.addProperty("shuka" + field, field.equals("MailAddr") ? InventoryRoutes.text(user, "mail") : "");
        }
        return address;
    }

    /** PickupRoutes' previous pickup address of the user, or null. */
    private static JsonObject previousPickup(ReplacementServer server, int userId) {
        for (JsonElement element : server.list("pickupAddresses")) {
            if (element.getAsJsonObject().get("userId").getAsInt() == userId) {
                return element.getAsJsonObject().getAsJsonObject("address");
            }
        }
        return null;
    }

    /**
     * The order's ship-to address as a destination (dst…): prefecture, city, first line, the
     * other lines joined; the phone split at its hyphens; the name split at its first space.
     */
    private static JsonObject destination(JsonObject order) {
        JsonObject shipTo = shippingAddress(order);
        JsonObject address = new JsonObject();
        address.addProperty("dstZipCd", InventoryRoutes.text(shipTo, "PostalCode"));
        address.addProperty("dstAddress1", InventoryRoutes.text(shipTo, "StateOrRegion"));
        address.addProperty("dstAddress2", InventoryRoutes.text(shipTo, "City"));
        address.addProperty("dstAddress3", InventoryRoutes.text(shipTo, "AddressLine1"));
        address.addProperty("dstAddress4", (InventoryRoutes.text(shipTo, "AddressLine2") + " " + InventoryRoutes.text(shipTo, "AddressLine3")).trim());
        String[] tel = InventoryRoutes.text(shipTo, "Phone").split("-", 3);
        for (int i = 0; i < 3; i++) {
            address.addProperty("dstTel" + (i + 1), i < tel.length ? tel[i].trim() : "");
        }
        String[] name = InventoryRoutes.text(shipTo, "Name").trim().split("[ \\u3000]+", 2);
        address.addProperty("dstLastNm", name[0]);
        address.addProperty("dstFirstNm", name.length > 1 ? name[1] : "");
        address.addProperty("dstCoNm", "");
        address.addProperty("dstDivNm", "");
        return address;
    }

    /** An address of prefix (src, dst) on one line: postal code, the address parts, the names and the phone. */
    private static String printable(JsonObject address, String prefix) {
        List<String> tel = new ArrayList<>();
        for (String part : Arrays.asList("Tel1", "Tel2", "Tel3")) {
            if (!InventoryRoutes.text(address, prefix + part).isEmpty()) {
                tel.add(InventoryRoutes.text(address, prefix + part));
            }
        }
        List<String> parts = new ArrayList<>();
        parts.add(InventoryRoutes.text(address, prefix + "ZipCd"));
        parts.add(InventoryRoutes.text(address, prefix + "Address1") + InventoryRoutes.text(address, prefix + "Address2")
                + InventoryRoutes.text(address, prefix + "Address3"));
        parts.add(InventoryRoutes.text(address, prefix + "Address4"));
        parts.add(InventoryRoutes.text(address, prefix + "CoNm") + " " + InventoryRoutes.text(address, prefix + "DivNm"));
        parts.add(InventoryRoutes.text(address, prefix + "LastNm") + " " + InventoryRoutes.text(address, prefix + "FirstNm"));
        parts.add(String.join("-", tel));
        parts.replaceAll(part -> part.replaceAll("\\s+", " ").trim());
        parts.removeIf(String::isEmpty);
        return String.join(", ", parts);
    }

    private static JsonObject shippingAddress(JsonObject order) {
        return order.has("shippingAddress") && order.get("shippingAddress").isJsonObject() ? order.getAsJsonObject("shippingAddress") : new JsonObject();
    }

    /** amazon_order_id_list[] sent, trimmed, without blanks or repeats. */
    private static List<String> orderIds(ReplacementServer.Request request) {
        Set<String> ids = new LinkedHashSet<>();
        for (String id : request.params.getOrDefault("amazon_order_id_list[]", new ArrayList<>())) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return new ArrayList<>(ids);
    }

    /** The product of the user's SKU: that of its inventory row, else of an order of it; null if none. */
    private static JsonObject productOfSku(ReplacementServer server, int userId, String sku) {
        JsonObject row = InventoryRoutes.row(server, userId, sku, null);
        if (row != null) {
            return InventoryRoutes.product(server, InventoryRoutes.text(row, "code"));
        }
        for (JsonObject order : LedgerRoutes.ordersOf(server, userId)) {
            if (!sku.isEmpty() && LedgerRoutes.sku(server, order).equals(sku)) {
                return InventoryRoutes.product(server, InventoryRoutes.text(order, "code"));
            }
        }
        return null;
    }

    /** The user's marketplace shipping invoice of the order, or null. */
    private static JsonObject invoice(ReplacementServer server, int userId, String amazonOrderId) {
        for (JsonElement element : server.list(INVOICES)) {
            JsonObject invoice = element.getAsJsonObject();
            if (invoice.get("userId").getAsInt() == userId && InventoryRoutes.text(invoice, "amazonOrderId").equals(amazonOrderId)) {
                return invoice;
            }
        }
        return null;
    }

    /** The user's carrier invoice of that trading id, or null. */
    private static JsonObject yamatoInvoice(ReplacementServer server, int userId, String tradingId) {
        for (JsonElement element : server.list(YAMATO_INVOICES)) {
            JsonObject invoice = element.getAsJsonObject();
            if (invoice.get("userId").getAsInt() == userId && !PickupRoutes.trimmed(tradingId).isEmpty()
                    && InventoryRoutes.text(invoice, TRADING_ID).equals(PickupRoutes.trimmed(tradingId))) {
                return invoice;
            }
        }
        return null;
    }

    /** The rate of that service id, or null. */
    private static JsonObject service(ReplacementServer server, String serviceId) {
        for (JsonElement element : server.list(RATES)) {
            if (InventoryRoutes.text(element.getAsJsonObject(), "serviceId").equals(serviceId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The sized service's row of that size, or null. */
    private static JsonObject sizeOf(JsonObject service, String size) {
        for (JsonElement element : service.getAsJsonArray("sizes")) {
            if (InventoryRoutes.text(element.getAsJsonObject(), "size").equals(size)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The prefecture names of "pickupRegions". */
    private static Set<String> prefectures(ReplacementServer server) {
        Set<String> names = new LinkedHashSet<>();
        for (JsonElement element : server.list("pickupRegions")) {
            for (Map.Entry<String, JsonElement> prefecture : element.getAsJsonObject().getAsJsonObject("prefectures").entrySet()) {
                names.add(prefecture.getValue().getAsString());
            }
        }
        return names;
    }

    private static long number(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The rates of the orders wanted (by order id), the sizes asked, their sum and the refusals. */
    private static final class Quote {
        final Map<String, JsonObject> results = new LinkedHashMap<>();
        final Map<String, String> sizes = new LinkedHashMap<>();
        final List<String> errors = new ArrayList<>();
        long sum;

        /** DeliveryServiceShippingChargeSummary: the sum, each order's rate and the sum as one rate (shipFeeDetail). */
        JsonObject summary() {
            List<String> rateIds = new ArrayList<>();
            List<String> tokens = new ArrayList<>();
            Set<String> services = new LinkedHashSet<>();
            JsonObject list = new JsonObject();
            for (Map.Entry<String, JsonObject> entry : results.entrySet()) {
                list.add(entry.getKey(), entry.getValue());
                rateIds.add(InventoryRoutes.text(entry.getValue(), "rate_id"));
                tokens.add(InventoryRoutes.text(entry.getValue(), "request_token"));
                services.add(InventoryRoutes.text(entry.getValue(), "service_id"));
            }
            JsonObject detail = new JsonObject();
            detail.addProperty("isSuccess", errors.isEmpty());
            detail.addProperty("charge", sum);
            detail.addProperty("rate_id", errors.isEmpty() ? String.join(",", rateIds) : "");
            detail.addProperty("request_token", errors.isEmpty() ? ReplacementServer.md5(String.join(",", tokens)).substring(0, 16) : "");
            detail.addProperty("service_id", String.join(",", services));
            JsonArray errorList = new JsonArray();
            errors.forEach(errorList::add);
            detail.add("errors", errorList);
            JsonObject data = new JsonObject();
            data.addProperty("sum_charge", sum);
            data.add("get_rates_result_list", list);
            data.add("shipFeeDetail", detail);
            return data;
        }
    }

    /** A package of units stacked on their thinnest side: its sides (cm, longest first) and weight (g). */
    private static final class Parcel {
        double longest;
        double middle;
        double stacked;
        double weight;

        /** Adds quantity units of the product; false when its size is unknown. */
        boolean add(JsonObject product, int quantity) {
            double[] sides = {decimal(product, "itemwidth"), decimal(product, "itemlength"), decimal(product, "itemheight")};
            if (sides[0] <= 0 || sides[1] <= 0 || sides[2] <= 0) {
                return false;
            }
            Arrays.sort(sides);
            longest = Math.max(longest, sides[2]);
            middle = Math.max(middle, sides[1]);
            stacked += sides[0] * quantity;
            weight += decimal(product, "itemweight") * quantity;
            return true;
        }

        double[] sides() {
            double[] sides = {longest, middle, stacked};
            Arrays.sort(sides);
            return new double[]{sides[2], sides[1], sides[0]};
        }

        /** Within a flat rate's maxLength, maxWidth, maxHeight (each side against the one of its rank) and maxWeight. */
        boolean fits(JsonObject service) {
            double[] limits = {decimal(service, "maxLength"), decimal(service, "maxWidth"), decimal(service, "maxHeight")};
            Arrays.sort(limits);
            double[] sides = sides();
            return sides[0] <= limits[2] && sides[1] <= limits[1] && sides[2] <= limits[0] && weight <= decimal(service, "maxWeight");
        }

        /** The three sides' sum within the size and the weight within its maxWeight. */
        boolean fitsSize(JsonObject size) {
            return longest + middle + stacked <= decimal(size, "size") && weight <= decimal(size, "maxWeight");
        }

        private static double decimal(JsonObject row, String key) {
            try {
                return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsDouble() : 0;
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }
}
