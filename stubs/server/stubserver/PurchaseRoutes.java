// Stand-in for the app's server (https://service.example): see ReplacementServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The purchase records' endpoints (part of the stand-in in ReplacementServer): the user's purchases
 * of a month and, a page of days at a time, of every day, each day with its summary; and deleting
 * one. Every answer is computed from the lists "purchases" and "products" of the server's data.
 *
 * A purchase is ProductRoutes' (a reservation or a listing: {id, userId, code, title, toFba,
 * submitReservedAt (unix seconds), sku, condition, price, cost, number}) with status
 * reserve|exhibit|add|sold (absent: reserve) and created "yyyy-MM-dd HH:mm:ss" in Tokyo time
 * (absent: submitReservedAt), and optionally image_url (absent: the catalogue picture of code),
 * profit (a unit's; absent: price − cost) and profitability (% of the price; absent: computed). An
 * amount missing counts as 0; a purchase with neither time is left out.
 */
final class PurchaseRoutes {
    /** The months the app asks for: yyyyMM (yyyy-MM taken too). */
    private static final List<DateTimeFormatter> MONTHS = List.of(DateTimeFormatter.ofPattern("uuuuMM"),
            DateTimeFormatter.ofPattern("uuuu-MM"));

    private PurchaseRoutes() {
    }

    static void register(ReplacementServer server) {
        server.route("inventoryService/reg_getPurchaseProductListBySpecifiedMonth", PurchaseRoutes::byMonth);
        server.route("inventoryService/reg_getPurchaseProductListGroupByDateOrderByDate", PurchaseRoutes::byDate);
        server.route("inventoryService/reg_deletePurchaseProductListById", PurchaseRoutes::delete);
    }

    /** The user's purchases created in month ym (yyyyMM), by day. */
    static Object byMonth(ReplacementServer server, ReplacementServer.Request request) {
        YearMonth month = month(request.param("ym"));
        if (month == null) {
            return ReplacementServer.failure("invalid param");
        }
        Map<String, List<JsonObject>> days = new TreeMap<>();
        for (Map.Entry<String, List<JsonObject>> day : days(server, request.userId()).entrySet()) {
            if (YearMonth.from(LocalDate.parse(day.getKey())).equals(month)) {
                days.put(day.getKey(), day.getValue());
            }
        }
        return listAnswer(days, false);
    }

    /** Page (from 1) of limit days of the user's purchases, newest day first; has_more while days remain. */
    static Object byDate(ReplacementServer server, ReplacementServer.Request request) {
        Integer page = InventoryRoutes.integer(request.param("page"));
        Integer limit = InventoryRoutes.integer(request.param("limit"));
        if (page == null || limit == null || page < 1 || limit < 1) {
            return ReplacementServer.failure("invalid param");
        }
        List<Map.Entry<String, List<JsonObject>>> all = new ArrayList<>(days(server, request.userId()).descendingMap().entrySet());
        Map<String, List<JsonObject>> days = new LinkedHashMap<>();
        long from = (long) (page - 1) * limit;
        for (long i = from; i < Math.min(all.size(), from + limit); i++) {
            days.put(all.get((int) i).getKey(), all.get((int) i).getValue());
        }
        return listAnswer(days, from + limit < all.size());
    }

    /** Deletes the user's purchase purchased_product_id. */
    static Object delete(ReplacementServer server, ReplacementServer.Request request) {
        Integer id = InventoryRoutes.integer(request.param("purchased_product_id"));
        if (id == null) {
            return ReplacementServer.failure("invalid param");
        }
        JsonArray purchases = server.list("purchases");
        for (int i = 0; i < purchases.size(); i++) {
            JsonObject purchase = purchases.get(i).getAsJsonObject();
            if (mine(purchase, request.userId()) && InventoryRoutes.text(purchase, "id").equals(String.valueOf(id))) {
                purchases.remove(i);
                return ReplacementServer.success(new JsonObject());
            }
        }
        return ReplacementServer.failure("purchase not found: " + id);
    }

    /**
     * PurchaseProductListResponse: monthly_summary (of every purchase answered) and
     * purchased_data_by_date {yyyy-MM-dd: {summary, purchased_product_list (newest first)}}.
     */
    private static JsonObject listAnswer(Map<String, List<JsonObject>> days, boolean more) {
        JsonObject byDate = new JsonObject();
        List<JsonObject> every = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> day : days.entrySet()) {
            JsonArray list = new JsonArray();
            for (JsonObject item : day.getValue()) {
                list.add(item);
            }
            JsonObject items = new JsonObject();
            items.add("summary", summary(day.getValue()));
            items.add("purchased_product_list", list);
            byDate.add(day.getKey(), items);
            every.addAll(day.getValue());
        }
        JsonObject data = new JsonObject();
        data.add("monthly_summary", summary(every));
        data.add("purchased_data_by_date", byDate);
        JsonObject answer = ReplacementServer.success(data);
        answer.getAsJsonObject("meta").addProperty("has_more", more ? 1 : 0);
        return answer;
    }

    /**
     * Totals of the items: price, cost and profit times number, the count of items (sku_count),
     * the units (total_number), profit as % of price, the days they fall on and the cost of a unit
     * (rounded; 0 without units).
     */
    private static JsonObject summary(List<JsonObject> items) {
        long price = 0;
        long cost = 0;
        long profit = 0;
        long number = 0;
        Set<String> dates = new HashSet<>();
        for (JsonObject item : items) {
            long units = InventoryRoutes.num(item, "number");
            price += InventoryRoutes.num(item, "price") * units;
            cost += InventoryRoutes.num(item, "cost") * units;
            profit += InventoryRoutes.num(item, "profit") * units;
            number += units;
            dates.add(InventoryRoutes.text(item, "created").substring(0, 10));
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("cost", cost);
        summary.addProperty("price", price);
        summary.addProperty("profit", profit);
        summary.addProperty("sku_count", items.size());
        summary.addProperty("total_number", number);
        summary.addProperty("profitability", percent(profit, price));
        summary.addProperty("day_count", dates.size());
        summary.addProperty("average_cost", number == 0 ? 0
                : BigDecimal.valueOf(cost).divide(BigDecimal.valueOf(number), 0, RoundingMode.HALF_UP).longValue());
        return summary;
    }

    /** The user's purchases as the app reads them (model ItemPurchased) by day (yyyy-MM-dd), each day's newest first. */
    private static TreeMap<String, List<JsonObject>> days(ReplacementServer server, int userId) {
        TreeMap<String, List<JsonObject>> days = new TreeMap<>();
        for (JsonElement element : server.list("purchases")) {
            JsonObject purchase = element.getAsJsonObject();
            JsonObject item = mine(purchase, userId) ? shown(server, purchase) : null;
            if (item != null) {
                days.computeIfAbsent(InventoryRoutes.text(item, "created").substring(0, 10), k -> new ArrayList<>()).add(item);
            }
        }
        Comparator<JsonObject> newest = Comparator.comparing((JsonObject item) -> InventoryRoutes.text(item, "created"))
                .thenComparingLong(item -> InventoryRoutes.num(item, "id"));
        for (List<JsonObject> items : days.values()) {
            items.sort(newest.reversed());
        }
        return days;
    }

    /** A purchase as the app reads it (model ItemPurchased); null when it has no time. */
    private static JsonObject shown(ReplacementServer server, JsonObject purchase) {
        LocalDateTime created = created(purchase);
        if (created == null) {
            return null;
        }
        String code = InventoryRoutes.text(purchase, "code");
        JsonObject product = InventoryRoutes.product(server, code);
        long price = amount(purchase, "price");
        long cost = amount(purchase, "cost");
        long profit = InventoryRoutes.text(purchase, "profit").isEmpty() ? price - cost : amount(purchase, "profit");
        String title = InventoryRoutes.text(purchase, "title");
        String image = InventoryRoutes.text(purchase, "image_url");
        boolean pictured = product != null && !InventoryRoutes.text(product, "image").isEmpty();
        String status = InventoryRoutes.text(purchase, "status");
        JsonObject item = new JsonObject();
        item.addProperty("id", InventoryRoutes.num(purchase, "id"));
        item.addProperty("title", title.isEmpty() && product != null ? InventoryRoutes.text(product, "title") : title);
        item.addProperty("sku", InventoryRoutes.text(purchase, "sku"));
        item.addProperty("image_url", !image.isEmpty() ? image : pictured ? server.baseUrl() + "/img/items/" + code + ".png" : "");
        item.addProperty("price", price);
        item.addProperty("cost", cost);
        item.addProperty("number", amount(purchase, "number"));
        item.addProperty("profit", profit);
        BigDecimal profitability = decimal(InventoryRoutes.text(purchase, "profitability"));
        item.addProperty("profitability", profitability != null ? profitability : percent(profit, price));
        item.addProperty("status", status.isEmpty() ? "reserve" : status);
        item.addProperty("created", created.format(InventoryRoutes.STAMP));
        return item;
    }

    /** created (a stamp, an ISO date-time or date, or unix seconds), else submitReservedAt; null if neither reads. */
    private static LocalDateTime created(JsonObject purchase) {
        String created = InventoryRoutes.text(purchase, "created");
        if (created.isEmpty()) {
            Long reserved = InventoryRoutes.amount(InventoryRoutes.text(purchase, "submitReservedAt"));
            return reserved == null ? null : LocalDateTime.ofInstant(Instant.ofEpochSecond(reserved), InventoryRoutes.TOKYO);
        }
        if (created.matches("\\d+")) {
            return LocalDateTime.ofInstant(Instant.ofEpochSecond(Long.parseLong(created)), InventoryRoutes.TOKYO);
        }
        try {
            return created.length() == 10 ? LocalDate.parse(created).atStartOfDay()
                    : LocalDateTime.parse(created.replace('T', ' ').substring(0, Math.min(created.length(), 19)), InventoryRoutes.STAMP);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static YearMonth month(String text) {
        for (DateTimeFormatter format : MONTHS) {
            try {
                return text == null ? null : YearMonth.parse(text.trim(), format);
            } catch (DateTimeParseException e) {
                // the next format
            }
        }
        return null;
    }

    private static boolean mine(JsonObject purchase, int userId) {
        return InventoryRoutes.text(purchase, "userId").equals(String.valueOf(userId));
    }

    /** A stored amount in whole yen or units (0 when missing or not a number). */
    private static long amount(JsonObject purchase, String key) {
        Long value = InventoryRoutes.amount(InventoryRoutes.text(purchase, key));
        return value == null ? 0 : value;
    }

    /** part as % of whole, to one decimal (0 when whole is 0). */
    private static BigDecimal percent(long part, long whole) {
        return whole == 0 ? BigDecimal.ZERO : BigDecimal.valueOf(part * 100).divide(BigDecimal.valueOf(whole), 1, RoundingMode.HALF_UP);
    }

    /** A stored decimal; null when missing or not a number. */
    private static BigDecimal decimal(String text) {
        try {
            return text.isEmpty() ? null : new BigDecimal(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
