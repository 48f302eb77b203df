/*
 * Holds one immutable history row: an id, the searched text and its date. Equality covers all
 * three fields, and the four-argument constructor fills in defaults picked by mask bits.
 */
package app.search;

import app.ui.util.UiExtensionsKt;

import java.util.Date;
import java.util.Objects;

public final class SearchHistory {
    public final int id;
    public SearchHistory(int id, String searchText, Date searchDate) {
        this.id = id;
        this.searchText = searchText;
        this.searchDate = searchDate;
    }

    // mask bit 1 defaults the id to 0, bit 4 defaults the date to now
    public SearchHistory(int id, String searchText, Date searchDate, int mask) {
        // Mask 5 gives id 0 and the current date, whatever was passed in. Mask 0 keeps both
        // arguments. No mask bit touches searchText, so it is always used as given.
        this(
                (mask & 1) != 0 ? 0 : id,
                searchText,
                (mask & 4) != 0 ? UiExtensionsKt.getCurrentDateTime() : searchDate
        );
    }

    public final String searchText;
    public final Date searchDate;

    @Override
    public boolean equals(Object other) {
        // instanceof also returns false for null, so equals(null) is false without a separate
        // check.
        if (!(other instanceof SearchHistory)) return false;
        SearchHistory that = (SearchHistory) other;
        return id == that.id && Objects.equals(searchText, that.searchText) && Objects.equals(searchDate, that.searchDate);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal entries land in the same
        // bucket.
        return Objects.hash(id, searchText, searchDate);
    }
}
