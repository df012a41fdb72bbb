/*
 * Pairs a page of row maps with the query's total match count and renders both into a map through
 * toMap. The items list can be replaced after construction, but the total cannot.
 */
package core.io.model;

import core.io.enums.JsonKeyExclusion;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One page of items with the total number of items the query matches.
 */
public class CorePage {

	private List<Map<String, Object>> items;

	private Long totalItems;

	public CorePage(List<Map<String, Object>> items, Long totalItems) {
		this.items = items;
		this.totalItems = totalItems;
	}

	public List<Map<String, Object>> getItems() {
		return items;
	}

	public void setItems(List<Map<String, Object>> items) {
		this.items = items;
	}

	public Map<String, Object> toMap() {
		Map<String, Object> result = new HashMap<>();
		// The result holds the same list object rather than a copy, so later changes to items show
		// through.
		result.put(JsonKeyExclusion.DATA.toString(), items);
		result.put(JsonKeyExclusion.TOTAL_ITEMS.toString(), totalItems);
		return result;
	}
}
