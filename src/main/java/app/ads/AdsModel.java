/*
 * Immutable value holder for four string settings: text, color, size and an on/off flag. It has
 * value equality, a matching hash and a readable string form. Because the constructor rejects null
 * for every field, equality and hashing always compare four real strings.
 */
package app.ads;

import kotlin.jvm.internal.Intrinsics;

public final class AdsModel {
    public final String text;
    public final String color;
    public final String size;
    public final String onOff;

    public AdsModel(String text, String color, String size, String onOff) {
        // Each check throws before any field is assigned, so a null argument never yields a partly
        // built object.
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(color, "color");
        Intrinsics.checkNotNullParameter(size, "size");
        Intrinsics.checkNotNullParameter(onOff, "onOff");
        this.text = text;
        this.color = color;
        this.size = size;
        this.onOff = onOff;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof AdsModel) {
            AdsModel adsModel = (AdsModel) other;
            return Intrinsics.areEqual(text, adsModel.text) && Intrinsics.areEqual(color, adsModel.color) && Intrinsics.areEqual(size, adsModel.size) && Intrinsics.areEqual(onOff, adsModel.onOff);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash folds the fields in order with multiplier 31, as ((h(text)*31 + h(color))*31 +
        // h(size))*31 + h(onOff). The zero branches for null never fire, because the constructor
        // rejects null.
        int result = (text != null ? text.hashCode() : 0) * 31;
        result = (result + (color != null ? color.hashCode() : 0)) * 31;
        result = (result + (size != null ? size.hashCode() : 0)) * 31;
        return result + (onOff != null ? onOff.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("AdsModel(text=").append(text).append(", color=").append(color).append(", size=").append(size).append(", onOff=");
        return builder.append(onOff).append(")").toString();
    }
}
