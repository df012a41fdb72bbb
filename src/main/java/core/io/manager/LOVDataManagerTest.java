/*
 * Checks that the mocked manager registers both LOV lists and that attachLOVValue adds the
 * suffixed display attributes to a mocked employee record.
 */
package core.io.manager;

import core.io.mock.LovDataManagerMock;
import core.io.mock.ModelPegawaiMock;

import java.util.Map;

import static org.javalite.test.jspec.JSpec.a;
import static org.javalite.test.jspec.JSpec.the;

import org.junit.Before;
import org.junit.Test;

public class LOVDataManagerTest {
    private LOVDataManager dataManager = null;
    private Map<String, Object> pegawai = null;

    /**
     * Fresh mocks are built before each test because attachLOVValue changes the record in place.
     */
    @Before
    public void beforeEachTest() {
        dataManager = LovDataManagerMock.data();
        pegawai = ModelPegawaiMock.data();
    }

    @Test
    public void shouldInitiateMapLovItems() {
        the(dataManager).shouldNotBeNull();
        the(dataManager.mapLovItems().get("id_agama")).shouldNotBeNull();
        the(dataManager.mapLovItems().get("id_jabatan")).shouldNotBeNull();
    }

    @Test
    public void shouldAttachNewAttributeIntoModel() throws Exception {
        a(dataManager).shouldNotBeNull();

        dataManager.attachLOVValue(pegawai);

        // Expected names follow <valueName>_<lovName>, and "Islam" and "CEO" are the mock lists'
        // values for key "1".
        a(pegawai.get("md_agama_nama_id_agama")).shouldNotBeNull();
        a(pegawai.get("md_jabatan_nama_id_jabatan")).shouldNotBeNull();

        a(pegawai.get("md_agama_nama_id_agama").toString()).shouldEqual("Islam");
        a(pegawai.get("md_jabatan_nama_id_jabatan").toString()).shouldEqual("CEO");
    }
}
