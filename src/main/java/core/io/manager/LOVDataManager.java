/*
 * Enriches a record map with display values from lists of values: for each attribute name in the
 * stored map, the record's value under that name picks a list entry, and that entry's values are
 * copied into the record under suffixed names. The map given to the constructor is kept as is, so
 * later changes to it affect later lookups.
 */
package core.io.manager;

import core.io.helper.ObjectHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LOVDataManager {
    private Map<String, List<Map<String, Object>>> mapLovItems;

    public LOVDataManager(Map<String, List<Map<String, Object>>> mapLovItems) throws Exception {
        this.mapLovItems = mapLovItems;
    }

    /**
     * Copies the values of the first LOV entry whose key matches the item's value,
     * naming each copied attribute as {@code <valueName>_<lovName>}.
     */
    public void attachLOVValue(Map<String, Object> item) throws Exception {
        for (Map.Entry<String, List<Map<String, Object>>> lovMapper: this.mapLovItems.entrySet()) {
            Object itemValue = item.get(lovMapper.getKey());
            // Record attributes that are absent or null are skipped, and list entries without a
            // "key" are ignored below.
            if (itemValue != null) {
                List<Map<String, Object>> lovListData = lovMapper.getValue();
                for (Map<String, Object> lovData: lovListData) {
                    Object lovKey = lovData.get("key");
                    if (lovKey != null) {
                        // Only the first matching entry is used because of the break below; for
                        // example, record id_agama="1" against key "1" with values
                        // {md_agama_nama=Islam} adds md_agama_nama_id_agama=Islam.
                        if (ObjectHelper.isSameValue(itemValue, lovKey)) {
                            // A matching entry must hold a "values" map; a null there throws
                            // NullPointerException in the loop below.
                            Map<String, Object> lovValue =
                                    (Map<String, Object>) lovData.get("values");
                            Map<String, Object> lovResult = new HashMap<>();
                            for (Map.Entry<String, Object> lovValueEntry: lovValue.entrySet()) {
                                String newKey = lovValueEntry.getKey() + "_" + lovMapper.getKey();
                                lovResult.put(newKey, lovValueEntry.getValue());
                            }
                            item.putAll(lovResult);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the stored map itself, not a copy.
     */
    public Map<String, List<Map<String, Object>>> mapLovItems() {
        return this.mapLovItems;
    }
}
