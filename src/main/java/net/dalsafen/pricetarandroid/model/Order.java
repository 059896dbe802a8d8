/*
 * Holds one order record: strings and child-hash values keyed by the JSON names in the field
 * annotations, plus a few display strings and flags derived from them. Several values come in
 * pairs of a raw string and a typed object. convertObject rebuilds the condition and
 * priceTrackMode objects from their strings, while the payment-type exclusion pair stays in step
 * only through its two setters. The four amount strings and the listing label read orderStatus,
 * fba and isPrime, so an order with status "Pending" shows a label in place of every amount. Most
 * fields are final; sku, cost, delivered, productId, isProduct, conditionObject, the turnover rank
 * and the track-mode and payment-type pairs can change after construction.
 */
package net.dalsafen.pricetarandroid.model;

import app.norvatia.ItemTypeLabels;

import kotlin.jvm.internal.Intrinsics;

import net.dalsafen.pricetarandroid.model.data.OrderChildHash;
import net.dalsafen.pricetarandroid.model.enum_.Condition;
import net.dalsafen.pricetarandroid.model.enum_.ItemTurnoverRank;
import net.dalsafen.pricetarandroid.model.enum_.OptionalPaymentTypeExclusion;

import com.google.gson.annotations.SerializedName;

public final class Order
{
    /**
     * id, code, fba, cost, delivered, profit, condition and the other fields without an annotation
     * read and write the JSON key equal to the field name under Gson's default naming.
     */
    private final String id;
    private final String code;

    /**
     * The annotation string, not the field name, is the JSON key, so a field can be renamed
     * freely, but editing the string changes which key is read and written.
     */
    @SerializedName("Amount")
    private final OrderChildHash amount;
    @SerializedName("CurrencyCode")
    private final OrderChildHash currencyCode;
    private           String cost;
    private           String delivered;
    /**
     * isFba returns true only for exactly "1"; "0", an empty string or any other text counts as
     * not FBA.
     */
    private final String fba;
    /**
     * Kept as raw text and checked against "1" in getExhibitModeString before fba is looked at.
     */
    @SerializedName("is_prime")
    private final String  isPrime;

    private boolean isProduct;

    @SerializedName("limitedstatic")
    private final String limitedStatic;

    @SerializedName("PostalCode")
    private final OrderChildHash          postalCode;
    @SerializedName("StateOrRegion")
    private final OrderChildHash          stateOrRegion;
    @SerializedName("City")
    private final OrderChildHash          city;
    @SerializedName("AddressLine1")
    private final OrderChildHash          addressLine1;
    @SerializedName("AddressLine2")
    private final OrderChildHash          addressLine2;
    @SerializedName("AddressLine3")
    private final OrderChildHash          addressLine3;
    @SerializedName("Name")
    private final OrderChildHash          name;
    @SerializedName("AmazonOrderId")
    private final OrderChildHash          amazonOrderId;
    @SerializedName("PurchaseOrderNumber")
    private final OrderChildHash          purchaseOrderNumber;
    @SerializedName("BuyerName")
    private final OrderChildHash          buyerName;
    /**
     * Matched exactly and case-sensitively: only "Pending" drives isPending and only "Unshipped"
     * drives isUnshipped, so "pending" in lower case matches neither.
     */
    @SerializedName("orderstatus")
    private final String          orderStatus;
    @SerializedName("imageurl")
    private final String          imageUrl;
    @SerializedName("product-name")
    private final String          productName;
    @SerializedName("item-price")
    private final String          price;
    private final String                  profit;
    @SerializedName("shipping-price")
    private final String                 shippingPrice;
    @SerializedName("purchase-date")
    private final String                purchaseDate;
    @SerializedName("quantity-purchased")
    private final String                  purchaseNumber;
    /**
     * convertObject rebuilds conditionObject from this string, replacing any value given to the
     * constructor or to setConditionObject.
     */
    private final String          condition;
    private       Condition       conditionObject;
    private       String          sku;
    /**
     * After setPriceTrackMode, priceTrackModeObject still holds the old mode until
     * setPriceTrackModeObject or convertObject is called.
     */
    private       String          priceTrackMode;
    private       EasyTraceMode   priceTrackModeObject;
    @SerializedName("tmp_flg1")
    private final String          point;
    /**
     * convertObject does not touch this pair, unlike the other two, so the string and its object
     * agree only if callers set both.
     */
    private       String          optionalPaymentTypeExclusion;
    private       OptionalPaymentTypeExclusion optionalPaymentTypeExclusionObject;
    @SerializedName("number")
    private final String          zaikoNumber;
    /**
     * isNew treats only the value 1 as new; 0, 2 or any other number is not new.
     */
    @SerializedName("unread_notice")
    private final int             unreadNotice;    // 未読フラグ

