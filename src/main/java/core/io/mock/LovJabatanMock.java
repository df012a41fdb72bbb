/*
 * Builds a three-entry list for the id_jabatan LOV in the shape LOVDataManager reads: each entry
 * has a String "key" from "1" to "3" and a "values" map with a single md_jabatan_nama attribute.
 */
package core.io.mock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LovJabatanMock {
    public static List<Map<String, Object>> data() {
        Map<String, Object> data1 = new HashMap<>();
        Map<String, Object> lov1 = new HashMap<>();
        lov1.put("md_jabatan_nama", "CEO");
        data1.put("key", "1");
        data1.put("values", lov1);

        Map<String, Object> data2 = new HashMap<>();
        Map<String, Object> lov2 = new HashMap<>();
        lov2.put("md_jabatan_nama", "CTO");
        data2.put("key", "2");
        data2.put("values", lov2);

        Map<String, Object> data3 = new HashMap<>();
        Map<String, Object> lov3 = new HashMap<>();
        lov3.put("md_jabatan_nama", "COO");
        data3.put("key", "3");
        data3.put("values", lov3);

        // List order is the search order, since attachLOVValue stops at the first entry whose key
        // matches.
        List<Map<String, Object>> listdata = new ArrayList<>();
        listdata.add(data1);
        listdata.add(data2);
        listdata.add(data3);
        return listdata;
    }
}
