/*
 * Builds a new map on each call holding one sample pegawai row: id 1, nama Budi, and agama and
 * jabatan ids.
 */
package core.io.mock;

import java.util.HashMap;
import java.util.Map;

public class ModelPegawaiMock {
    public static Map<String, Object> data() {
        Map<String, Object> pegawai = new HashMap<>();
        pegawai.put("id", 1L);
        pegawai.put("nama", "Budi");
        pegawai.put("id_agama", 1L);
        pegawai.put("id_jabatan", "1");
        return pegawai;
    }
}