    /**
     * Every reference argument except itemTurnoverRank goes through checkNotNullParameter, which
     * throws, naming the parameter, before any field is assigned. itemTurnoverRank may be null.
     * Many arguments are Strings in a long positional list, so swapping two of them still
     * compiles.
     */
    public Order(String id, String code, String fba, String price, String profit, String shippingPrice, String condition, Condition conditionObject, String productName, String purchaseDate, String sku, String imageUrl, String orderStatus, int unreadNotice, String zaikoNumber, String cost, String purchaseNumber, String point, String optionalPaymentTypeExclusion, OptionalPaymentTypeExclusion optionalPaymentTypeExclusionObject, String priceTrackMode, EasyTraceMode priceTrackModeObject, String limitedStatic, String productId, boolean isProduct, OrderChildHash postalCode, OrderChildHash stateOrRegion, OrderChildHash city, OrderChildHash addressLine1, OrderChildHash addressLine2, OrderChildHash addressLine3, OrderChildHash name, OrderChildHash amazonOrderId, OrderChildHash purchaseOrderNumber, OrderChildHash buyerName, OrderChildHash currencyCode, OrderChildHash amount, String delivered, String isPrime, ItemTurnoverRank itemTurnoverRank)
    {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(fba, "fba");
        Intrinsics.checkNotNullParameter(price, "price");
        Intrinsics.checkNotNullParameter(profit, "profit");
        Intrinsics.checkNotNullParameter(shippingPrice, "shippingPrice");
        Intrinsics.checkNotNullParameter(condition, "condition");
        Intrinsics.checkNotNullParameter(conditionObject, "conditionObject");
        Intrinsics.checkNotNullParameter(productName, "productName");
        Intrinsics.checkNotNullParameter(purchaseDate, "purchaseDate");
        Intrinsics.checkNotNullParameter(sku, "sku");
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        Intrinsics.checkNotNullParameter(orderStatus, "orderStatus");
        Intrinsics.checkNotNullParameter(zaikoNumber, "zaikoNumber");
        Intrinsics.checkNotNullParameter(cost, "cost");
        Intrinsics.checkNotNullParameter(purchaseNumber, "purchaseNumber");
        Intrinsics.checkNotNullParameter(point, "point");
        Intrinsics.checkNotNullParameter(optionalPaymentTypeExclusion, "optionalPaymentTypeExclusion");
        Intrinsics.checkNotNullParameter(optionalPaymentTypeExclusionObject, "optionalPaymentTypeExclusionObject");
        Intrinsics.checkNotNullParameter(priceTrackMode, "priceTrackMode");
        Intrinsics.checkNotNullParameter(priceTrackModeObject, "priceTrackModeObject");
        Intrinsics.checkNotNullParameter(limitedStatic, "limitedStatic");
        Intrinsics.checkNotNullParameter(productId, "productId");
        Intrinsics.checkNotNullParameter(postalCode, "postalCode");
        Intrinsics.checkNotNullParameter(stateOrRegion, "stateOrRegion");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(addressLine1, "addressLine1");
        Intrinsics.checkNotNullParameter(addressLine2, "addressLine2");
        Intrinsics.checkNotNullParameter(addressLine3, "addressLine3");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(amazonOrderId, "amazonOrderId");
        Intrinsics.checkNotNullParameter(purchaseOrderNumber, "purchaseOrderNumber");
        Intrinsics.checkNotNullParameter(buyerName, "buyerName");
        Intrinsics.checkNotNullParameter(currencyCode, "currencyCode");
        Intrinsics.checkNotNullParameter(amount, "amount");
        Intrinsics.checkNotNullParameter(delivered, "delivered");
        Intrinsics.checkNotNullParameter(isPrime, "isPrime");
        this.id = id;
        this.code = code;
        this.fba = fba;
        this.price = price;
        this.profit = profit;
        this.shippingPrice = shippingPrice;
        this.condition = condition;
        this.conditionObject = conditionObject;
        this.productName = productName;
        this.purchaseDate = purchaseDate;
        this.sku = sku;
        this.imageUrl = imageUrl;
        this.orderStatus = orderStatus;
        this.unreadNotice = unreadNotice;
        this.zaikoNumber = zaikoNumber;
        this.cost = cost;
        this.purchaseNumber = purchaseNumber;
        this.point = point;
        this.optionalPaymentTypeExclusion = optionalPaymentTypeExclusion;
        this.optionalPaymentTypeExclusionObject = optionalPaymentTypeExclusionObject;
        this.priceTrackMode = priceTrackMode;
        this.priceTrackModeObject = priceTrackModeObject;
        this.limitedStatic = limitedStatic;
        this.productId = productId;
        this.isProduct = isProduct;
        this.postalCode = postalCode;
        this.stateOrRegion = stateOrRegion;
        this.city = city;
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.addressLine3 = addressLine3;
        this.name = name;
        this.amazonOrderId = amazonOrderId;
        this.purchaseOrderNumber = purchaseOrderNumber;
        this.buyerName = buyerName;
        this.currencyCode = currencyCode;
        this.amount = amount;
        this.delivered = delivered;
        this.isPrime = isPrime;
        this.itemTurnoverRank = itemTurnoverRank;
    }

