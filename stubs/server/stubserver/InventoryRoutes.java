// Stand-in for the app's server (https://service.example): see ReplacementServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * The inventory area's endpoints (part of the stand-in in ReplacementServer): the inventory list
 * with its notice flags and row images, an item's research (sales rank, offer counts), Amazon's fee
 * and the profit at a price, an ASIN's sales performance, inventory edits with their custom trace
 * mode, and product notice rules. Every answer is computed from the lists "inventory",
 * "products", "orders", "productRules" and "notices" of the server's data.
 *
 * An inventory row is HomeRoutes' {userId, sku, price, cost, number, pricetrace} plus {id, code,
 * title, type, fba 1|0, fnsku, condition (11 new, 1-8 the used and collectible grades),
 * shipping-price, point_percentage, limitedstatic and maxlimitedstatic (the stoppers, 0 unset),
 * easytracemode (a trace mode name, "" none), stopsalesflag (0 selling, 1 stopped, -1 preparing),
 * memo, conditionnote, putDate "yyyy-MM-dd HH:mm:ss", addNumber (stock on its way), optionally
 * customMode (the custom trace mode's flags as the app sends them) and transactionError}. A
 * product is {code, salesRank, referralRate (percent), itemwidth, itemlength, itemheight (cm),
 * itemweight (g), offers [{condition new|used|collectible, price, shipping, fba}] (the other
 * sellers)}. An order's code names its product. A rule is {id, userId, sku, code, rule_index,
 * type, condition, operator, value, status}; when a change makes an active rule fire, a product
 * notice {userId, kind "product", date, read false, sku, ruleId} is logged.
 */
final class InventoryRoutes {
    static final ZoneId TOKYO = ZoneId.of("Asia/Tokyo");
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The sales date of a row never sold. */
    private static final String ZERO_DATE = "0000-00-00 00:00:00";
    /** Days of an ASIN's sales period (the app charts the same half year). */
    private static final int PERIOD_DAYS = 186;
    /** FBA fulfilment fees (yen) of the size tiers, and the small-and-light program's. */
    private static final long SMALL_FEE = 288;
    private static final long STANDARD_FEE = 434;
    private static final long LARGE_FEE = 589;
    private static final long SMALL_AND_LIGHT_FEE = 193;
    /** The conditions a notice rule takes. */
    static final List<String> NOTICE_CONDITIONS = Arrays.asList("new", "used", "collectible");
    /** Sales ranks below these give turnover ranks 10 down to 2; a rank past them gives 1. */
    private static final long[] RANK_BOUNDS = {1000, 3000, 10000, 30000, 100000, 300000, 1000000, 3000000, 10000000};
    /** The custom trace mode's choice flags ("1" chosen, else "0"), its values ("" unset) and its switches ("0" unset). */
    private static final List<String> TRACE_FLAGS = Arrays.asList("allcondition", "samecondition", "wellercondition",
            "ignoreusedaccceptable", "samefulfilmentchannel", "allfulfilmentchannel", "onlydefault", "onlyfba", "traceleader",
            "cart", "traceupanddown", "traceonlyup", "traceonlydown");
    private static final List<String> TRACE_VALUES = Arrays.asList("traceplus_default", "traceplus_default_absolute_value",
            "traceplus_default_percentage_value", "traceplus_fba", "traceplus_fba_absolute_value", "traceplus_fba_percentage_value",
            "tracebrake", "tracebrake_absolute_value");
    private static final List<String> TRACE_SWITCHES = Arrays.asList("ignore_amazon", "traceWithPoint");
    /** Edited columns: whole yen or units (blank is 0), then text. */
    private static final List<String> NUMBER_COLUMNS = Arrays.asList("price", "cost", "number", "limitedstatic", "maxlimitedstatic");
    private static final List<String> TEXT_COLUMNS = Arrays.asList("memo", "conditionnote", "easytracemode");
    /** Columns an edit answers with, in the app's order. */
    private static final List<String> ANSWERED_COLUMNS = Arrays.asList("point_percentage", "point", "price", "cost", "number",
            "limitedstatic", "maxlimitedstatic", "conditionnote", "memo", "easytracemode", "amazon-fee", "profit", "profitability");

    private InventoryRoutes() {
    }

    static void register(ReplacementServer server) {
        server.route("inventoryService/reg_getInventoryListWithPushNoticeFlag", InventoryRoutes::inventoryList);
        server.route("/img/", InventoryRoutes::image);
        server.route("itemService/reg_getCompetitivePriceWithNorvatiaResearchData", InventoryRoutes::research);
        server.route("itemService/reg_getAmazonFeeAndProfit", InventoryRoutes::feeAndProfit);
        server.route("ordersService/reg_getGetAsinPerformance", InventoryRoutes::asinPerformance);
        server.route("/api/editproduct", InventoryRoutes::editProduct);
        server.route("inventoryService/reg_makeInventories", InventoryRoutes::makeInventories);
        server.route("inventoryService/reg_getCustomModeParams", InventoryRoutes::customMode);
        server.route("pushNoticeService/reg_getProductRulesByUserIdAndSku", InventoryRoutes::productRules);
        server.route("pushNoticeService/reg_setProductRule", InventoryRoutes::setProductRule);
        server.route("pushNoticeService/reg_updateProductRuleStatus", InventoryRoutes::updateProductRuleStatus);
    }

