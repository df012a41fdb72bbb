/*
 * Integration tests of the Pegawai CRUD actions (create, read, read_all, update and delete)
 * against the in-memory database. A response carries the row under data, a Model_ID of the form
 * id=<value>, looked-up names such as md_agama_nama_id_agama, and an actionType. Failures answer
 * 400 with a message. Each test creates its own rows and reads them back by id or by a distinct
 * name pattern.
 */
package app.controllers;

import org.javalite.activeweb.AppIntegrationSpec;
import org.javalite.json.JSONList;
import org.javalite.json.JSONMap;
import org.junit.Test;

public class PegawaiControllerTest extends AppIntegrationSpec {

	/**
	 * Posts a row with the given nama and id_agama, id_jabatan 1 and a birth date, and returns the
	 * new id from data.id. The create response stays readable through responseJSONMap afterwards,
	 * as the caller relies on.
	 */
	private String create(String nama, int idAgama) {
		controller("pegawai").json("{\"nama\":\"" + nama + "\",\"id_agama\":" + idAgama + ",\"id_jabatan\":1,\"tanggal_lahir\":\"1990-05-17\"}").post("create");
		return responseJSONMap().getString("data.id");
	}

	@Test
	public void shouldCreateAndRefuseAnExistingId() {
		String id = create("Budi", 1);
		JSONMap response = responseJSONMap();
		a(statusCode()).shouldBeEqual(200);
		the(response.getString("data.Model_ID")).shouldBeEqual("id=" + id);
		the(response.getString("data.md_agama_nama_id_agama")).shouldBeEqual("Islam");
		the(response.getString("data.md_jabatan_nama_id_jabatan")).shouldBeEqual("CEO");
		the(response.getString("data.tanggal_lahir")).shouldBeEqual("1990-05-17");
		the(response.getString("actionType")).shouldBeEqual("Create");

		// Posting an id that already exists is refused with 400 'Data sudah ada', and the read_all
		// below confirms that no Kembar row was written.
		controller("pegawai").json("{\"id\":" + id + ",\"nama\":\"Kembar\"}").post("create");
		a(statusCode()).shouldBeEqual(400);
		the(responseJSONMap().getString("message")).shouldBeEqual("Data sudah ada");
		controller("pegawai").param("$filter", "nama='Kembar'").get("read_all");
		the(responseJSONMap().getLong("data.totalItems")).shouldBeEqual(0L);

		// Without nama, Pegawai's presence validation fails and the message is 'value is missing'.
		controller("pegawai").json("{\"id_agama\":1}").post("create");
		a(statusCode()).shouldBeEqual(400);
		the(responseJSONMap().getString("message")).shouldBeEqual("value is missing");
	}

	@Test
	public void shouldReadOneRow() {
		String id = create("Ani", 3);
		controller("pegawai").param("id", id).get("read");
		the(responseJSONMap().getString("data.md_agama_nama_id_agama")).shouldBeEqual("Budha");
		the(responseJSONMap().getString("data.Model_ID")).shouldBeEqual("id=" + id);

		// An id with no row answers 'Data tidak ditemukan'. A request with no id at all gets a
		// message that names the primary key 'id'.
		controller("pegawai").param("id", "999999").get("read");
		a(statusCode()).shouldBeEqual(400);
		the(responseJSONMap().getString("message")).shouldBeEqual("Data tidak ditemukan");

		controller("pegawai").get("read");
		a(statusCode()).shouldBeEqual(400);
		the(responseJSONMap().getString("message")).shouldContain("PK name 'id'");
	}

