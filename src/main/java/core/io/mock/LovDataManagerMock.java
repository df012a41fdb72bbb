/*
 * Builds a LOVDataManager over the id_agama and id_jabatan mock lists.
 */
package core.io.mock;

import core.io.manager.LOVDataManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LovDataManagerMock {
    public static LOVDataManager data() {
        LOVDataManager result = null;

        Map<String, List<Map<String, Object>>> mapLovItems = new HashMap<>();
        mapLovItems.put("id_agama", LovAgamaMock.data());
        mapLovItems.put("id_jabatan", LovJabatanMock.data());

        // A constructor exception is printed and the method then returns null, which tests catch
        // with their not-null checks.
        try {
            result = new LOVDataManager(mapLovItems);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
