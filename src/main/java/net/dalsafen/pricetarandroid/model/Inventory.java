/*
 * Holds one inventory listing as read from JSON, with @SerializedName mapping the keys whose names
 * differ from the fields, and derives labels, int constants and API parameters from its raw string
 * fields. Most values stay as strings, and helpers such as activeStatus, numberStock and
 * totalPrice interpret them only when called, so a field's format matters only to the methods that
 * read it. The fields that have setters (price, point, number, cost, memo and a few others) can be
 * changed in place before convertParamsToApi or the display helpers read them again. The two long
 * constructors chain: the masked one fills defaults, then the full one checks non-null and stores
 * every value.
 */
package net.dalsafen.pricetarandroid.model;

import app.norvatia.ItemTypeLabels;

import kotlin.collections.MapsKt;

import kotlin.TuplesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

import net.dalsafen.pricetarandroid.model.enum_.ItemTurnoverRank;
import net.dalsafen.pricetarandroid.model.enums.ExhibitMode;

import com.google.gson.annotations.SerializedName;

public final class Inventory {
    private final String id;
    private final String code;
    /**
     * Read by fbaLabelColor, which tests for "DEFAULT", and by isFba, which tests for "AMAZON_JP";
     * any other value gets the non-DEFAULT constant and makes isFba return false.
     */
    private final String fba;
    private String price;
    private String point;
    @SerializedName("point_percentage")
    private String pointPercentage;
    private final String profit;
    @SerializedName("shipping-price")
    private final String shippingPrice;
    private final String condition;
    private final String title;
    private final String sku;
    private final String imagesmallurl;
    private String number;
    private String cost;
    private final String pricetrace;
    private String easytracemode;
    private String limitedstatic;
    /**
     * activeStatus and activeStatusColor read "0" and "-1" as two distinct states and every other
     * value, empty included, as the inactive case.
     */
    private final String stopsalesflag;
    private String maxlimitedstatic;
    /**
     * numberStock treats null, empty and the literal "false" alike as no added quantity.
     */
    private String addNumber;
    private String memo;
    @SerializedName(value = "conditionnote")
    private String conditionNote;
    private final boolean isNotice;
    private final String noticeCount;
    private final String[] rule_id;
    private final String putDate;
    private final double exhibit_order;
    private final String type;
    @SerializedName(value = "days_from_last_order")
    private final int daysFromLastOrder;
    @SerializedName(value = "salesdate")
    private final String salesDate;
    @SerializedName(value = "productStatus")
    private final InventoryStatus status;
    @SerializedName(value = "i_itemwidth")
    private final String itemWidth;
    @SerializedName(value = "is_small_and_light")
    private String _isSmallAndLight;
    /**
     * Gson skips transient fields, so this value is never read from or written to JSON and is set
     * only through the constructor or setItemTurnoverRank.
     */
    private transient ItemTurnoverRank itemTurnoverRank;

