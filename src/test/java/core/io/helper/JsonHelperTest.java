/*
 * Checks that JsonHelper reads date, time and timestamp strings as java.sql types and leaves other
 * values alone. It also checks that toJson lowercases map keys unless an excluded key is present.
 */
package core.io.helper;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.Map;

import static org.javalite.test.jspec.JSpec.a;
import static org.javalite.test.jspec.JSpec.the;

import org.junit.Test;

public class JsonHelperTest {

	@Test
	public void shouldTurnDateAndTimeStringsIntoSqlTypes() {
		Map<?, ?> item = JsonHelper.toMap("{\"lahir\":\"1990-05-17\",\"masuk\":\"08:30:00.000\","
				+ "\"dibuat\":\"2020-01-02T10:11:12.123\",\"diubah\":\"2020-01-02T10:11:12.123+0700\",\"nama\":\"Budi\",\"umur\":30}");
		a(item.get("lahir")).shouldBeType(Date.class);
		the(item.get("lahir").toString()).shouldEqual("1990-05-17");
		a(item.get("masuk")).shouldBeType(Time.class);
		a(item.get("dibuat")).shouldBeType(Timestamp.class);
		// The unzoned value is read as UTC, and the +0700 value is seven hours earlier, so the
		// difference is 7 * 3600 * 1000 ms.
		the(((Timestamp) item.get("dibuat")).getTime() - ((Timestamp) item.get("diubah")).getTime()).shouldEqual(7 * 3600 * 1000L);
		the(item.get("nama")).shouldEqual("Budi");
		// A number is not a string token, so Jackson's default handling yields an Integer.
		the(item.get("umur")).shouldEqual(30);

		Map<?, ?>[] items = JsonHelper.toMaps("[{\"lahir\":\"1990-05-17\"},{\"lahir\":\"bukan tanggal\"}]");
		a(items[0].get("lahir")).shouldBeType(Date.class);
		// A string that fits no pattern stays a String.
		the(items[1].get("lahir")).shouldEqual("bukan tanggal");
	}

	@Test
	public void shouldLowerCaseKeysUnlessTheMapHoldsAnExcludedKey() {
		the(JsonHelper.toJson(Collections.singletonMap("Nama", "Budi"))).shouldContain("\"nama\"");
		the(JsonHelper.toJson(Collections.singletonList(Collections.singletonMap("Nama", "Budi")))).shouldContain("\"nama\"");
		// Model_ID is an excluded key, so the original case is kept.
		the(JsonHelper.toJson(Collections.singletonMap("Model_ID", "id=1"))).shouldContain("\"Model_ID\"");
	}
}
