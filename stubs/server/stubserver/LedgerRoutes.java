// Stand-in for the app's server (https://service.example): see ReplacementServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The ledger's endpoints (part of the stand-in in ReplacementServer): the user's orders page by
 * page, an order's cost, its statement of delivery (a PDF served by this server) and its shipment
 * confirmation. Every answer is computed from the lists "orders", "inventory", "products" and
 * "notices" and the user records of the server's data.
 *
 * An order is HomeRoutes' {userId, date, status, code, genre, number (units), price, cost and
 * profit (the whole order's), fba, optionally shippingPrice, point, giftWrapPrice,
 * promotionDiscount, …} plus, for the ledger, {id, amazonOrderId, sku, title, condition (an
 * inventory row's code), orderstatus Pending|Unshipped|Shipped, buyerName, shippingAddress {Name,
 * PostalCode, StateOrRegion, City, AddressLine1, AddressLine2, AddressLine3}, optionally isPrime
 * and delivered, and once shipped carrierName, shippingMethod, shipperTrackingNumber, shipDate}.
 * An order lacking them takes: id its position in "orders" (from 1); amazonOrderId
 * "249-<user id>-<id>" (7 digits each); sku that of the user's first row of its code; title and
 * condition those of its row, else of its product (condition 11); orderstatus Pending while
 * pending, else Shipped by FBA or once a tracking number is stored, else Unshipped; address parts
 * "". An order notice is {userId, kind "order", date, read, amazonOrderId}: the order shows as new
 * while one of them is unread. A user's shopName heads the statements of delivery.
 */
final class LedgerRoutes {
    /** Where the statements of delivery are served (GET, signed by the URL's own user_id and signature). */
    private static final String STATEMENTS = "/statements/";
    /** The app's labels of an order's parts, as OrderChildHash carries them beside each value. */
    private static final String[][] LABELS = {{"AmazonOrderId", "注文番号"}, {"PurchaseOrderNumber", "発注番号"},
            {"BuyerName", "購入者名"}, {"Name", "お届け先氏名"}, {"PostalCode", "郵便番号"}, {"StateOrRegion", "都道府県"},
            {"City", "市区町村"}, {"AddressLine1", "住所1"}, {"AddressLine2", "住所2"}, {"AddressLine3", "住所3"},
            {"CurrencyCode", "通貨"}, {"Amount", "合計金額"}};
    private static final List<String> ADDRESS_PARTS = Arrays.asList("Name", "PostalCode", "StateOrRegion", "City",
            "AddressLine1", "AddressLine2", "AddressLine3");
    private static final String FULFILMENT = "orderFulfillmentDataArray";

    private LedgerRoutes() {
    }

    static void register(ReplacementServer server) {
        server.route("/api/getorders", LedgerRoutes::orders);
        server.route("/api/changeorder", LedgerRoutes::changeCost);
        server.route("ordersService/reg_getS3UrlOfStatementOfDeliveryPdf", LedgerRoutes::statementUrl);
        server.route(STATEMENTS, LedgerRoutes::statement);
        server.route("ordersService/reg_insertOrderFeedDetailAndPostOrderFulfillmentData", LedgerRoutes::confirmShipment);
    }

    /**
     * Page (from 1) of limit of the user's orders, newest first (by date, then id), as the app's
     * Order reads them; status "invalid param" when page or limit is not a positive number.
     */
    static Object orders(ReplacementServer server, ReplacementServer.Request request) {
        Integer page = InventoryRoutes.integer(request.param("page"));
        Integer limit = InventoryRoutes.integer(request.param("limit"));
        if (page == null || limit == null || page < 1 || limit < 1) {
            return ordersAnswer("invalid param", new JsonArray(), false);
        }
        List<JsonObject> orders = ordersOf(server, request.userId());
        orders.sort(Comparator.comparing((JsonObject order) -> InventoryRoutes.text(order, "date"))
                .thenComparing(order -> id(server, order), Comparator.comparingLong(LedgerRoutes::numberOrZero))
                .reversed());
        JsonArray shown = new JsonArray();
        long from = (long) (page - 1) * limit;
        for (long i = from; i < Math.min(orders.size(), from + limit); i++) {
            shown.add(shown(server, orders.get((int) i)));
        }
        return ordersAnswer("success", shown, from + limit < orders.size());
    }