    private String productId;
    /**
     * transient, so Gson skips it both when reading and when writing JSON; it gets a value only
     * through the constructor or setItemTurnoverRank and may be null.
     */
    private transient ItemTurnoverRank itemTurnoverRank;

    public final String getId()
    {
        return id;
    }

    public final String getCode()
    {
        return code;
    }

    public final String getFba()
    {
        return fba;
    }

    public final String getPrice()
    {
        return price;
    }

    public final String getProfit()
    {
        return profit;
    }

    public final String getShippingPrice()
    {
        return shippingPrice;
    }

    public final String getCondition()
    {
        return condition;
    }

    public final Condition getConditionObject()
    {
        return conditionObject;
    }

    public final String getProductName()
    {
        return productName;
    }

    public final String getPurchaseDate()
    {
        return purchaseDate;
    }

    public final String getSku()
    {
        return sku;
    }

    public final String getImageUrl()
    {
        return imageUrl;
    }

    public final String getOrderStatus()
    {
        return orderStatus;
    }

    public final int getUnreadNotice()
    {
        return unreadNotice;
    }

    public final String getZaikoNumber()
    {
        return zaikoNumber;
    }

    public final String getCost()
    {
        return cost;
    }

    public final String getPurchaseNumber()
    {
        return purchaseNumber;
    }

    public final String getPoint()
    {
        return point;
    }

    public final String getOptionalPaymentTypeExclusion()
    {
        return optionalPaymentTypeExclusion;
    }

    public final OptionalPaymentTypeExclusion getOptionalPaymentTypeExclusionObject()
    {
        return optionalPaymentTypeExclusionObject;
    }

    public final String getPriceTrackMode()
    {
        return priceTrackMode;
    }

    public final EasyTraceMode getPriceTrackModeObject()
    {
        return priceTrackModeObject;
    }

    public final String getLimitedStatic()
    {
        return limitedStatic;
    }

    public final String getProductId()
    {
        return productId;
    }

    public final boolean isProduct()
    {
        return isProduct;
    }

    public final OrderChildHash getPostalCode()
    {
        return postalCode;
    }

    public final OrderChildHash getStateOrRegion()
    {
        return stateOrRegion;
    }

    public final OrderChildHash getCity()
    {
        return city;
    }

    public final OrderChildHash getAddressLine1()
    {
        return addressLine1;
    }

    public final OrderChildHash getAddressLine2()
    {
        return addressLine2;
    }

    public final OrderChildHash getAddressLine3()
    {
        return addressLine3;
    }

    public final OrderChildHash getName()
    {
        return name;
    }

    public final OrderChildHash getAmazonOrderId()
    {
        return amazonOrderId;
    }

    public final OrderChildHash getPurchaseOrderNumber()
    {
        return purchaseOrderNumber;
    }

    public final OrderChildHash getBuyerName()
    {
        return buyerName;
    }

    public final OrderChildHash getCurrencyCode()
    {
        return currencyCode;
    }

    public final OrderChildHash getAmount()
    {
        return amount;
    }

    public final String getDelivered()
    {
        return delivered;
    }

    /**
     * Returns the raw string, not a boolean; compare it with "1" as getExhibitModeString does.
     */
    public final String isPrime()
    {
        return isPrime;
    }

    public final ItemTurnoverRank getItemTurnoverRank()
    {
        return itemTurnoverRank;
    }