    /**
     * Passes mask -1 and mask2 3, which set every bit both masks use, so every field takes its
     * default: empty strings, false, 0.0, -1, a fresh InventoryStatus and null for the last two.
     * When Gson creates an instance through this constructor, any key missing from the JSON keeps
     * these defaults.
     */
    public Inventory() {
        this((String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null,
                (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null,
                (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null,
                (String)null, false, (String)null, (String[])null, (String)null, 0.0, (String)null,
                0, (String)null, (InventoryStatus)null, (String)null, (String)null, (ItemTurnoverRank)null, -1, 3, (DefaultConstructorMarker)null);
    }

    public static void getPricetrace$annotations() {
    }

    public final String activeStatus() {
        // Checks run in a fixed order: a transaction error on status wins over stopsalesflag, then
        // "0" gives the Active label, "-1" Preparation and anything else Inactive; for example
        // stopsalesflag "1" with no transaction error yields the Inactive label. status must not
        // be null here.
        return this.status.isTransactionError() ? ItemTypeLabels.Companion.label("TransactionError") : (Intrinsics.areEqual(this.stopsalesflag, "0") ? ItemTypeLabels.Companion.label("Active") : (Intrinsics.areEqual(this.stopsalesflag, "-1") ? ItemTypeLabels.Companion.label("Preparation") : ItemTypeLabels.Companion.label("Inactive")));
    }

    public final int activeStatusColor() {
        // Uses the same branch order as activeStatus, so each label it returns pairs with one of
        // these four int constants; keep both methods in step when adding a state.
        return this.status.isTransactionError() ? 2131099731 : (Intrinsics.areEqual(this.stopsalesflag, "0") ? 2131099721 : (Intrinsics.areEqual(this.stopsalesflag, "-1") ? 2131099725 : 2131099724));
    }

    public final net.dalsafen.pricetarandroid.model.enum_.Condition asCondition() {
        return net.dalsafen.pricetarandroid.model.enum_.Condition.Companion.targetValue(this.condition);
    }

    public final String conditionString() {
        return this.asCondition().toStringKey();
    }

    public final Map<String, String> convertParamsToApi() {
        // Builds the parameters from the current sku and number, so a quantity changed with
        // setNumber is sent as is; "check" is always the string "1".
        return MapsKt.mapOf(TuplesKt.to("SellerSKU", this.sku), TuplesKt.to("Quantity", this.number), TuplesKt.to("check", "1"));
    }

    public final EasyTraceMode easyTraceMode() {
        // An empty easytracemode yields the no-trace mode from a new EasyTraceMode; any other
        // value, null included, is looked up by name through a new SettingService on every call.
        return Intrinsics.areEqual(this.easytracemode, "") ? (new EasyTraceMode()).createNoTrace() : (new SettingService()).getEasyTraceModeByName(this.easytracemode);
    }

    public final int fbaLabelColor() {
        // Exact match on "DEFAULT" picks the first constant; every other value, including
        // "AMAZON_JP" and "", picks the second.
        return Intrinsics.areEqual(this.fba, "DEFAULT") ? 2131099723 : 2131099722;
    }

    public final String fbaString() {
        // The label text comes from ExhibitMode, which interprets the raw fba string, so it can
        // differ from what isFba and fbaLabelColor decide.
        return ExhibitMode.Companion.createByInventoryApi(this.fba).toStringForLabel();
    }

    public final String getAddNumber() {
        return this.addNumber;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getCondition() {
        return this.condition;
    }

    public final String getConditionNote() {
        return this.conditionNote;
    }

    public final String getCost() {
        return this.cost;
    }

    public final int getDaysFromLastOrder() {
        return this.daysFromLastOrder;
    }

    public final String getEasytracemode() {
        return this.easytracemode;
    }

    public final double getExhibit_order() {
        return this.exhibit_order;
    }

    public final String getFba() {
        return this.fba;
    }

    public final String getId() {
        return this.id;
    }

    public final String getImagesmallurl() {
        return this.imagesmallurl;
    }

    public final ItemTurnoverRank getItemTurnoverRank() {
        return this.itemTurnoverRank;
    }

    public final String getItemWidth() {
        return this.itemWidth;
    }

    public final String getLimitedstatic() {
        return this.limitedstatic;
    }

    public final String getMaxlimitedstatic() {
        return this.maxlimitedstatic;
    }

    public final String getMemo() {
        return this.memo;
    }

    public final String getNoticeCount() {
        return this.noticeCount;
    }

    public final String getNumber() {
        return this.number;
    }

    public final String getPoint() {
        return this.point;
    }

    public final String getPointPercentage() {
        return this.pointPercentage;
    }

    public final String getPrice() {
        return this.price;
    }

    public final String getPricetrace() {
        return this.pricetrace;
    }

    public final String getProfit() {
        return this.profit;
    }

    public final String getPutDate() {
        return this.putDate;
    }

    public final String[] getRule_id() {
        return this.rule_id;
    }

    public final String getSalesDate() {
        return this.salesDate;
    }

    public final String getShippingPrice() {
        return this.shippingPrice;
    }

    public final String getSku() {
        return this.sku;
    }

    public final InventoryStatus getStatus() {
        return this.status;
    }

    public final String getStopsalesflag() {
        return this.stopsalesflag;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getType() {
        return this.type;
    }

    public final boolean isFba() {
        return Intrinsics.areEqual(this.fba, "AMAZON_JP");
    }

    public final boolean isNotice() {
        return this.isNotice;
    }

    public final boolean isSmallAndLight() {
        return Intrinsics.areEqual(this._isSmallAndLight, "1");
    }

    public final String numberStock() {
        // With number "5": addNumber "3" gives "5 (追加: 3)", while addNumber null, "" or "false"
        // gives just "5". number itself is returned unchanged and may be null or empty.
        return (this.addNumber != null && this.addNumber.length() != 0) ? (Intrinsics.areEqual(this.addNumber, "false") ? this.number : this.number + " (追加: " + this.addNumber + ")") : this.number;
    }

    public final void setAddNumber(String addNumber) {
        // Like the other checked setters below, this throws on a null argument, so a field set
        // through a setter is never null afterwards.
        Intrinsics.checkNotNullParameter(addNumber, "<set-?>");
        this.addNumber = addNumber;
    }

    public final void setConditionNote(String conditionNote) {
        Intrinsics.checkNotNullParameter(conditionNote, "<set-?>");
        this.conditionNote = conditionNote;
    }

    public final void setCost(String cost) {
        Intrinsics.checkNotNullParameter(cost, "<set-?>");
        this.cost = cost;
    }

    public final void setEasytracemode(String easytracemode) {
        Intrinsics.checkNotNullParameter(easytracemode, "<set-?>");
        this.easytracemode = easytracemode;
    }

    public final void setItemTurnoverRank(ItemTurnoverRank itemTurnoverRank) {
        this.itemTurnoverRank = itemTurnoverRank;
    }

    public final void setLimitedstatic(String limitedstatic) {
        Intrinsics.checkNotNullParameter(limitedstatic, "<set-?>");
        this.limitedstatic = limitedstatic;
    }

    public final void setMaxlimitedstatic(String maxlimitedstatic) {
        Intrinsics.checkNotNullParameter(maxlimitedstatic, "<set-?>");
        this.maxlimitedstatic = maxlimitedstatic;
    }

    public final void setMemo(String memo) {
        Intrinsics.checkNotNullParameter(memo, "<set-?>");
        this.memo = memo;
    }

    public final void setNumber(String number) {
        Intrinsics.checkNotNullParameter(number, "<set-?>");
        this.number = number;
    }

    public final void setPoint(String point) {
        Intrinsics.checkNotNullParameter(point, "<set-?>");
        this.point = point;
    }

    public final void setPointPercentage(String pointPercentage) {
        Intrinsics.checkNotNullParameter(pointPercentage, "<set-?>");
        this.pointPercentage = pointPercentage;
    }

    public final void setPrice(String price) {
        Intrinsics.checkNotNullParameter(price, "<set-?>");
        this.price = price;
    }

    public final void setSmallAndLight(boolean smallAndLight) {
        // Writes the same "1"/"0" form that isSmallAndLight reads, so a value set here round-trips
        // as the boolean passed in.
        this._isSmallAndLight = smallAndLight ? "1" : "0";
    }

    public final String totalPrice() {
        // Both price and shippingPrice must parse as base-10 ints, or Integer.parseInt throws
        // NumberFormatException; the empty default counts as unparseable. Example: price "1200"
        // and shippingPrice "350" give "1550".
        return String.valueOf(Integer.parseInt(this.price) + Integer.parseInt(this.shippingPrice));
    }

    /**
     * Every reference parameter except isSmallAndLight and itemTurnoverRank must be non-null or
     * the check throws before any field is assigned; those two may be null.
     */
    public Inventory(String id, String code, String fba, String price, String point, String pointPercentage, String profit, String shippingPrice, String condition, String title, String sku, String imagesmallurl, String number, String cost, String pricetrace, String easytracemode, String limitedstatic, String stopsalesflag, String maxlimitedstatic, String addNumber, String memo, String conditionNote, boolean isNotice, String noticeCount, String[] rule_id, String putDate, double exhibit_order, String type, int daysFromLastOrder, String salesDate, InventoryStatus status, String itemWidth, String isSmallAndLight, ItemTurnoverRank itemTurnoverRank) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(fba, "fba");
        Intrinsics.checkNotNullParameter(price, "price");
        Intrinsics.checkNotNullParameter(point, "point");
        Intrinsics.checkNotNullParameter(pointPercentage, "pointPercentage");
        Intrinsics.checkNotNullParameter(profit, "profit");
        Intrinsics.checkNotNullParameter(shippingPrice, "shippingPrice");
        Intrinsics.checkNotNullParameter(condition, "condition");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(sku, "sku");
        Intrinsics.checkNotNullParameter(imagesmallurl, "imagesmallurl");
        Intrinsics.checkNotNullParameter(number, "number");
        Intrinsics.checkNotNullParameter(cost, "cost");
        Intrinsics.checkNotNullParameter(pricetrace, "pricetrace");
        Intrinsics.checkNotNullParameter(easytracemode, "easytracemode");
        Intrinsics.checkNotNullParameter(limitedstatic, "limitedstatic");
        Intrinsics.checkNotNullParameter(stopsalesflag, "stopsalesflag");
        Intrinsics.checkNotNullParameter(maxlimitedstatic, "maxlimitedstatic");
        Intrinsics.checkNotNullParameter(addNumber, "addNumber");
        Intrinsics.checkNotNullParameter(memo, "memo");
        Intrinsics.checkNotNullParameter(conditionNote, "conditionNote");
        Intrinsics.checkNotNullParameter(noticeCount, "noticeCount");
        Intrinsics.checkNotNullParameter(rule_id, "rule_id");
        Intrinsics.checkNotNullParameter(putDate, "putDate");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(salesDate, "salesDate");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(itemWidth, "itemWidth");
        this.id = id;
        this.code = code;
        this.fba = fba;
        this.price = price;
        this.point = point;
        this.pointPercentage = pointPercentage;
        this.profit = profit;
        this.shippingPrice = shippingPrice;
        this.condition = condition;
        this.title = title;
        this.sku = sku;
        this.imagesmallurl = imagesmallurl;
        this.number = number;
        this.cost = cost;
        this.pricetrace = pricetrace;
        this.easytracemode = easytracemode;
        this.limitedstatic = limitedstatic;
        this.stopsalesflag = stopsalesflag;
        this.maxlimitedstatic = maxlimitedstatic;
        this.addNumber = addNumber;
        this.memo = memo;
        this.conditionNote = conditionNote;
        this.isNotice = isNotice;
        this.noticeCount = noticeCount;
        this.rule_id = rule_id;
        this.putDate = putDate;
        this.exhibit_order = exhibit_order;
        this.type = type;
        this.daysFromLastOrder = daysFromLastOrder;
        this.salesDate = salesDate;
        this.status = status;
        this.itemWidth = itemWidth;
        this._isSmallAndLight = isSmallAndLight;
        this.itemTurnoverRank = itemTurnoverRank;
    }

    // Each bit set in mask or mask2 replaces the matching parameter with its default value.
    public Inventory(String id, String code, String fba, String price, String point, String pointPercentage, String profit, String shippingPrice, String condition, String title, String sku, String imagesmallurl, String number, String cost, String pricetrace, String easytracemode, String limitedstatic, String stopsalesflag, String maxlimitedstatic, String addNumber, String memo, String conditionNote, boolean isNotice, String noticeCount, String[] rule_id, String putDate, double exhibit_order, String type, int daysFromLastOrder, String salesDate, InventoryStatus status, String itemWidth, String isSmallAndLight, ItemTurnoverRank itemTurnoverRank, int mask, int mask2, DefaultConstructorMarker marker) {
        // Example: mask 8 | 4096 replaces only price and number with "" and passes the rest
        // through. Defaults other than "" are false for isNotice, a one-element array holding ""
        // for rule_id, 0.0 for exhibit_order, -1 for daysFromLastOrder and a new InventoryStatus
        // for status; bit 31 is tested with the negative constant because it is the int sign bit.
        this((mask & 1) != 0 ? "" : id,
                (mask & 2) != 0 ? "" : code,
                (mask & 4) != 0 ? "" : fba,
                (mask & 8) != 0 ? "" : price,
                (mask & 16) != 0 ? "" : point,
                (mask & 32) != 0 ? "" : pointPercentage,
                (mask & 64) != 0 ? "" : profit,
                (mask & 128) != 0 ? "" : shippingPrice,
                (mask & 256) != 0 ? "" : condition,
                (mask & 512) != 0 ? "" : title,
                (mask & 1024) != 0 ? "" : sku,
                (mask & 2048) != 0 ? "" : imagesmallurl,
                (mask & 4096) != 0 ? "" : number,
                (mask & 8192) != 0 ? "" : cost,
                (mask & 16384) != 0 ? "" : pricetrace,
                (mask & 32768) != 0 ? "" : easytracemode,
                (mask & 65536) != 0 ? "" : limitedstatic,
                (mask & 131072) != 0 ? "" : stopsalesflag,
                (mask & 262144) != 0 ? "" : maxlimitedstatic,
                (mask & 524288) != 0 ? "" : addNumber,
                (mask & 1048576) != 0 ? "" : memo,
                (mask & 2097152) != 0 ? "" : conditionNote,
                (mask & 4194304) != 0 ? false : isNotice,
                (mask & 8388608) != 0 ? "" : noticeCount,
                (mask & 16777216) != 0 ? new String[]{""} : rule_id,
                (mask & 33554432) != 0 ? "" : putDate,
                (mask & 67108864) != 0 ? 0.0D : exhibit_order,
                (mask & 134217728) != 0 ? "" : type,
                (mask & 268435456) != 0 ? -1 : daysFromLastOrder,
                (mask & 536870912) != 0 ? "" : salesDate,
                (mask & 1073741824) != 0 ? new InventoryStatus() : status,
                (mask & -2147483648) == 0 ? itemWidth : "",
                (mask2 & 1) != 0 ? null : isSmallAndLight,
                (mask2 & 2) == 0 ? itemTurnoverRank : null);
    }
}
