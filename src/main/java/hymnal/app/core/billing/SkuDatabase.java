/*
 * Clears the stored product rows, writes one row, or observes all rows as a list.
 */
package hymnal.app.core.billing;

import com.quamenex.ldshymns.billing.SkuModel;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * DAO of sku_table (DatabaseSku). Implemented by SkuDatabaseImpl.
 */
public interface SkuDatabase {
    void deleteAll();

    void insert(SkuModel sku);

    Flow<List<SkuModel>> getSkus();
}