    /**
     * The user's rows that pass the params[...] filters, page (from 1) of limit rows keyed by
     * position. A filter of "", "all" or absent passes every row; fba takes 1|AMAZON_JP or
     * 0|DEFAULT; searchWord matches title, sku or code; notice, akajistop, neversales and p_number
     * act when "1".
     */
    static Object inventoryList(ReplacementServer server, ReplacementServer.Request request) {
        Integer page = integer(request.param("page"));
        Integer limit = integer(request.param("limit"));
        if (page == null || limit == null || page < 1 || limit < 1) {
            return listAnswer("invalid param", new JsonObject(), false);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows(server, request.userId())) {
            JsonObject shown = shown(server, row);
            if (matches(request, row, shown)) {
                found.add(shown);
            }
        }
        JsonObject productsRow = new JsonObject();
        int from = (page - 1) * limit;
        for (int i = from; i < Math.min(found.size(), from + limit); i++) {
            productsRow.add(String.valueOf(i), found.get(i));
        }
        return listAnswer("success", productsRow, from + limit < found.size());
    }

    static JsonObject listAnswer(String status, JsonObject productsRow, boolean more) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("hasMore", more ? 1 : 0);
        answer.add("productsRow", productsRow);
        return answer;
    }

    static boolean matches(ReplacementServer.Request request, JsonObject row, JsonObject shown) {
        String fba = request.param("params[fba]");
        fba = "AMAZON_JP".equals(fba) ? "1" : "DEFAULT".equals(fba) ? "0" : fba;
        String word = request.param("params[searchWord]");
        return same(request.param("params[stopsalesflag]"), text(row, "stopsalesflag"))
                && same(fba, isOn(row, "fba") ? "1" : "0")
                && same(request.param("params[condition]"), text(row, "condition"))
                && same(request.param("params[easytracemode]"), text(row, "easytracemode"))
                && same(request.param("params[pricetrace]"), isOn(row, "pricetrace") ? "1" : "0")
                && same(request.param("params[code]"), text(row, "code"))
                && same(request.param("params[sku]"), text(row, "sku"))
                && (word == null || word.isEmpty() || (text(row, "title") + "\n" + text(row, "sku") + "\n" + text(row, "code"))
                        .toLowerCase().contains(word.toLowerCase()))
                && (!"1".equals(request.param("params[notice]")) || shown.get("isNotice").getAsBoolean())
                && (!"1".equals(request.param("params[akajistop]")) || atStopper(row))
                && (!"1".equals(request.param("params[neversales]")) || shown.get("salesdate").getAsString().equals(ZERO_DATE))
                && (!"1".equals(request.param("params[p_number]")) || num(row, "number") > 0);
    }

    private static boolean same(String wanted, String value) {
        return wanted == null || wanted.isEmpty() || wanted.equals("all") || wanted.equals(value);
    }

    /** A row as the app reads it (model Inventory): numbers as text, fba as AMAZON_JP|DEFAULT, and the computed fields. */
    static JsonObject shown(ReplacementServer server, JsonObject row) {
        int userId = row.get("userId").getAsInt();
        JsonObject product = product(server, text(row, "code"));
        JsonObject shown = new JsonObject();
        for (String key : Arrays.asList("id", "code", "title", "type", "sku", "condition", "price", "shipping-price", "cost",
                "number", "point_percentage", "limitedstatic", "maxlimitedstatic", "stopsalesflag", "easytracemode", "memo",
                "conditionnote")) {
            shown.addProperty(key, text(row, key));
        }
        shown.addProperty("fba", isOn(row, "fba") ? "AMAZON_JP" : "DEFAULT");
        shown.addProperty("point", String.valueOf(point(row)));
        shown.addProperty("pricetrace", isOn(row, "pricetrace") ? "1" : "0");
        shown.addProperty("addNumber", num(row, "addNumber") > 0 ? text(row, "addNumber") : "");
        shown.addProperty("imagesmallurl", server.baseUrl() + "/img/"
                + URLEncoder.encode(text(row, "sku"), StandardCharsets.UTF_8).replace("+", "%20") + ".png");
        LocalDateTime lastSale = lastSale(server, userId, text(row, "code"));
        LocalDateTime since = lastSale != null ? lastSale : dateTime(text(row, "putDate"));
        long days = since == null ? -1 : ChronoUnit.DAYS.between(since.toLocalDate(), LocalDate.now(TOKYO));
        shown.addProperty("salesdate", lastSale == null ? ZERO_DATE : lastSale.format(STAMP));
        shown.addProperty("days_from_last_order", days);
        shown.addProperty("isNotice", !firing(server, row).isEmpty());
        shown.addProperty("noticeCount", String.valueOf(unreadNotices(server, userId, text(row, "sku"))));
        String tier = tier(product);
        JsonObject status = new JsonObject();
        status.addProperty("is_kongo_zaiko", num(row, "addNumber") > 0);
        status.addProperty("is_no_fnsku", isOn(row, "fba") && text(row, "fnsku").isEmpty());
        status.addProperty("is_large", "large".equals(tier));
        status.addProperty("is_no_item_size", tier == null);
        status.addProperty("is_transaction_error", isOn(row, "transactionError"));
        status.addProperty("is_unsold_30days", days >= 30);
        status.addProperty("is_not_set_stopper", num(row, "limitedstatic") <= 0);
        status.addProperty("is_stopped_price_on_stopper_price", atStopper(row));
        Long lowest = lowestOffer(product, noticeCondition(row));
        if (lowest != null) {
            status.addProperty("is_cart_box_winner", num(row, "price") + num(row, "shipping-price") <= lowest);
        }
        shown.add("productStatus", status);
        shown.addProperty("is_small_and_light", smallAndLight(product) && isOn(row, "fba") && text(row, "condition").equals("11") ? "1" : "0");
        return shown;
    }

    /** /img/<sku>.png: a small PNG of one colour, taken from the row's code. */
    static Object image(ReplacementServer server, ReplacementServer.Request request) {
        String name = request.path.substring("/img/".length());
        String sku = name.endsWith(".png") ? name.substring(0, name.length() - 4) : name;
        for (JsonElement element : server.list("inventory")) {
            JsonObject row = element.getAsJsonObject();
            if (text(row, "sku").equals(sku)) {
                return png(16, text(row, "code").hashCode() & 0xFFFFFF);
            }
        }
        return ReplacementServer.failure("no image");
    }

    /** A size × size PNG of one 8-bit RGB colour. */
    static byte[] png(int size, int rgb) {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            pixels.write(0);
            for (int x = 0; x < size; x++) {
                pixels.write(rgb >> 16 & 255);
                pixels.write(rgb >> 8 & 255);
                pixels.write(rgb & 255);
            }
        }
        ByteArrayOutputStream deflated = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(deflated)) {
            out.write(pixels.toByteArray());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).array());
        chunk(png, "IDAT", deflated.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] body) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(body);
        png.writeBytes(ByteBuffer.allocate(4).putInt(body.length).array());
        png.writeBytes(name);
        png.writeBytes(body);
        png.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /**
     * The code's sales rank, its turnover rank (from the sales rank; "" without one) and the other
     * sellers' new and used offer counts ("9999", the app's "not fetched", without offer data).
     */
    static Object research(ReplacementServer server, ReplacementServer.Request request) {
        String code = request.param("code");
        if (code == null || code.isEmpty()) {
            return textErrors(ReplacementServer.failure("invalid param"));
        }
        JsonObject product = product(server, code);
        long rank = product == null ? 0 : num(product, "salesRank");
        JsonArray offers = product != null && product.has("offers") ? product.getAsJsonArray("offers") : null;
        long newOffers = 0;
        for (JsonElement offer : offers == null ? new JsonArray() : offers) {
            if (text(offer.getAsJsonObject(), "condition").equals("new")) {
                newOffers++;
            }
        }
        JsonObject research = new JsonObject();
        research.addProperty("itemTurnoverRank", rank > 0 ? String.valueOf(turnoverRank(rank)) : "");
        research.addProperty("salesRank", rank > 0 ? String.valueOf(rank) : "");
        research.addProperty("newNumber", offers == null ? "9999" : String.valueOf(newOffers));
        research.addProperty("oldNumber", offers == null ? "9999" : String.valueOf(offers.size() - newOffers));
        JsonObject data = new JsonObject();
        data.add("ANONYMOUS_DATA", research);
        return ReplacementServer.success(data);
    }

    static int turnoverRank(long salesRank) {
        for (int i = 0; i < RANK_BOUNDS.length; i++) {
            if (salesRank < RANK_BOUNDS[i]) {
                return 10 - i;
            }
        }
        return 1;
    }

    /**
     * Amazon's fee and the profit of selling code at price + shipping_price by FBA (fba 1) or not,
     * with cost and point (yen) per unit, times quantity (default 1); the small-and-light fee,
     * profit and profitability besides when the item's size qualifies and it ships by FBA.
     */
    static Object feeAndProfit(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject product = product(server, request.param("code"));
        Long price = amount(request.param("price"));
        Long shipping = amount(orZero(request.param("shipping_price")));
        Long cost = amount(orZero(request.param("cost")));
        Long point = amount(orZero(request.param("point")));
        Long quantity = amount(request.param("quantity") == null || request.param("quantity").isEmpty() ? "1" : request.param("quantity"));
        if (price == null || shipping == null || cost == null || point == null || quantity == null || quantity < 1) {
            return textErrors(ReplacementServer.failure("invalid param"));
        }
        if (product == null) {
            return textErrors(ReplacementServer.failure("no data"));
        }
        boolean fba = "1".equals(request.param("fba"));
        long sales = price + shipping;
        JsonObject res = new JsonObject();
        long fee = fee(product, sales, fba, false);
        res.addProperty("amazon-fee", String.valueOf(fee * quantity));
        res.addProperty("profit", String.valueOf((sales - fee - cost - point) * quantity));
        res.addProperty("profitability", percent(sales - fee - cost - point, sales));
        if (fba && smallAndLight(product)) {
            long lightFee = fee(product, sales, true, true);
            res.addProperty("amazonFeeVersionSmallAndLight", String.valueOf(lightFee * quantity));
            res.addProperty("profitVersionSmallAndLight", String.valueOf((sales - lightFee - cost - point) * quantity));
            res.addProperty("profitabilityVersionSmallAndLight", percent(sales - lightFee - cost - point, sales));
        }
        JsonObject data = new JsonObject();
        data.add("res", res);
        return ReplacementServer.success(data);
    }

    /** referralRate % of the sales (rounded), plus the FBA fee of the item's size tier (or small-and-light's). */
    static long fee(JsonObject product, long sales, boolean fba, boolean light) {
        long referral = BigDecimal.valueOf(sales).multiply(decimal(text(product, "referralRate")))
                .divide(BigDecimal.valueOf(100), 0, RoundingMode.HALF_UP).longValue();
        if (!fba) {
            return referral;
        }
        String tier = tier(product);
        return referral + (light ? SMALL_AND_LIGHT_FEE : "small".equals(tier) ? SMALL_FEE : "large".equals(tier) ? LARGE_FEE : STANDARD_FEE);
    }

    /** small (within 25 × 18 × 2 cm, 250 g), standard (45 × 35 × 20 cm, 9 kg) or large; null without a size. */
    static String tier(JsonObject product) {
        double[] size = size(product);
        if (size == null) {
            return null;
        }
        if (size[0] <= 25 && size[1] <= 18 && size[2] <= 2 && size[3] <= 250) {
            return "small";
        }
        return size[0] <= 45 && size[1] <= 35 && size[2] <= 20 && size[3] <= 9000 ? "standard" : "large";
    }

    /** Small and light: within 35 × 30 × 3.3 cm and 1 kg. */
    private static boolean smallAndLight(JsonObject product) {
        double[] size = size(product);
        return size != null && size[0] <= 35 && size[1] <= 30 && size[2] <= 3.3 && size[3] <= 1000;
    }

    /** The sides longest first, then the weight; null when any is missing. */
    private static double[] size(JsonObject product) {
        if (product == null) {
            return null;
        }
        double[] sides = new double[3];
        List<String> keys = Arrays.asList("itemwidth", "itemlength", "itemheight");
        for (int i = 0; i < 3; i++) {
            if (!product.has(keys.get(i))) {
                return null;
            }
            sides[i] = product.get(keys.get(i)).getAsDouble();
        }
        if (!product.has("itemweight")) {
            return null;
        }
        Arrays.sort(sides);
        return new double[]{sides[2], sides[1], sides[0], product.get("itemweight").getAsDouble()};
    }

    private static String percent(long part, long whole) {
        return whole == 0 ? "0" : BigDecimal.valueOf(part * 100).divide(BigDecimal.valueOf(whole), 1, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

    /**
     * The user's confirmed orders of code: all-time units, average unit price and cost, and the
     * turnover (units of the last PERIOD_DAYS days over the stock now); and of those days the
     * units, average unit price, units a day, each sale's unit price and each sale's interval
     * (from the sale before, or the listing, to it).
     */
    static Object asinPerformance(ReplacementServer server, ReplacementServer.Request request) {
        String code = request.param("code");
        if (code == null || code.isEmpty()) {
            return ReplacementServer.failure("invalid param");
        }
        int userId = request.userId();
        List<JsonObject> sales = sales(server, userId, code);
        LocalDateTime start = LocalDateTime.now(TOKYO).minusDays(PERIOD_DAYS);
        LocalDateTime previous = null;
        long stock = 0;
        for (JsonObject row : rows(server, userId)) {
            if (text(row, "code").equals(code)) {
                stock += num(row, "number");
                LocalDateTime listed = dateTime(text(row, "putDate"));
                previous = previous == null || (listed != null && listed.isBefore(previous)) ? listed : previous;
            }
        }
        long units = 0;
        long amount = 0;
        long costs = 0;
        long periodUnits = 0;
        long periodAmount = 0;
        JsonArray prices = new JsonArray();
        JsonArray intervals = new JsonArray();
        for (JsonObject sale : sales) {
            LocalDateTime date = dateTime(text(sale, "date"));
            units += num(sale, "number");
            amount += num(sale, "price");
            costs += num(sale, "cost");
            if (!date.isBefore(start)) {
                periodUnits += num(sale, "number");
                periodAmount += num(sale, "price");
                JsonObject price = new JsonObject();
                price.addProperty("purchase-date", date.format(STAMP));
                price.addProperty("price", plain(ratio(num(sale, "price"), num(sale, "number"))));
                prices.add(price);
                JsonObject interval = new JsonObject();
                interval.addProperty("start", (previous == null ? start : previous).format(STAMP));
                interval.addProperty("stop", date.format(STAMP));
                intervals.add(interval);
            }
            previous = date;
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("asin", code);
        summary.addProperty("total_number", units);
        summary.addProperty("average_price", ratio(amount, units));
        summary.addProperty("average_cost", ratio(costs, units));
        summary.addProperty("inventoryTurnRate", ratio(periodUnits, stock));
        JsonObject period = new JsonObject();
        period.addProperty("number", (double) periodUnits);
        period.addProperty("average_price", ratio(periodAmount, periodUnits));
        period.addProperty("average_interval", ratio(periodUnits, PERIOD_DAYS));
        period.add("sales_interval_list", intervals);
        period.add("sales_price_list", prices);
        JsonObject data = new JsonObject();
        data.add("summary", summary);
        data.add("period_data", period);
        return ReplacementServer.success(data);
    }

    /** part / whole to 2 decimals, 0 when whole is 0. */
    private static double ratio(long part, long whole) {
        return whole == 0 ? 0 : BigDecimal.valueOf(part).divide(BigDecimal.valueOf(whole), 2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Saves items[...] on the row items[id] (or items[sku]) of the user named by id: price, cost,
     * number, limitedstatic, maxlimitedstatic, point_percentage, memo, conditionnote, easytracemode,
     * the added units items[addNumber] (added to addNumber, as reg_makeInventories does) and the
     * custom mode items[customMode][trace][…] / [trace_preConversion][traceWithPoint].
     * Answers each changed column with before and after, and the recomputed point, fee, profit and
     * profitability.
     */
    static Object editProduct(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject row = row(server, request.userId(), request.param("items[sku]"), request.param("items[id]"));
        if (row == null) {
            return tableAnswer("ERROR", new JsonObject(), "not found");
        }
        Long adding = amount(orZero(request.param("items[addNumber]")));
        if (adding == null || adding < 0) {
            return tableAnswer("ERROR", new JsonObject(), "invalid param addNumber");
        }
        Map<String, String> before = columns(server, row);
        Set<String> firing = firing(server, row);
        String bad = edit(request, "items", row);
        if (bad != null) {
            return tableAnswer("ERROR", new JsonObject(), "invalid param " + bad);
        }
        row.addProperty("addNumber", num(row, "addNumber") + adding);
        logNewlyFiring(server, row, firing);
        Map<String, String> after = columns(server, row);
        JsonObject changes = new JsonObject();
        for (Map.Entry<String, String> column : after.entrySet()) {
            String old = before.get(column.getKey());
            boolean computed = column.getKey().equals("amazon-fee") || column.getKey().startsWith("profit");
            if (computed || !column.getValue().equals(old)) {
                JsonObject change = new JsonObject();
                change.addProperty("table", "inventory");
                change.addProperty("column", column.getKey());
                change.addProperty("before", old);
                change.addProperty("after", column.getValue());
                change.addProperty("message", "");
                changes.add(column.getKey(), change);
            }
        }
        return tableAnswer("SUCCESS", changes, "");
    }

    private static JsonObject tableAnswer(String status, JsonObject changes, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        answer.add("data", changes);
        return answer;
    }

    /** The answered columns of a row now (fee, profit and profitability only when its product is known). */
    private static Map<String, String> columns(ReplacementServer server, JsonObject row) {
        Map<String, String> columns = new LinkedHashMap<>();
        JsonObject product = product(server, text(row, "code"));
        for (String column : ANSWERED_COLUMNS) {
            if (column.equals("point")) {
                columns.put(column, String.valueOf(point(row)));
            } else if (column.equals("amazon-fee") || column.startsWith("profit")) {
                if (product != null) {
                    long sales = num(row, "price") + num(row, "shipping-price");
                    long fee = fee(product, sales, isOn(row, "fba"), false);
                    long profit = sales - fee - num(row, "cost") - point(row);
                    columns.put(column, column.equals("amazon-fee") ? String.valueOf(fee)
                            : column.equals("profit") ? String.valueOf(profit) : percent(profit, sales));
                }
            } else {
                columns.put(column, text(row, column));
            }
        }
        return columns;
    }

    /**
     * Stores on row the fields sent under prefix ("items" or "param[0]"); the custom mode, when
     * sent, replaces the stored one. Returns the first field that does not parse (nothing is
     * stored then), else null.
     */
    private static String edit(ReplacementServer.Request request, String prefix, JsonObject row) {
        Map<String, Long> numbers = new LinkedHashMap<>();
        for (String column : NUMBER_COLUMNS) {
            String value = request.param(prefix + "[" + column + "]");
            if (value != null) {
                Long parsed = amount(orZero(value));
                if (parsed == null || parsed < 0 || (column.equals("price") && parsed == 0)) {
                    return column;
                }
                numbers.put(column, parsed);
            }
        }
        String percentage = request.param(prefix + "[point_percentage]");
        BigDecimal pointPercentage = percentage == null ? null : decimalOrNull(orZero(percentage));
        if (percentage != null && (pointPercentage == null || pointPercentage.signum() < 0)) {
            return "point_percentage";
        }
        for (Map.Entry<String, Long> number : numbers.entrySet()) {
            row.addProperty(number.getKey(), number.getValue());
        }
        if (pointPercentage != null) {
            row.addProperty("point_percentage", new BigDecimal(pointPercentage.stripTrailingZeros().toPlainString()));
        }
        for (String column : TEXT_COLUMNS) {
            String value = request.param(prefix + "[" + column + "]");
            if (value != null) {
                row.addProperty(column, value);
            }
        }
        String mode = text(row, "easytracemode");
        row.addProperty("pricetrace", !mode.isEmpty() && !mode.equals("noTrace"));
        JsonObject customMode = null;
        for (Map.Entry<String, List<String>> param : request.params.entrySet()) {
            String name = param.getKey();
            if (name.startsWith(prefix + "[customMode][trace]") || name.startsWith(prefix + "[customMode][trace_preConversion]")) {
                if (customMode == null) {
                    customMode = new JsonObject();
                    for (String flag : TRACE_FLAGS) {
                        customMode.addProperty(flag, "0");
                    }
                }
                customMode.addProperty(name.substring(name.lastIndexOf('[') + 1, name.length() - 1), param.getValue().get(0));
            }
        }
        if (customMode != null) {
            row.add("customMode", customMode);
        }
        return null;
    }

    /**
     * Saves param[0][...] (as editProduct, without number) on the user's row param[0][sku] and adds
     * param[0][addNumber] to its stock on the way.
     */
    static Object makeInventories(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject row = row(server, request.userId(), request.param("param[0][sku]"), null);
        if (row == null) {
            return ReplacementServer.failure("not found");
        }
        Long adding = amount(orZero(request.param("param[0][addNumber]")));
        if (adding == null || adding < 0) {
            return ReplacementServer.failure("invalid param addNumber");
        }
        Set<String> firing = firing(server, row);
        String bad = edit(request, "param[0]", row);
        if (bad != null) {
            return ReplacementServer.failure("invalid param " + bad);
        }
        row.addProperty("addNumber", num(row, "addNumber") + adding);
        logNewlyFiring(server, row, firing);
        return ReplacementServer.success(new JsonObject());
    }

    /** The custom trace mode stored on the user's row sku (all flags "0" if none was saved). */
    static Object customMode(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject row = row(server, request.userId(), request.param("sku"), null);
        if (row == null) {
            return ReplacementServer.failure("not found");
        }
        JsonObject stored = row.has("customMode") ? row.getAsJsonObject("customMode") : new JsonObject();
        JsonObject res = new JsonObject();
        for (String key : TRACE_FLAGS) {
            res.addProperty(key, stored.has(key) ? text(stored, key) : "0");
        }
        for (String key : TRACE_VALUES) {
            res.addProperty(key, text(stored, key));
        }
        for (String key : TRACE_SWITCHES) {
            res.addProperty(key, stored.has(key) ? text(stored, key) : "0");
        }
        JsonObject data = new JsonObject();
        data.add("res", res);
        return ReplacementServer.success(data);
    }

    /** The user's rules of sku with the given status ("all" or none: every status). */
    static Object productRules(ReplacementServer server, ReplacementServer.Request request) {
        String status = request.param("status");
        JsonArray rules = new JsonArray();
        for (JsonObject rule : rules(server, request.userId(), String.valueOf(request.param("sku")))) {
            if (same(status, text(rule, "status"))) {
                JsonObject shown = new JsonObject();
                for (String key : Arrays.asList("id", "code", "sku", "rule_index", "type", "condition", "operator", "value", "status")) {
                    shown.addProperty(key, text(rule, key));
                }
                rules.add(shown);
            }
        }
        JsonObject data = new JsonObject();
        data.add("rules", rules);
        return ReplacementServer.success(data);
    }

    /**
     * Stores the rule rule_index of the user's row sku (replacing one of the same index) from
     * type, operator, value and condition (new|used|collectible), active.
     */
    static Object setProductRule(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject row = row(server, request.userId(), request.param("sku"), null);
        String index = request.param("rule_index");
        if (row == null || index == null || index.isEmpty() || request.param("type") == null
                || !NOTICE_CONDITIONS.contains(String.valueOf(request.param("condition")))) {
            return ReplacementServer.failure("invalid param");
        }
        Set<String> firing = firing(server, row);
        JsonObject rule = null;
        long lastId = 0;
        for (JsonElement element : server.list("productRules")) {
            JsonObject stored = element.getAsJsonObject();
            lastId = Math.max(lastId, num(stored, "id"));
            if (stored.get("userId").getAsInt() == request.userId() && text(stored, "sku").equals(text(row, "sku"))
                    && text(stored, "rule_index").equals(index)) {
                rule = stored;
            }
        }
        if (rule == null) {
            rule = new JsonObject();
            rule.addProperty("id", lastId + 1);
            rule.addProperty("userId", request.userId());
            rule.addProperty("sku", text(row, "sku"));
            rule.addProperty("rule_index", index);
            server.list("productRules").add(rule);
        }
        rule.addProperty("code", text(row, "code"));
        rule.addProperty("type", request.param("type"));
        rule.addProperty("operator", request.param("operator") == null ? "equal" : request.param("operator"));
        rule.addProperty("value", request.param("value") == null ? "" : request.param("value"));
        rule.addProperty("condition", request.param("condition"));
        rule.addProperty("status", "active");
        logNewlyFiring(server, row, firing);
        return ReplacementServer.success(new JsonObject());
    }

    /**
     * Sets status (active|stop|none; delete removes it) of the user's rule rule_id, or else of rule
     * rule_index of sku. An empty sku names a default rule (SettingsRoutes.updateDefaultRuleStatus).
     */
    static Object updateProductRuleStatus(ReplacementServer server, ReplacementServer.Request request) {
        if ("".equals(request.param("sku"))) {
            return SettingsRoutes.updateDefaultRuleStatus(server, request);
        }
        String id = request.param("rule_id");
        String status = request.param("status");
        JsonObject rule = null;
        for (JsonObject stored : rules(server, request.userId(), null)) {
            boolean named = id != null && !id.isEmpty() ? text(stored, "id").equals(id)
                    : text(stored, "sku").equals(request.param("sku")) && text(stored, "rule_index").equals(request.param("rule_index"));
            rule = named ? stored : rule;
        }
        if (rule == null || !Arrays.asList("active", "stop", "delete", "none").contains(status)) {
            return ReplacementServer.failure("invalid param");
        }
        JsonObject row = row(server, request.userId(), text(rule, "sku"), null);
        Set<String> firing = row == null ? new HashSet<>() : firing(server, row);
        if (status.equals("delete")) {
            server.list("productRules").remove(rule);
        } else {
            rule.addProperty("status", status);
        }
        if (row != null) {
            logNewlyFiring(server, row, firing);
        }
        return ReplacementServer.success(new JsonObject());
    }

    /** Ids of the active rules of the row that fire on the stored data. */
    private static Set<String> firing(ReplacementServer server, JsonObject row) {
        Set<String> ids = new HashSet<>();
        for (JsonObject rule : rules(server, row.get("userId").getAsInt(), text(row, "sku"))) {
            if (fires(server, rule, row)) {
                ids.add(text(rule, "id"));
            }
        }
        return ids;
    }

    /**
     * lowest_price: the lowest other offer (price + shipping) of the rule's condition;
     * number_of_exhibit: the count of those offers; each against value by operator.
     * isLimitedStatic: the price is at its stopper. getCart: the row's offer is the lowest.
     * isBrake and none never fire (the server keeps no price moves).
     */
    private static boolean fires(ReplacementServer server, JsonObject rule, JsonObject row) {
        if (!text(rule, "status").equals("active")) {
            return false;
        }
        JsonObject product = product(server, text(row, "code"));
        String condition = text(rule, "condition");
        switch (text(rule, "type")) {
            case "lowest_price":
                return holds(lowestOffer(product, condition), text(rule, "operator"), text(rule, "value"));
            case "number_of_exhibit":
                return holds(offerCount(product, condition), text(rule, "operator"), text(rule, "value"));
            case "isLimitedStatic":
                return atStopper(row);
            case "getCart":
                Long lowest = lowestOffer(product, noticeCondition(row));
                return lowest != null && num(row, "price") + num(row, "shipping-price") <= lowest;
            default:
                return false;
        }
    }

    /** actual against value by operator (equal, greater, less, "greater or equal"; any other: "less or equal"). */
    private static boolean holds(Long actual, String operator, String value) {
        BigDecimal limit = decimalOrNull(value);
        if (actual == null || limit == null) {
            return false;
        }
        int order = BigDecimal.valueOf(actual).compareTo(limit);
        switch (operator) {
            case "equal":
                return order == 0;
            case "greater":
                return order > 0;
            case "less":
                return order < 0;
            case "greater or equal":
                return order >= 0;
            default:
                return order <= 0;
        }
    }

    /** Logs an unread product notice for each active rule of the row that fires now but not among before. */
    static void logNewlyFiring(ReplacementServer server, JsonObject row, Set<String> before) {
        for (String id : firing(server, row)) {
            if (!before.contains(id)) {
                JsonObject notice = new JsonObject();
                notice.addProperty("userId", row.get("userId").getAsInt());
                notice.addProperty("kind", "product");
                notice.addProperty("date", LocalDateTime.now(TOKYO).format(STAMP));
                notice.addProperty("read", false);
                notice.addProperty("sku", text(row, "sku"));
                notice.addProperty("ruleId", id);
                server.list("notices").add(notice);
            }
        }
    }

    private static long unreadNotices(ReplacementServer server, int userId, String sku) {
        long count = 0;
        for (JsonElement element : server.list("notices")) {
            JsonObject notice = element.getAsJsonObject();
            if (notice.get("userId").getAsInt() == userId && text(notice, "kind").equals("product")
                    && !isOn(notice, "read") && text(notice, "sku").equals(sku)) {
                count++;
            }
        }
        return count;
    }

    /** The row's condition as a notice rule names it: 11 new, 1-4 used, 5-8 collectible. */
    private static String noticeCondition(JsonObject row) {
        long condition = num(row, "condition");
        return condition == 11 || condition == 0 ? "new" : condition <= 4 ? "used" : "collectible";
    }

    /** The lowest price + shipping of the product's offers of condition; null without one. */
    static Long lowestOffer(JsonObject product, String condition) {
        Long lowest = null;
        for (JsonObject offer : offers(product, condition)) {
            long total = num(offer, "price") + num(offer, "shipping");
            lowest = lowest == null ? total : Math.min(lowest, total);
        }
        return lowest;
    }

    /** The count of the product's offers of condition; null without offer data. */
    private static Long offerCount(JsonObject product, String condition) {
        return product == null || !product.has("offers") ? null : (long) offers(product, condition).size();
    }

    static List<JsonObject> offers(JsonObject product, String condition) {
        List<JsonObject> offers = new ArrayList<>();
        if (product != null && product.has("offers")) {
            for (JsonElement element : product.getAsJsonArray("offers")) {
                if (text(element.getAsJsonObject(), "condition").equals(condition)) {
                    offers.add(element.getAsJsonObject());
                }
            }
        }
        return offers;
    }

    /** The price is held at a set stopper (the app's 赤字ストッパー). */
    private static boolean atStopper(JsonObject row) {
        return num(row, "limitedstatic") > 0 && num(row, "price") <= num(row, "limitedstatic");
    }

    /** point_percentage % of the price, rounded. */
    private static long point(JsonObject row) {
        return BigDecimal.valueOf(num(row, "price")).multiply(decimal(text(row, "point_percentage")))
                .divide(BigDecimal.valueOf(100), 0, RoundingMode.HALF_UP).longValue();
    }

    /** The user's confirmed orders of code, oldest first. */
    private static List<JsonObject> sales(ReplacementServer server, int userId, String code) {
        List<JsonObject> sales = new ArrayList<>();
        for (JsonElement element : server.list("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("userId").getAsInt() == userId && text(order, "code").equals(code)
                    && text(order, "status").equals("confirmed") && dateTime(text(order, "date")) != null) {
                sales.add(order);
            }
        }
        sales.sort(Comparator.comparing(order -> dateTime(text(order, "date"))));
        return sales;
    }

    private static LocalDateTime lastSale(ReplacementServer server, int userId, String code) {
        List<JsonObject> sales = sales(server, userId, code);
        return sales.isEmpty() ? null : dateTime(text(sales.get(sales.size() - 1), "date"));
    }

    static List<JsonObject> rows(ReplacementServer server, int userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : server.list("inventory")) {
            if (element.getAsJsonObject().get("userId").getAsInt() == userId) {
                rows.add(element.getAsJsonObject());
            }
        }
        return rows;
    }

    /** The user's entry of a list that holds one per user (flags, last addresses), or null. */
    static JsonObject userRow(ReplacementServer server, String list, int userId) {
        for (JsonElement element : server.list(list)) {
            if (element.getAsJsonObject().get("userId").getAsInt() == userId) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The largest id of a list's entries (0 when empty). */
    static long lastId(JsonArray list) {
        long last = 0;
        for (JsonElement element : list) {
            last = Math.max(last, num(element.getAsJsonObject(), "id"));
        }
        return last;
    }

    /** The user's row of sku, else of id; null if none or neither is given. */
    static JsonObject row(ReplacementServer server, int userId, String sku, String id) {
        for (JsonObject row : rows(server, userId)) {
            if (sku != null && !sku.isEmpty() ? text(row, "sku").equals(sku) : id != null && !id.isEmpty() && text(row, "id").equals(id)) {
                return row;
            }
        }
        return null;
    }

    /** The user's rules, of sku unless it is null. */
    private static List<JsonObject> rules(ReplacementServer server, int userId, String sku) {
        List<JsonObject> rules = new ArrayList<>();
        for (JsonElement element : server.list("productRules")) {
            JsonObject rule = element.getAsJsonObject();
            if (rule.get("userId").getAsInt() == userId && (sku == null || text(rule, "sku").equals(sku))) {
                rules.add(rule);
            }
        }
        return rules;
    }

    static JsonObject product(ReplacementServer server, String code) {
        for (JsonElement element : server.list("products")) {
            if (text(element.getAsJsonObject(), "code").equals(code)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** ItemResponse and NorvatiaResearchResponse take errors as plain strings. */
    private static JsonObject textErrors(JsonObject answer) {
        JsonArray messages = new JsonArray();
        for (JsonElement error : answer.getAsJsonArray("errors")) {
            messages.add(error.getAsJsonObject().get("message_text"));
        }
        answer.add("errors", messages);
        return answer;
    }

    /** A stored value as text (numbers plain, "" when missing). */
    static String text(JsonObject row, String key) {
        if (!row.has(key) || row.get(key).isJsonNull()) {
            return "";
        }
        JsonPrimitive value = row.getAsJsonPrimitive(key);
        return value.isNumber() ? value.getAsBigDecimal().stripTrailingZeros().toPlainString() : value.getAsString();
    }

    /** true, a non-zero number or "1". */
    static boolean isOn(JsonObject row, String key) {
        if (!row.has(key) || row.get(key).isJsonNull()) {
            return false;
        }
        JsonPrimitive value = row.getAsJsonPrimitive(key);
        return value.isBoolean() ? value.getAsBoolean() : value.isNumber() ? value.getAsDouble() != 0 : value.getAsString().equals("1");
    }

    static long num(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsLong() : 0;
    }

    static String orZero(String text) {
        return text == null || text.trim().isEmpty() ? "0" : text;
    }

    /** Whole yen or units (a decimal is rounded); null if text is not a number. */
    static Long amount(String text) {
        BigDecimal value = decimalOrNull(text);
        return value == null ? null : value.setScale(0, RoundingMode.HALF_UP).longValue();
    }

    private static BigDecimal decimal(String text) {
        BigDecimal value = decimalOrNull(text);
        return value == null ? BigDecimal.ZERO : value;
    }

    private static String plain(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    private static BigDecimal decimalOrNull(String text) {
        try {
            return text == null ? null : new BigDecimal(text.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static Integer integer(String text) {
        try {
            return text == null ? null : Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static LocalDateTime dateTime(String text) {
        try {
            return LocalDateTime.parse(text, STAMP);
        } catch (DateTimeParseException e) {
            return null;
        }
    }
}
