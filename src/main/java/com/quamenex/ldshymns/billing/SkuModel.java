/*
 * Immutable record of one stored product, mirroring the sku_table columns. Only productId is
 * required; type, price and title may be null.
 */
package com.quamenex.ldshymns.billing;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

/**
 * Keep stops code shrinking from removing or renaming this class, whose field names match the
 * column names.
 */
@Keep
public final class SkuModel {
    private final int _id;
    private final String productId;
    private final String type;
    private final String price;
    private final String title;

    public SkuModel(int _id, String productId, String type, String price, String title) {
        // A null productId throws here, matching its NOT NULL column.
        Intrinsics.checkNotNullParameter(productId, "productId");
        this._id = _id;
        this.productId = productId;
        this.type = type;
        this.price = price;
        this.title = title;
    }


    public final String getPrice() {
        return this.price;
    }
    public final String getTitle() {
        return this.title;
    }
    public final String getType() {
        return this.type;
    }
    public final int get_id() {
        return this._id;
    }

    public final String getProductId() {
        return this.productId;
    }


}