    /** OrderData: {status, hasMore 1|0, orders}. */
    private static JsonObject ordersAnswer(String status, JsonArray orders, boolean more) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("hasMore", more ? 1 : 0);
        answer.add("orders", orders);
        return answer;
    }

    /**
     * An order as the app reads it (model Order): amounts as text; number is the stock of its SKU
     * (the user's rows of it), isProduct whether the user has a row of it, and the trace mode and
     * stopper are that row's; the order's parts as {translate_jp, value}.
     */
    private static JsonObject shown(ReplacementServer server, JsonObject order) {
        int userId = order.get("userId").getAsInt();
        String code = InventoryRoutes.text(order, "code");
        String sku = sku(server, order);
        JsonObject row = InventoryRoutes.row(server, userId, sku, null);
        JsonObject shown = new JsonObject();
        shown.addProperty("id", id(server, order));
        shown.addProperty("code", code);
        shown.addProperty("sku", sku);
        shown.addProperty("product-name", title(server, order, row));
        shown.addProperty("imageurl", imageUrl(server, code, row));
        shown.addProperty("purchase-date", InventoryRoutes.text(order, "date"));
        shown.addProperty("quantity-purchased", String.valueOf(InventoryRoutes.num(order, "number")));
        shown.addProperty("item-price", String.valueOf(InventoryRoutes.num(order, "price")));
        shown.addProperty("shipping-price", String.valueOf(InventoryRoutes.num(order, "shippingPrice")));
        shown.addProperty("cost", String.valueOf(InventoryRoutes.num(order, "cost")));
        shown.addProperty("profit", String.valueOf(InventoryRoutes.num(order, "profit")));
        shown.addProperty("tmp_flg1", String.valueOf(InventoryRoutes.num(order, "point")));
        shown.addProperty("condition", condition(server, order, row));
        shown.addProperty("fba", InventoryRoutes.isOn(order, "fba") ? "1" : "0");
        shown.addProperty("is_prime", InventoryRoutes.isOn(order, "isPrime") ? "1" : "0");
        shown.addProperty("orderstatus", orderStatus(order));
        shown.addProperty("delivered", InventoryRoutes.isOn(order, "delivered") ? "1" : "0");
        shown.addProperty("number", String.valueOf(stock(server, userId, sku)));
        shown.addProperty("isProduct", row != null);
        shown.addProperty("productId", row == null ? "" : InventoryRoutes.text(row, "id"));
        shown.addProperty("priceTrackMode", row == null ? "" : InventoryRoutes.text(row, "easytracemode"));
        shown.addProperty("limitedstatic", row == null ? "" : InventoryRoutes.text(row, "limitedstatic"));
        shown.addProperty("optionalPaymentTypeExclusion", "0");
        shown.addProperty("unread_notice", unread(server, userId, amazonOrderId(server, order)) ? 1 : 0);
        for (String[] label : LABELS) {
            JsonObject part = new JsonObject();
            part.addProperty("translate_jp", label[1]);
            part.addProperty("value", part(server, order, label[0]));
            shown.add(label[0], part);
        }
        return shown;
    }

    /**
     * Stores items[cost] (whole yen, a non-negative integer) as the cost of the user's order
     * items[id]; its profit moves by the old cost less the new. Status "fail" for an unknown order
     * or a bad cost.
     */
    static Object changeCost(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject order = orderById(server, request.userId(), request.param("items[id]"));
        if (order == null) {
            return postAnswer("fail", "order not found");
        }
        Long cost = wholeYen(request.param("items[cost]"));
        if (cost == null) {
            return postAnswer("fail", "invalid param cost");
        }
        long old = InventoryRoutes.num(order, "cost");
        order.addProperty("cost", cost);
        order.addProperty("profit", InventoryRoutes.num(order, "profit") + old - cost);
        return postAnswer("success", "");
    }

    /** PostResponse: {status, message}. */
    private static JsonObject postAnswer(String status, String message) {
        JsonObject answer = Routes.postResponse(status);
        answer.addProperty("message", message);
        return answer;
    }

    /**
     * The URL of the statement of delivery of the user's order amazonOrderId (else
     * order[AmazonOrderId]) on this server, signed for the user like a call (so it holds for
     * ReplacementServer's signature window, as a presigned URL would). meta.invalid "shopName"
     * when the user has no shop name. refresh needs nothing: a statement is drawn from the data
     * each time it is fetched.
     */
    static Object statementUrl(ReplacementServer server, ReplacementServer.Request request) {
        String orderId = request.param("amazonOrderId");
        if (orderId == null || orderId.trim().isEmpty()) {
            orderId = request.param("order[AmazonOrderId]");
        }
        if (orderId == null || orderId.trim().isEmpty()) {
            return ReplacementServer.failure("invalid param");
        }
        orderId = orderId.trim();
        if (InventoryRoutes.text(request.user, "shopName").trim().isEmpty()) {
            JsonObject answer = ReplacementServer.failure("shopName is not set");
            answer.getAsJsonObject("meta").addProperty("invalid", "shopName");
            return answer;
        }
        if (orderByAmazonId(server, request.userId(), orderId) == null) {
            return ReplacementServer.failure("order not found: " + orderId);
        }
        long now = System.currentTimeMillis() / 1000;
        String signature = ReplacementServer.md5(request.user.get("token").getAsString() + now);
        JsonObject data = new JsonObject();
        data.addProperty("url", server.baseUrl() + STATEMENTS + URLEncoder.encode(orderId, StandardCharsets.UTF_8) + ".pdf?user_id="
                + request.userId() + "&signature=" + signature);
        return ReplacementServer.success(data);
    }

    /** /statements/<amazon order id>.pdf: the statement of delivery of the user's order (a one-page PDF). */
    static Object statement(ReplacementServer server, ReplacementServer.Request request) {
        String name = request.path.substring(STATEMENTS.length());
        JsonObject order = name.endsWith(".pdf") ? orderByAmazonId(server, request.userId(), name.substring(0, name.length() - 4)) : null;
        String shop = InventoryRoutes.text(request.user, "shopName").trim();
        if (order == null || shop.isEmpty()) {
            return ReplacementServer.failure("no statement");
        }
        long shipping = InventoryRoutes.num(order, "shippingPrice");
        String address = String.join(" ", part(server, order, "StateOrRegion") + part(server, order, "City"),
                part(server, order, "AddressLine1"), part(server, order, "AddressLine2"), part(server, order, "AddressLine3")).trim();
        List<String> lines = Arrays.asList(
                "Statement of Delivery",
                "Shop: " + shop,
                "Order ID: " + amazonOrderId(server, order),
                "Order date: " + InventoryRoutes.text(order, "date"),
                "Ship to: " + part(server, order, "Name"),
                "Postal code: " + part(server, order, "PostalCode"),
                "Address: " + address.replaceAll("\\s+", " "),
                "Item: " + title(server, order, InventoryRoutes.row(server, order.get("userId").getAsInt(), sku(server, order), null)),
                "SKU: " + sku(server, order),
                "Quantity: " + InventoryRoutes.num(order, "number"),
                "Price: JPY " + InventoryRoutes.num(order, "price"),
                "Shipping: JPY " + shipping,
                "Total: JPY " + part(server, order, "Amount"));
        return pdf(lines);
    }

    /**
     * Confirms the shipment of each orderFulfillmentDataArray[i][amazon-order-id] (i from 0) of the
     * user's merchant-fulfilled orders: stores carrierName, shippingMethod and
     * shipperTrackingNumber (each may be empty) and the ship date, and the order becomes Shipped.
     * Nothing is stored when an order is unknown, fulfilled by Amazon or pending.
     */
    static Object confirmShipment(ReplacementServer server, ReplacementServer.Request request) {
        List<JsonObject> orders = new ArrayList<>();
        List<Integer> indexes = new ArrayList<>();
        List<String> errors = new ArrayList<>();
        for (int i = 0; request.param(FULFILMENT + "[" + i + "][amazon-order-id]") != null; i++) {
            String orderId = request.param(FULFILMENT + "[" + i + "][amazon-order-id]").trim();
            if (orderId.isEmpty()) {
                return ReplacementServer.failure("invalid param");
            }
            JsonObject order = orderByAmazonId(server, request.userId(), orderId);
            if (order == null) {
                errors.add("order not found: " + orderId);
            } else if (InventoryRoutes.isOn(order, "fba")) {
                errors.add("fulfilled by Amazon: " + orderId);
            } else if (orderStatus(order).equals("Pending")) {
                errors.add("order pending: " + orderId);
            } else {
                orders.add(order);
                indexes.add(i);
            }
        }
        if (orders.isEmpty() && errors.isEmpty()) {
            return ReplacementServer.failure("invalid param");
        }
        if (!errors.isEmpty()) {
            return ReplacementServer.envelope("ERROR", null, errors);
        }
        String now = LocalDateTime.now(InventoryRoutes.TOKYO).format(InventoryRoutes.STAMP);
        for (int k = 0; k < orders.size(); k++) {
            JsonObject order = orders.get(k);
            String prefix = FULFILMENT + "[" + indexes.get(k) + "]";
            for (String key : Arrays.asList("carrierName", "shippingMethod", "shipperTrackingNumber")) {
                String value = request.param(prefix + "[" + key + "]");
                order.addProperty(key, value == null ? "" : value.trim());
            }
            order.addProperty("shipDate", now);
            order.addProperty("orderstatus", "Shipped");
        }
        return ReplacementServer.success(new JsonObject());
    }

    /** Pending while pending; else the stored status; else Shipped by FBA or with a tracking number stored, else Unshipped. */
    static String orderStatus(JsonObject order) {
        if (InventoryRoutes.text(order, "status").equals("pending")) {
            return "Pending";
        }
        String stored = InventoryRoutes.text(order, "orderstatus");
        if (!stored.isEmpty()) {
            return stored;
        }
        return InventoryRoutes.isOn(order, "fba") || order.has("shipperTrackingNumber") ? "Shipped" : "Unshipped";
    }

    /** The value of one of LABELS' parts of the order: its ids, buyer, address, currency and total. */
    static String part(ReplacementServer server, JsonObject order, String name) {
        switch (name) {
            case "AmazonOrderId":
                return amazonOrderId(server, order);
            case "PurchaseOrderNumber":
                return InventoryRoutes.text(order, "purchaseOrderNumber");
            case "BuyerName":
                return InventoryRoutes.text(order, "buyerName");
            case "CurrencyCode":
                return "JPY";
            case "Amount":
                return String.valueOf(InventoryRoutes.num(order, "price") + InventoryRoutes.num(order, "shippingPrice")
                        + InventoryRoutes.num(order, "giftWrapPrice") - InventoryRoutes.num(order, "promotionDiscount"));
            default:
                JsonObject address = order.has("shippingAddress") && order.get("shippingAddress").isJsonObject()
                        ? order.getAsJsonObject("shippingAddress") : new JsonObject();
                return ADDRESS_PARTS.contains(name) ? InventoryRoutes.text(address, name) : "";
        }
    }

    /** The order's stored id, else its position in "orders" (from 1). */
    static String id(ReplacementServer server, JsonObject order) {
        String stored = InventoryRoutes.text(order, "id");
        if (!stored.isEmpty()) {
            return stored;
        }
        JsonArray all = server.list("orders");
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) == order) {
                return String.valueOf(i + 1);
            }
        }
        return "";
    }

    static String amazonOrderId(ReplacementServer server, JsonObject order) {
        String stored = InventoryRoutes.text(order, "amazonOrderId");
        if (!stored.isEmpty()) {
            return stored;
        }
        return String.format("249-%07d-%07d", order.get("userId").getAsInt(), numberOrZero(id(server, order)));
    }

    /** The order's SKU, else that of the user's first row of its code, else "". */
    static String sku(ReplacementServer server, JsonObject order) {
        String stored = InventoryRoutes.text(order, "sku");
        if (!stored.isEmpty()) {
            return stored;
        }
        for (JsonObject row : InventoryRoutes.rows(server, order.get("userId").getAsInt())) {
            if (InventoryRoutes.text(row, "code").equals(InventoryRoutes.text(order, "code"))) {
                return InventoryRoutes.text(row, "sku");
            }
        }
        return "";
    }

    static String title(ReplacementServer server, JsonObject order, JsonObject row) {
        String stored = InventoryRoutes.text(order, "title");
        if (!stored.isEmpty()) {
            return stored;
        }
        if (row != null && !InventoryRoutes.text(row, "title").isEmpty()) {
            return InventoryRoutes.text(row, "title");
        }
        JsonObject product = InventoryRoutes.product(server, InventoryRoutes.text(order, "code"));
        return product == null ? "" : InventoryRoutes.text(product, "title");
    }

    private static String condition(ReplacementServer server, JsonObject order, JsonObject row) {
        String stored = InventoryRoutes.text(order, "condition");
        if (!stored.isEmpty()) {
            return stored;
        }
        return row != null && !InventoryRoutes.text(row, "condition").isEmpty() ? InventoryRoutes.text(row, "condition") : "11";
    }

    /** The product's picture when it has one, else the stocked row's, else the product's (answered "no image"). */
    static String imageUrl(ReplacementServer server, String code, JsonObject row) {
        JsonObject product = InventoryRoutes.product(server, code);
        if ((product == null || InventoryRoutes.text(product, "image").isEmpty()) && row != null) {
            return server.baseUrl() + "/img/" + URLEncoder.encode(InventoryRoutes.text(row, "sku"), StandardCharsets.UTF_8)
                    .replace("+", "%20") + ".png";
        }
        return server.baseUrl() + "/img/items/" + code + ".png";
    }

    /** Units of sku in the user's rows. */
    private static long stock(ReplacementServer server, int userId, String sku) {
        long stock = 0;
        for (JsonObject row : InventoryRoutes.rows(server, userId)) {
            if (!sku.isEmpty() && InventoryRoutes.text(row, "sku").equals(sku)) {
                stock += InventoryRoutes.num(row, "number");
            }
        }
        return stock;
    }

    /** An unread order notice of the user names the order. */
    private static boolean unread(ReplacementServer server, int userId, String amazonOrderId) {
        for (JsonElement element : server.list("notices")) {
            JsonObject notice = element.getAsJsonObject();
            if (notice.get("userId").getAsInt() == userId && InventoryRoutes.text(notice, "kind").equals("order")
                    && !InventoryRoutes.isOn(notice, "read") && InventoryRoutes.text(notice, "amazonOrderId").equals(amazonOrderId)) {
                return true;
            }
        }
        return false;
    }

    static List<JsonObject> ordersOf(ReplacementServer server, int userId) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement element : server.list("orders")) {
            if (element.getAsJsonObject().get("userId").getAsInt() == userId) {
                orders.add(element.getAsJsonObject());
            }
        }
        return orders;
    }

    private static JsonObject orderById(ReplacementServer server, int userId, String id) {
        for (JsonObject order : ordersOf(server, userId)) {
            if (id != null && !id.trim().isEmpty() && id(server, order).equals(id.trim())) {
                return order;
            }
        }
        return null;
    }

    static JsonObject orderByAmazonId(ReplacementServer server, int userId, String amazonOrderId) {
        for (JsonObject order : ordersOf(server, userId)) {
            if (amazonOrderId(server, order).equals(amazonOrderId)) {
                return order;
            }
        }
        return null;
    }

    /** Digits only (surrounding blanks allowed) within a long; else null. */
    private static Long wholeYen(String text) {
        if (text == null || !text.trim().matches("[0-9]+")) {
            return null;
        }
        try {
            return Long.valueOf(text.trim());
        } catch (NumberFormatException tooLarge) {
            return null;
        }
    }

    private static long numberOrZero(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A one-page A4 PDF of the lines in Helvetica, the first as a heading. Text outside printable
     * ASCII is written as \\uXXXX (Helvetica has no Japanese glyphs).
     */
    static byte[] pdf(List<String> lines) {
        StringBuilder content = new StringBuilder("BT\n/F1 16 Tf\n50 790 Td\n(").append(pdfText(lines.get(0))).append(") Tj\n/F1 11 Tf\n16 TL\n0 -10 Td\n");
        for (String line : lines.subList(1, lines.size())) {
            content.append("T* (").append(pdfText(line)).append(") Tj\n");
        }
        content.append("ET\n");
        byte[] stream = content.toString().getBytes(StandardCharsets.US_ASCII);
        List<String> objects = Arrays.asList(
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
                "<< /Length " + stream.length + " >>\nstream\n" + new String(stream, StandardCharsets.US_ASCII) + "\nendstream");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("%PDF-1.4\n".getBytes(StandardCharsets.US_ASCII));
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.size());
            out.writeBytes(((i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n").getBytes(StandardCharsets.US_ASCII));
        }
        int xref = out.size();
        StringBuilder tail = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            tail.append(String.format("%010d 00000 n \n", offset));
        }
        tail.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        out.writeBytes(tail.toString().getBytes(StandardCharsets.US_ASCII));
        return out.toByteArray();
    }

    /** A PDF string's content: ( ) \ escaped, blanks as spaces, other non-ASCII as \\uXXXX. */
    private static String pdfText(String text) {
        StringBuilder escaped = new StringBuilder();
        text.codePoints().forEach(c -> {
            if (c == '(' || c == ')' || c == '\\') {
                escaped.append('\\').append((char) c);
            } else if (c >= 0x20 && c < 0x7F) {
                escaped.append((char) c);
            } else if (Character.isWhitespace(c)) {
                escaped.append(' ');
            } else {
                escaped.append("\\\\u").append(String.format(c > 0xFFFF ? "%06X" : "%04X", c));
            }
        });
        return escaped.toString();
    }
}
