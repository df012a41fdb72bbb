/*
 * Exercises CoreMessage, CoreDictionary and CoreResponse against the id_ID message and dictionary
 * bundles with the class name Pegawai, so the expected strings depend on those bundle entries.
 */
package core.io.manager;

import core.io.enums.ActionTypes;
import core.io.enums.HttpResponses;
import core.io.model.CoreDictionary;
import core.io.model.CoreMessage;
import core.io.model.CoreResponse;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.MissingResourceException;

import static org.javalite.test.jspec.JSpec.the;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class MessageManagerTest {

	private final CoreMessage messages = new CoreMessage("id", "ID", "Pegawai");
	private final CoreDictionary dictionary = new CoreDictionary("id", "ID", "Pegawai");

	@Test
	public void shouldPreferTheClassKeyAndFillAttributeMarks() {
		Map<String, Object> budi = Collections.singletonMap("nama", "Budi");
		// Pegawai has its own NO_DATA_FOUND text, while Agama falls back to the default one, whose
		// @{data} mark getMessage leaves unfilled.
		the(messages.getMessage(HttpResponses.NO_DATA_FOUND, budi)).shouldEqual("Pegawai Budi tidak ditemukan");
		the(new CoreMessage("id", "ID", "Agama").getMessage(HttpResponses.NO_DATA_FOUND)).shouldEqual("@{data} tidak ditemukan");
		// Each list item yields one line ending in a line separator; the first item has no nama,
		// so its ${nama} mark stays.
		the(messages.getMessage("NO_DATA_FOUND", Arrays.asList(Collections.singletonMap("kode", "A"), Collections.singletonMap("nama", "Ani"))))
				.shouldEqual("Pegawai ${nama} tidak ditemukan" + System.lineSeparator() + "Pegawai Ani tidak ditemukan" + System.lineSeparator());
		// Replacement is literal, so $ and \ in values survive and marks with no value remain.
		the(messages.convertKeyToValue("${kode} ${nama}", Collections.singletonMap("nama", "Rp $5 \\"))).shouldEqual("${kode} Rp $5 \\");
		the(messages.getMessage("NO_DATA_FOUND", new Object[] {"Ani $1"})).shouldEqual("Pegawai Ani $1 tidak ditemukan");
		// A key missing under both the class and default prefixes throws, whereas CoreDictionary
		// returns UNKNOWN instead.
		assertThrows(MissingResourceException.class, () -> messages.getMessage("TIDAK_ADA"));
	}

	@Test
	public void shouldFillDictionaryMarks() {
		the(dictionary.convertKeyToValue("@{data} dan @{tidak_ada}")).shouldEqual("Pegawai dan UNKNOWN");
		the(new CoreDictionary("id", "ID", "Agama").convertKeyToValue("@{data}")).shouldEqual("Data");
		// The varargs form fills the marks in order with the given keys' values, whatever the
		// marks contain.
		the(dictionary.convertKeyToValue("@{1} @{2}", "data", "tidak_ada")).shouldEqual("Pegawai UNKNOWN");
	}

	@Test
	public void shouldBuildTheResponseBodyAndStatus() {
		// Asserts that action types join with "|", that a successful create gives 200 while
		// NO_DATA_FOUND and an exception give 400, that an exception's dictionary marks are
		// filled, and that the action type is "Unknown" when not set.
		CoreResponse response = new CoreResponse(messages, dictionary);
		response.setActionType(ActionTypes.DELETE, ActionTypes.CREATE);
		response.setResponseBody(HttpResponses.ON_SUCCESS_CREATE, Collections.singletonMap("nama", "Budi"));
		response.setDetails("rinci");
		String body = response.getResponseBody();
		the(response.getResponseStatusCode()).shouldEqual(200);
		the(body).shouldContain("\"message\" : \"Pegawai berhasil disimpan\"");
		the(body).shouldContain("\"data\" : {");
		the(body).shouldContain("\"details\" : \"rinci\"");
		the(body).shouldContain("\"actionType\" : \"Delete|Create\"");

		response.setResponseBody(HttpResponses.NO_DATA_FOUND);
		the(response.getResponseStatusCode()).shouldEqual(400);
		response = new CoreResponse(messages, dictionary);
		response.setResponseBody(new Exception("@{data} rusak"));
		the(response.getResponseStatusCode()).shouldEqual(400);
		the(response.getMessage()).shouldEqual("Pegawai rusak");
		the(response.getActionType()).shouldEqual("Unknown");
	}
}
