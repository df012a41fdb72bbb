/*
 * Integration tests of the list-of-values output. Each row comes back under data with its key, and
 * for Agama the nama comes back under values.md_agama_nama. A $filter narrows the rows to the one
 * matching Kristen.
 */
package app.controllers;

import java.util.Arrays;
import java.util.HashSet;

import org.javalite.activeweb.AppIntegrationSpec;
import org.javalite.json.JSONList;
import org.javalite.json.JSONMap;
import org.junit.Test;

public class AgamaControllerTest extends AppIntegrationSpec {

	@Test
	public void shouldListTheValuesOfEveryRow() {
		controller("agama").get("index");
		JSONList values = responseJSONMap().getList("data");
		the(values.size()).shouldBeEqual(3);
		the(values.getMap(0).getString("key")).shouldBeEqual("1");
		the(values.getMap(0).getString("values.md_agama_nama")).shouldBeEqual("Islam");

		controller("agama").param("$filter", "nama='Kristen'").get("index");
		values = responseJSONMap().getList("data");
		the(values.size()).shouldBeEqual(1);
		the(values.getMap(0).getString("key")).shouldBeEqual("2");
	}

	@Test
	public void shouldTakeKeyAndValueFromTheRowWithoutALovModel() {
		// AgamaTanpaLov's getLovModel returns null, so key and value come straight from the row's
		// two columns.
		controller("agama_tanpa_lov").param("$filter", "id=3").get("index");
		JSONMap value = responseJSONMap().getList("data").getMap(0);
		// the row's map has no set order: key and value are its two values, one each
		the(new HashSet<>(Arrays.asList(value.getString("key"), value.getString("values"))))
				.shouldBeEqual(new HashSet<>(Arrays.asList("3", "Budha")));
	}
}