    /**
     * isPrime equal to "1" wins over fba: with isPrime "1" and fba "1" the first label is
     * returned. With isPrime "0" and fba "1", isFba picks the FBA label; any other fba value gives
     * the last label.
     */
    public final String getExhibitModeString()
    {
        if (Intrinsics.areEqual(isPrime(), "1"))
        {
            return "マケプレ";
        }
        return isFba() ? "FBA出品" : "自己発送品";
    }

    /**
     * For a pending order, the label looked up under "Pending" replaces the amount. Otherwise the
     * stored text gets a yen sign in front with no formatting, so price "1200" gives "¥1200" and
     * "1,200" gives "¥1,200". The next three methods follow the same rule.
     */
    public final String getPriceString()
    {
        return isPending() ? ItemTypeLabels.Companion.getLabel("Pending") : "¥" + price;
    }

    public final String getProfitString()
    {
        return isPending() ? ItemTypeLabels.Companion.getLabel("Pending") : "¥" + profit;
    }

    public final String getShippingPriceString()
    {
        return isPending() ? ItemTypeLabels.Companion.getLabel("Pending") : "¥" + shippingPrice;
    }

    /**
     * Reads the mutable cost, so the result reflects the latest setCost call.
     */
    public final String getCostString()
    {
        return isPending() ? ItemTypeLabels.Companion.getLabel("Pending") : "¥" + cost;
    }

    /**
     * Intrinsics.areEqual is null-safe, so a null orderStatus yields false here and in isUnshipped
     * instead of throwing; the same holds for fba in isFba.
     */
    private final boolean isPending()
    {
        return Intrinsics.areEqual(orderStatus, "Pending");
    }

    public final boolean isUnshipped()
    {
        return Intrinsics.areEqual(orderStatus, "Unshipped");
    }

    public final boolean isFba()
    {
        return Intrinsics.areEqual(fba, "1");
    }

    public final boolean isNew()
    {
        return unreadNotice == 1;
    }

    /**
     * Overwrites conditionObject with the lookup for the condition string and priceTrackModeObject
     * with the mode found by name through a new SettingService, discarding values set by the
     * constructor or setters. Call it after setPriceTrackMode so the pair agrees. The payment-type
     * exclusion pair is left unchanged.
     */
    public final void convertObject()
    {
        this.conditionObject = Condition.Companion.targetValue(condition);
        this.priceTrackModeObject = new SettingService().getEasyTraceModeByName(priceTrackMode);
    }

    /**
     * Like every other reference setter here except setItemTurnoverRank, this one throws on null
     * through checkNotNullParameter before the field changes, so a failed call keeps the old
     * value.
     */
    public final void setConditionObject(Condition newOne)
    {
        Intrinsics.checkNotNullParameter(newOne, "<set-?>");
        conditionObject = newOne;
    }

    public final void setSku(String newOne)
    {
        Intrinsics.checkNotNullParameter(newOne, "<set-?>");
        sku = newOne;
    }

    public final void setCost(String newOne)
    {
        Intrinsics.checkNotNullParameter(newOne, "<set-?>");
        cost = newOne;
    }

    public final void setPriceTrackMode(String newOne)
    {
        Intrinsics.checkNotNullParameter(newOne, "<set-?>");
        priceTrackMode = newOne;
    }

    public final void setPriceTrackModeObject(EasyTraceMode newOne)
    {
        Intrinsics.checkNotNullParameter(newOne, "<set-?>");
        priceTrackModeObject = newOne;
    }

    public final void setOptionalPaymentTypeExclusion(String newOne)
    {
        Intrinsics.checkNotNullParameter(newOne, "<set-?>");
        optionalPaymentTypeExclusion = newOne;
    }

    public final void setOptionalPaymentTypeExclusionObject(OptionalPaymentTypeExclusion newOne)
    {
        Intrinsics.checkNotNullParameter(newOne, "<set-?>");
        optionalPaymentTypeExclusionObject = newOne;
    }

    /**
     * No check is needed for a primitive; isProduct() reads the value back.
     */
    public final void setProduct(boolean newOne)
    {
        isProduct = newOne;
    }

    public final void setProductId(String newOne)
    {
        Intrinsics.checkNotNullParameter(newOne, "<set-?>");
        productId = newOne;
    }

    public final void setDelivered(String newOne)
    {
        Intrinsics.checkNotNullParameter(newOne, "<set-?>");
        delivered = newOne;
    }

    /**
     * Accepts null with no check, unlike the other reference setters; getItemTurnoverRank then
     * returns null.
     */
    public final void setItemTurnoverRank(ItemTurnoverRank itemTurnoverRank)
    {
        this.itemTurnoverRank = itemTurnoverRank;
    }
}