	@Test
	public void shouldFilterOrderAndPageAllRows() {
		create("RA-1", 2);
		create("RA-2", 1);
		create("RA-3", 2);
		// Worked case: the filter keeps RA-1 and RA-3 (both agama 2), so totalItems is 2 for the
		// whole match, not the page. Ordered by nama, skipping 1 and taking 1 leaves RA-3.
		controller("pegawai").params("$filter", "nama like 'RA-%' and id_agama=2", "$orderby", "nama", "$top", "1", "$skip", "1").get("read_all");
		JSONMap response = responseJSONMap();
		the(response.getLong("data.totalItems")).shouldBeEqual(2L);
		JSONList items = response.getList("data.data");
		the(items.size()).shouldBeEqual(1);
		the(items.getMap(0).getString("nama")).shouldBeEqual("RA-3");
		the(items.getMap(0).getString("md_agama_nama_id_agama")).shouldBeEqual("Kristen");
		the(items.getMap(0).getString("Model_ID")).shouldContain("id=");

		// A request filter that lists two tables after FROM is refused with 400.
		controller("pegawai").param("$filter", "id in (select p.id from pegawai p, md_agama a where a.id = p.id_agama)").get("read_all");
		a(statusCode()).shouldBeEqual(400);
		the(responseJSONMap().getString("message")).shouldContain("more than 1 table");

		// two tables and a filter parameter: $skip counts rows, and the parameter reaches the rows and the count
		controller("pegawai_kristen").params("$filter", "nama like 'RA-%'", "$orderby", "nama", "$top", "2", "$skip", "1").get("read_all");
		// The controller's own Kristen filter joins the request's RA-% filter and matches RA-1 and
		// RA-3. Skipping 1 leaves only RA-3, even though $top allows 2.
		response = responseJSONMap();
		the(response.getLong("data.totalItems")).shouldBeEqual(2L);
		items = response.getList("data.data");
		the(items.size()).shouldBeEqual(1);
		the(items.getMap(0).getString("nama")).shouldBeEqual("RA-3");
	}

	@Test
	public void shouldUpdateInPlaceOrDeleteAndCreateWhenTheIdChanges() {
		String id = create("Cici", 1);
		// The id stays the same as in Model_ID, so the row is changed in place and the actionType
		// is Update.
		controller("pegawai").param("id", id).json("{\"Model_ID\":\"id=" + id + "\",\"id\":" + id + ",\"nama\":\"Cici S\",\"id_agama\":2}").put("update");
		the(responseJSONMap().getString("actionType")).shouldBeEqual("Update");
		controller("pegawai").param("id", id).get("read");
		the(responseJSONMap().getString("data.nama")).shouldBeEqual("Cici S");
		the(responseJSONMap().getString("data.md_agama_nama_id_agama")).shouldBeEqual("Kristen");

		// The new id is the old one plus 1000, for example 5 becomes 1005. Changing the key makes
		// update delete the old row and create a new one, reporting Delete_Create with both
		// Old_Model_ID and Model_ID.
		String newId = String.valueOf(Long.parseLong(id) + 1000);
		controller("pegawai").param("id", id).json("{\"Model_ID\":\"id=" + id + "\",\"id\":" + newId + ",\"nama\":\"Cici B\"}").put("update");
		JSONMap response = responseJSONMap();
		the(response.getString("actionType")).shouldBeEqual("Delete_Create");
		the(response.getString("data.Old_Model_ID")).shouldBeEqual("id=" + id);
		the(response.getString("data.Model_ID")).shouldBeEqual("id=" + newId);
		controller("pegawai").param("id", id).get("read");
		the(responseJSONMap().getString("message")).shouldBeEqual("Data tidak ditemukan");
		controller("pegawai").param("id", newId).get("read");
		the(responseJSONMap().getString("data.nama")).shouldBeEqual("Cici B");
	}

	@Test
	public void shouldDeleteARow() {
		String id = create("Dodi", 2);
		// Delete answers with the removed row's data. A second delete of the same id finds nothing
		// and answers 400.
		controller("pegawai").param("id", id).delete("delete");
		the(responseJSONMap().getString("data.nama")).shouldBeEqual("Dodi");
		the(responseJSONMap().getString("actionType")).shouldBeEqual("Delete");
		controller("pegawai").param("id", id).delete("delete");
		a(statusCode()).shouldBeEqual(400);
		the(responseJSONMap().getString("message")).shouldBeEqual("Data tidak ditemukan");
	}

	@Test
	public void shouldAnswerAnExceptionLeavingAnActionWithJson() {
		// Rendering the index view fails here, yet the exception still comes back as JSON 400 with
		// actionType Unknown.
		controller("pegawai").get("index");
		a(statusCode()).shouldBeEqual(400);
		the(responseJSONMap().getString("message")).shouldContain("Failed to render template");
		the(responseJSONMap().getString("actionType")).shouldBeEqual("Unknown");
	}
}
