/*
 * Gathers list-query options: a CoreFilterParam for the filter, an order-by clause, limit, offset
 * and model classes to include. Callers read them back through the accessors, and clear resets all
 * of them except the included classes.
 */
package core.io.model;

import com.google.common.base.Strings;
import com.google.common.primitives.Longs;

import org.javalite.activejdbc.Model;

public class CoreParams {
    private CoreFilterParam filter;
    private String orderBy;
    private Long limit;
    private Long offset;
    private Class<? extends Model>[] classes;

    /**
     * @param filter  Query SQL format. Example: ap_role.tipe_role=bos
     * @param orderBy Order by SQL format. Example: ap_role.kode_role ASC, nama DESC
     * @param limit   Limit filter. Example: 100
     * @param offset  Offset filter. Example: 10
     */
    public CoreParams(String filter, String orderBy, String limit, String offset) {
        this.filter = new CoreFilterParam(filter);
        this.orderBy = orderBy;

        // Longs.tryParse returns null on non-numeric input, so "100" becomes 100L while "abc"
        // leaves limit null, as an empty string does.
        if (!Strings.isNullOrEmpty(limit)) {
            this.limit = Longs.tryParse(limit);
        }

        if (!Strings.isNullOrEmpty(offset)) {
            this.offset = Longs.tryParse(offset);
        }
    }

    /**
     * @param filter Query SQL format. Example: ap_role.tipe_role=bos
     */
    public CoreParams(String filter) {
        // With this constructor orderBy, limit, offset and classes stay null.
        this.filter = new CoreFilterParam(filter);
    }

    /**
     * Replaces only the custom query; the request filter from the constructor is still ANDed in,
     * and params set earlier are kept.
     */
    public void setFilter(String filterQuery) {
        this.filter.setQuery(filterQuery);
    }

    public void setFilter(String filterQuery, Object... filterParams) {
        this.filter.setQuery(filterQuery);
        this.filter.setParams(filterParams);
    }

    /**
     * Appends rather than replaces: "kode ASC" followed by "nama DESC" gives "kode ASC,nama DESC".
     */
    public void setOrderBy(String orderBy) {
        if (!Strings.isNullOrEmpty(this.orderBy)) {
            this.orderBy = this.orderBy + "," + orderBy;
        } else {
            this.orderBy = orderBy;
        }
    }

    /**
     * Reads only the map parsed from the request filter, so fields in the custom query are not
     * found.
     */
    public Object filterValue(String key) {
        return this.filter.getRequestFilterMaps().get(key);
    }

    public String filterQuery() {
        return this.filter.getFilterQuery();
    }

    public Object[] filterQueryParams() {
        return this.filter.getParams();
    }

    public String orderBy() {
        return this.orderBy;
    }

    public Long limit() {
        return this.limit;
    }

    public Long offset() {
        return this.offset;
    }

    public Class<? extends Model>[] classes() {
        return this.classes;
    }

    public void include(Class<? extends Model>... classes) {
        this.classes = classes;
    }

    public void clear() {
        this.filter = new CoreFilterParam();
        this.orderBy = null;
        this.limit = null;
        this.offset = null;
    }

    /**
     * Takes the combined lowercase filter from " from " up to the first " where " and treats a
     * comma there as several tables; for example "id in (select x from a, b where y)" gives true.
     * Without " where ", any later comma counts.
     */
    public boolean isQueryMoreThanOneTable() {
        String filterQuery = this.filter.getFilterQuery().toLowerCase();

        if (!Strings.isNullOrEmpty(filterQuery)) {
            int fromIndex = filterQuery.indexOf(" from ");
            if (fromIndex < 0) {
                return false;
            }
            String tables = filterQuery.substring(fromIndex);
            if (tables.contains(" where ")) {
                tables = tables.substring(0, tables.indexOf(" where "));
            }

            if (tables.contains(",")) { // If true, this filter contain multiple table.
                return true;
            }
        }

        return false;
    }
}
