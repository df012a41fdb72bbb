/*
 * Holds the two parts of a query filter: a request filter given to the constructor and a custom
 * query with positional parameters set later. getFilterQuery joins them with AND, and the request
 * filter is also parsed into a field-to-value map for lookups.
 */
package core.io.model;

import com.google.common.base.Strings;

import core.io.enums.FilterConjunctions;
import core.io.enums.FilterOperators;

import java.util.HashMap;
import java.util.Map;

public class CoreFilterParam {
    private String requestFilter;
    private String customFilter;
    private Object[] customFilterParams;
    private Map<String, String> requestFilterMaps;

    public CoreFilterParam() {
        this.initialization();
    }

    /**
     * A null or empty filter leaves the request filter empty and the map unparsed.
     */
    public CoreFilterParam(String filter) {
        this.initialization();
        if (!Strings.isNullOrEmpty(filter)) {
            this.requestFilter = filter;
            setRequestFilterMaps(filter);
        }
    }

    public void setQuery(String query) {
        this.customFilter = query;
    }

    public String getQuery() {
        return this.customFilter;
    }

    public void setParams(Object... params) {
        this.customFilterParams = params;
    }

    public Object[] getParams() {
        return this.customFilterParams;
    }

    /**
     * The custom query comes first; for example custom "a = ?" and request "b=1" give "a = ? AND
     * b=1", and with both empty the result is "".
     */
    public String getFilterQuery() {
        StringBuilder filterQuery = new StringBuilder();

        if (!Strings.isNullOrEmpty(this.customFilter)) {
            filterQuery.append(this.customFilter);
            if (!Strings.isNullOrEmpty(this.requestFilter)) {
                filterQuery.append(" AND ").append(this.requestFilter);
            }
        } else if (!Strings.isNullOrEmpty(this.requestFilter)) {
            filterQuery.append(this.requestFilter);
        }

        return filterQuery.toString();
    }

    public Map<String, String> getRequestFilterMaps() {
        return this.requestFilterMaps;
    }

    /**
     * Empty strings rather than null let getFilterQuery test both parts without null guards;
     * customFilterParams stays null until setParams.
     */
    private void initialization() {
        this.requestFilter = "";
        this.customFilter = "";
        this.requestFilterMaps = new HashMap<>();
    }

    /**
     * Splits the filter on any FilterConjunctions value and parses each piece; the conjunction
     * texts are read as regex alternatives.
     */
    private void setRequestFilterMaps(String filterQuery) {
        String regexConjunctions = FilterConjunctions.AND + "|" + FilterConjunctions.OR;
        String[] filterQuerySplitByConjunction = filterQuery.split(regexConjunctions);

        if (filterQuerySplitByConjunction != null && filterQuerySplitByConjunction.length > 0) {
            for (String singleFilterQuery : filterQuerySplitByConjunction) {
                this.initFilterMaps(singleFilterQuery);
            }
        } else {
            this.initFilterMaps(filterQuery);
        }
    }

    /**
     * Stores a piece only when splitting on the operators yields exactly two parts, trimmed into
     * field and value; a piece with no operator, two operators or an empty value such as "a=" is
     * dropped, and a repeated field keeps its last value.
     */
    private void initFilterMaps(String filter) {
        String regexOperators =
            FilterOperators.EQUAL + "|" + FilterOperators.GREATER_EQUAL + "|" + FilterOperators.GREATER_THAN + "|"
                + FilterOperators.LESS_EQUAL + "|" + FilterOperators.LESS_THAN + "|" + FilterOperators.NOT_EQUAL;
        String[] filterQuerySplitByOperator = filter.split(regexOperators);

        if (filterQuerySplitByOperator != null && filterQuerySplitByOperator.length == 2) {
            String field = filterQuerySplitByOperator[0].trim();
            String value = filterQuerySplitByOperator[1].trim();
            this.requestFilterMaps.put(field, value);
        }
    }
}
