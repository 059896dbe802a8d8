// Stand-in for the app's server (https://service.example): see ReplacementServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The Home dashboard's endpoints (part of the stand-in in ReplacementServer): daily sales, total
 * inventory, analysis (order price trend, inventory turnover, ranking, seller diagnosis), sales of
 * a term and the monthly expenses with their repeat settings. Every answer is computed from the
 * lists "orders", "inventory", "expenses" and "accountSettings" of the server's data. An order is
 * {userId, date "yyyy-MM-dd HH:mm:ss", status "confirmed"|"pending", genre, number, price (the
 * order's whole amount), cost, profit, fba, and optionally shippingPrice, point, amazonFee,
 * giftWrapPrice, refunds, promotionDiscount}; an inventory row is {userId, sku, price, cost (per
 * unit), number, pricetrace}; an expense is {userId, year, month, key, value}; an account setting
 * is {userId, key, value}.
 */
final class HomeRoutes {
    private static final ZoneId TOKYO = ZoneId.of("Asia/Tokyo");
    private static final String REPEAT_SETTING = "expenses_repeat_column_setting";
    /** The app's expense keys in its row order; "total" is computed. */
    private static final List<String> EXPENSE_KEYS = Arrays.asList("personnel_cost", "transportation_expenses", "postage",
            "packing_cost", "consumables_cost", "other_cost", "communication_cost", "tax", "system", "logistic",
            "plus_expenses", "subscription", "fab_storage_fee", "fba_long_term_storage_fee");
    /** Keys the server fills from its own month data; the user can't input or repeat them. */
    private static final List<String> READ_ONLY_KEYS = Arrays.asList("logistic", "subscription", "fab_storage_fee",
            "fba_long_term_storage_fee");
    /** Subtracted from the total rather than added. */
    private static final String NEGATIVE_KEY = "plus_expenses";
    /** The seller diagnosis axes (in the app's chart order) and their names. */
    private static final List<String> AXES = Arrays.asList("priceTracePerProduct", "sumCount", "tanka", "profitability",
            "fbaRate", "zaikokaitennritu", "logAllCount");
    private static final List<String> AXIS_NAMES = Arrays.asList("価格追従", "販売数", "単価", "利益率", "FBA率", "在庫回転率", "出品数");
    private static final int MIN_ORDERS = 3;

    private HomeRoutes() {
    }

    static void register(ReplacementServer server) {
        server.route("ordersService/reg_getSalesDataPerDayWithProfit", HomeRoutes::salesPerDay);
        server.route("inventoryService/reg_getMyTotalInventory", HomeRoutes::totalInventory);
        server.route("analysisService/reg_getAnalysisDataByUserId", HomeRoutes::analysis);
        server.route("ordersService/reg_getSalesDetail", HomeRoutes::salesDetail);
        server.route("ordersService/reg_getExpenses", HomeRoutes::expenses);
        server.route("ordersService/reg_inputExpenses", HomeRoutes::inputExpenses);
        server.route("ordersService/reg_setRepeatSettingInExpenses", HomeRoutes::setRepeatSettings);
        server.route("userService/reg_getAccountSetting", HomeRoutes::accountSetting);
    }

    /** One row per day of span[start]..span[end]: confirmed amount, count and profit, pending price and count. */
    static Object salesPerDay(ReplacementServer server, ReplacementServer.Request request) {
        LocalDate start = date(request.param("span[start]"));
        LocalDate end = date(request.param("span[end]"));
        if (start == null || end == null) {
            return ReplacementServer.failure("invalid param");
        }
        List<JsonObject> orders = orders(server, request.userId());
        JsonArray rows = new JsonArray();
        boolean any = false;
        for (LocalDate day = start; !day.isAfter(end); day = day.plusDays(1)) {
            long amount = 0;
            long count = 0;
            long profit = 0;
            long pendingPrice = 0;
            long pendingCount = 0;
            for (JsonObject order : orders) {
                if (!day.equals(day(order))) {
                    continue;
                }
                if (isConfirmed(order)) {
                    amount += num(order, "price");
                    count++;
                    profit += num(order, "profit");
                    any = true;
                } else if (isPending(order)) {
                    pendingPrice += num(order, "price");
                    pendingCount++;
                    any = true;
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("order_count", String.valueOf(count));
            row.addProperty("order_pending_price", String.valueOf(pendingPrice));
            row.addProperty("order_pending_count", String.valueOf(pendingCount));
            row.addProperty("amount", String.valueOf(amount));
            row.addProperty("profit", String.valueOf(profit));
            rows.add(row);
        }
        if (!any) {
            return ReplacementServer.failure("no data");
        }
        JsonObject data = new JsonObject();
        data.add("dailyData", rows);
        return ReplacementServer.success(data);
    }

    /** Sums over the user's inventory rows: price × number, cost × number and number. */
    static Object totalInventory(ReplacementServer server, ReplacementServer.Request request) {
        long price = 0;
        long cost = 0;
        long number = 0;
        for (JsonObject row : inventory(server, request.userId())) {
            price += num(row, "price") * num(row, "number");
            cost += num(row, "cost") * num(row, "number");
            number += num(row, "number");
        }
        JsonObject total = new JsonObject();
        total.addProperty("totalPrice", String.valueOf(price));
        total.addProperty("totalCost", String.valueOf(cost));
        total.addProperty("totalNumber", String.valueOf(number));
        JsonObject data = new JsonObject();
        data.add("totalInventory", total);
        return ReplacementServer.success(data);
    }

    /** The sections named in customTaskArray[] for targetMonth ("yyyy-MM"). */
    static Object analysis(ReplacementServer server, ReplacementServer.Request request) {
        YearMonth month;
        try {
            month = YearMonth.parse(String.valueOf(request.param("targetMonth")));
        } catch (DateTimeParseException e) {
            return ReplacementServer.failure("invalid param");
        }
        List<String> tasks = request.params.getOrDefault("customTaskArray[]", new ArrayList<>());
        int userId = request.userId();
        MonthStats mine = new MonthStats(server, userId, month);
        JsonObject content = new JsonObject();
        for (String task : tasks) {
            if (task.equals("orderPrice")) {
                content.add("orderPrice", orderPrice(server, userId, month));
            } else if (task.equals("inventory_turnover")) {
                if (mine.stock > 0) {
                    content.addProperty("inventory_turnover", (double) mine.units / mine.stock);
                }
            } else if (task.equals("ranking")) {
                content.add("ranking", ranking(server, mine, month));
            } else if (task.equals("character_diagnosis")) {
                if (mine.orderCount < MIN_ORDERS) {
                    return ReplacementServer.failure("Not enough data");
                }
                content.add("character_diagnosis", diagnosis(server, mine, month));
            } else {
                return ReplacementServer.failure("invalid param");
            }
        }
        JsonObject data = new JsonObject();
        data.add("ANONYMOUS_DATA", content);
        return ReplacementServer.success(data);
    }

    /** Per day of the month (up to today in the current month): confirmed amount of the day and summed to that day. */
    private static JsonObject orderPrice(ReplacementServer server, int userId, YearMonth month) {
        LocalDate today = LocalDate.now(TOKYO);
        int lastDay = month.equals(YearMonth.from(today)) ? today.getDayOfMonth()
                : month.isAfter(YearMonth.from(today)) ? 0 : month.lengthOfMonth();
        List<JsonObject> orders = orders(server, userId);
        JsonObject days = new JsonObject();
        long summary = 0;
        for (int dayOfMonth = 1; dayOfMonth <= lastDay; dayOfMonth++) {
            LocalDate day = month.atDay(dayOfMonth);
            long solo = 0;
            for (JsonObject order : orders) {
                if (isConfirmed(order) && day.equals(day(order))) {
                    solo += num(order, "price");
                }
            }
            summary += solo;
            JsonObject row = new JsonObject();
            row.addProperty("summary", summary);
            row.addProperty("solo", solo);
            days.add(String.valueOf(dayOfMonth), row);
        }
        return days;
    }

    /** The ranking below of the user's month (the user info's myRank). */
    static JsonObject ranking(ReplacementServer server, int userId, YearMonth month) {
        return ranking(server, new MonthStats(server, userId, month), month);
    }

    /**
     * Rank of the user's month sales among the stored users (1 + users selling more), in total and
     * in each genre the user sold in; no genres when the user has fewer than MIN_ORDERS orders.
     */
    private static JsonObject ranking(ReplacementServer server, MonthStats mine, YearMonth month) {
        List<MonthStats> all = allUsers(server, month);
        JsonObject total = new JsonObject();
        total.addProperty("jpName", "全体");
        int totalRank = 1;
        for (MonthStats other : all) {
            if (other.sales > mine.sales) {
                totalRank++;
            }
        }
        total.addProperty("ranking", String.valueOf(totalRank));
        JsonArray genres = new JsonArray();
        if (mine.orderCount >= MIN_ORDERS) {
            for (Map.Entry<String, Long> genre : mine.genreSales.entrySet()) {
                int rank = 1;
                for (MonthStats other : all) {
                    if (other.genreSales.getOrDefault(genre.getKey(), 0L) > genre.getValue()) {
                        rank++;
                    }
                }
                JsonObject row = new JsonObject();
                row.addProperty("jpName", genre.getKey());
                row.addProperty("ranking", String.valueOf(rank));
                genres.add(row);
            }
        }
        JsonObject ranking = new JsonObject();
        ranking.add("total", total);
        ranking.add("genre", genres);
        return ranking;
    }

    /**
     * Each axis scored 0-10 as the user's value against the best stored user's; header names the
     * strongest and weakest axes, type is named after the strongest.
     */
    private static JsonObject diagnosis(ReplacementServer server, MonthStats mine, YearMonth month) {
        List<MonthStats> all = allUsers(server, month);
        double[] values = mine.axes();
        JsonObject chart = new JsonObject();
        int best = 0;
        int worst = 0;
        int[] scores = new int[AXES.size()];
        for (int i = 0; i < AXES.size(); i++) {
            double max = 0;
            for (MonthStats other : all) {
                max = Math.max(max, other.axes()[i]);
            }
            scores[i] = max > 0 ? (int) Math.round(10 * values[i] / max) : 0;
            chart.addProperty(AXES.get(i), String.valueOf(scores[i]));
            if (scores[i] > scores[best]) {
                best = i;
            }
            if (scores[i] < scores[worst]) {
                worst = i;
            }
        }
        JsonObject header = new JsonObject();
        header.addProperty("強み", AXIS_NAMES.get(best));
        header.addProperty("弱み", AXIS_NAMES.get(worst));
        JsonObject diagnosis = new JsonObject();
        diagnosis.add("chartParams", chart);
        diagnosis.add("header", header);
        diagnosis.addProperty("type", AXIS_NAMES.get(best) + "型");
        return diagnosis;
    }

    /** Sums of the confirmed orders dated dateFrom..dateTo, their profitability and the expenses of those months. */
    static Object salesDetail(ReplacementServer server, ReplacementServer.Request request) {
        LocalDate from = date(request.param("dateFrom"));
        LocalDate to = date(request.param("dateTo"));
        if (from == null || to == null) {
            return ReplacementServer.failure("invalid param");
        }
        String[][] sums = {{"sumcost", "cost"}, {"sumshipping-price", "shippingPrice"}, {"sumpoint", "point"},
                {"sumamazon-fee", "amazonFee"}, {"sumprice", "price"}, {"sumgift-wrap-price", "giftWrapPrice"},
                {"sumrefunds", "refunds"}, {"sumPromotionDiscount", "promotionDiscount"}, {"profit", "profit"}};
        long[] totals = new long[sums.length];
        long count = 0;
        for (JsonObject order : orders(server, request.userId())) {
            LocalDate day = day(order);
            if (!isConfirmed(order) || day == null || day.isBefore(from) || day.isAfter(to)) {
                continue;
            }
            count++;
            for (int i = 0; i < sums.length; i++) {
                totals[i] += num(order, sums[i][1]);
            }
        }
        JsonObject totalData = new JsonObject();
        for (int i = 0; i < sums.length; i++) {
            totalData.addProperty(sums[i][0], String.valueOf(totals[i]));
        }
        long price = totals[4];
        long profit = totals[8];
        totalData.addProperty("count", String.valueOf(count));
        totalData.addProperty("profitability", price > 0 ? String.format(Locale.ROOT, "%.1f", 100.0 * profit / price) : "0");
        long expenses = 0;
        for (YearMonth month = YearMonth.from(from); !month.isAfter(YearMonth.from(to)); month = month.plusMonths(1)) {
            expenses += expensesOf(server, request.userId(), month.getYear(), month.getMonthValue()).get("total");
        }
        totalData.addProperty("expenses", String.valueOf(expenses));
        JsonObject data = new JsonObject();
        data.add("totalData", totalData);
        return ReplacementServer.success(data);
    }

    /** The month's expenses by key and their total. */
    static Object expenses(ReplacementServer server, ReplacementServer.Request request) {
        Integer year = integer(request.param("year"));
        Integer month = integer(request.param("month"));
        if (year == null || month == null) {
            return ReplacementServer.failure("invalid param");
        }
        JsonObject values = new JsonObject();
        for (Map.Entry<String, Long> entry : expensesOf(server, request.userId(), year, month).entrySet()) {
            values.addProperty(entry.getKey(), entry.getValue());
        }
        JsonObject data = new JsonObject();
        data.add("ANONYMOUS_DATA", values);
        return ReplacementServer.success(data);
    }

    /** Stores expenses_data[key] of the month for the keys the user may input; other keys are left alone. */
    static Object inputExpenses(ReplacementServer server, ReplacementServer.Request request) {
        Integer year = integer(request.param("year"));
        Integer month = integer(request.param("month"));
        if (year == null || month == null) {
            return ReplacementServer.failure("invalid param");
        }
        Map<String, Long> input = new LinkedHashMap<>();
        for (String key : editableKeys()) {
            String value = request.param("expenses_data[" + key + "]");
            if (value != null) {
                Integer parsed = integer(value);
                if (parsed == null) {
                    return ReplacementServer.failure("invalid param");
                }
                input.put(key, (long) parsed);
            }
        }
        for (Map.Entry<String, Long> entry : input.entrySet()) {
            JsonObject stored = storedExpense(server, request.userId(), year, month, entry.getKey());
            if (stored == null) {
                stored = new JsonObject();
                stored.addProperty("userId", request.userId());
                stored.addProperty("year", year);
                stored.addProperty("month", month);
                stored.addProperty("key", entry.getKey());
                server.list("expenses").add(stored);
            }
            stored.addProperty("value", entry.getValue());
        }
        return ReplacementServer.success(new JsonObject());
    }

    /** Stores repeat_setting[key] (1 or 0) for the keys the user may input. */
    static Object setRepeatSettings(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject flags = repeatFlags(server, request.userId(), true);
        for (String key : editableKeys()) {
            String value = request.param("repeat_setting[" + key + "]");
            if (value != null) {
                flags.addProperty(key, value.equals("1"));
            }
        }
        return ReplacementServer.success(new JsonObject());
    }

    /** The user's settings named in keys[]: the expense repeat flags (false when never set), or a stored value. */
    static Object accountSetting(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject data = new JsonObject();
        for (String key : request.params.getOrDefault("keys[]", new ArrayList<>())) {
            if (key.equals(REPEAT_SETTING)) {
                JsonObject stored = repeatFlags(server, request.userId(), false);
                JsonObject flags = new JsonObject();
                for (String expenseKey : editableKeys()) {
                    flags.addProperty(expenseKey, stored.has(expenseKey) && stored.get(expenseKey).getAsBoolean());
                }
                data.add(key, flags);
            } else {
                JsonObject stored = setting(server, request.userId(), key);
                if (stored != null) {
                    data.add(key, stored.get("value"));
                }
            }
        }
        return ReplacementServer.success(data);
    }

    /**
     * Each key's stored value for the month; an input key without one takes its latest earlier
     * value when its repeat flag is on; else 0. "total" adds them up, plus_expenses subtracted.
     */
    private static Map<String, Long> expensesOf(ReplacementServer server, int userId, int year, int month) {
        JsonObject flags = repeatFlags(server, userId, false);
        Map<String, Long> values = new LinkedHashMap<>();
        long total = 0;
        for (String key : EXPENSE_KEYS) {
            JsonObject stored = storedExpense(server, userId, year, month, key);
            if (stored == null && !READ_ONLY_KEYS.contains(key) && flags.has(key) && flags.get(key).getAsBoolean()) {
                stored = earlierExpense(server, userId, year, month, key);
            }
            long value = stored == null ? 0 : num(stored, "value");
            values.put(key, value);
            total += key.equals(NEGATIVE_KEY) ? -value : value;
        }
        values.put("total", total);
        return values;
    }

    private static JsonObject storedExpense(ReplacementServer server, int userId, int year, int month, String key) {
        for (JsonElement element : server.list("expenses")) {
            JsonObject expense = element.getAsJsonObject();
            if (expense.get("userId").getAsInt() == userId && expense.get("year").getAsInt() == year
                    && expense.get("month").getAsInt() == month && expense.get("key").getAsString().equals(key)) {
                return expense;
            }
        }
        return null;
    }

    /** The key's stored value of the latest month before year/month, or null. */
    private static JsonObject earlierExpense(ReplacementServer server, int userId, int year, int month, String key) {
        JsonObject latest = null;
        int target = year * 12 + month;
        for (JsonElement element : server.list("expenses")) {
            JsonObject expense = element.getAsJsonObject();
            int at = expense.get("year").getAsInt() * 12 + expense.get("month").getAsInt();
            if (expense.get("userId").getAsInt() == userId && expense.get("key").getAsString().equals(key) && at < target
                    && (latest == null || at > latest.get("year").getAsInt() * 12 + latest.get("month").getAsInt())) {
                latest = expense;
            }
        }
        return latest;
    }

    private static List<String> editableKeys() {
        List<String> keys = new ArrayList<>(EXPENSE_KEYS);
        keys.removeAll(READ_ONLY_KEYS);
        return keys;
    }

    /** The user's stored repeat flags; an empty object (stored only when create is set) if none. */
    private static JsonObject repeatFlags(ReplacementServer server, int userId, boolean create) {
        JsonObject stored = setting(server, userId, REPEAT_SETTING);
        if (stored == null && !create) {
            return new JsonObject();
        }
        if (stored == null) {
            stored = new JsonObject();
            stored.addProperty("userId", userId);
            stored.addProperty("key", REPEAT_SETTING);
            stored.add("value", new JsonObject());
            server.list("accountSettings").add(stored);
        }
        return stored.getAsJsonObject("value");
    }

    private static JsonObject setting(ReplacementServer server, int userId, String key) {
        for (JsonElement element : server.list("accountSettings")) {
            JsonObject setting = element.getAsJsonObject();
            if (setting.get("userId").getAsInt() == userId && setting.get("key").getAsString().equals(key)) {
                return setting;
            }
        }
        return null;
    }

    /** One user's figures for a month: confirmed orders and the inventory now. */
    private static final class MonthStats {
        long sales;
        long units;
        long profit;
        long orderCount;
        long fbaOrders;
        long stock;
        long listings;
        long traced;
        final Map<String, Long> genreSales = new LinkedHashMap<>();

        MonthStats(ReplacementServer server, int userId, YearMonth month) {
            for (JsonObject order : orders(server, userId)) {
                LocalDate day = day(order);
                if (!isConfirmed(order) || day == null || !YearMonth.from(day).equals(month)) {
                    continue;
                }
                sales += num(order, "price");
                units += num(order, "number");
                profit += num(order, "profit");
                orderCount++;
                if (flag(order, "fba")) {
                    fbaOrders++;
                }
                if (order.has("genre")) {
                    genreSales.merge(order.get("genre").getAsString(), num(order, "price"), Long::sum);
                }
            }
            for (JsonObject row : inventory(server, userId)) {
                stock += num(row, "number");
                listings++;
                if (flag(row, "pricetrace")) {
                    traced++;
                }
            }
        }

        /** Values of the diagnosis axes, in AXES order. */
        double[] axes() {
            return new double[]{
                    listings > 0 ? (double) traced / listings : 0,
                    units,
                    units > 0 ? (double) sales / units : 0,
                    sales > 0 ? (double) profit / sales : 0,
                    orderCount > 0 ? (double) fbaOrders / orderCount : 0,
                    stock > 0 ? (double) units / stock : 0,
                    listings};
        }
    }

    private static List<MonthStats> allUsers(ReplacementServer server, YearMonth month) {
        List<MonthStats> all = new ArrayList<>();
        for (JsonElement element : server.list("users")) {
            all.add(new MonthStats(server, element.getAsJsonObject().get("id").getAsInt(), month));
        }
        return all;
    }

    private static List<JsonObject> orders(ReplacementServer server, int userId) {
        return ofUser(server.list("orders"), userId);
    }

    private static List<JsonObject> inventory(ReplacementServer server, int userId) {
        return ofUser(server.list("inventory"), userId);
    }

    private static List<JsonObject> ofUser(JsonArray rows, int userId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            if (row.get("userId").getAsInt() == userId) {
                result.add(row);
            }
        }
        return result;
    }

    private static boolean isConfirmed(JsonObject order) {
        return order.get("status").getAsString().equals("confirmed");
    }

    private static boolean isPending(JsonObject order) {
        return order.get("status").getAsString().equals("pending");
    }

    /** The order's day (the date part of "yyyy-MM-dd HH:mm:ss"). */
    private static LocalDate day(JsonObject order) {
        String date = order.get("date").getAsString();
        return date(date.length() > 10 ? date.substring(0, 10) : date);
    }

    private static LocalDate date(String text) {
        try {
            return text == null ? null : LocalDate.parse(text);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static Integer integer(String text) {
        try {
            return text == null ? null : Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static long num(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsLong() : 0;
    }

    private static boolean flag(JsonObject row, String key) {
        return row.has(key) && row.get(key).getAsBoolean();
    }
}
