/*
 * Checks ModelDataManager's key encoding and change detection, plus ObjectHelper's value
 * comparison and conversion.
 */
package core.javalite.manager;

import core.io.helper.ObjectHelper;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.javalite.test.jspec.JSpec.a;
import static org.javalite.test.jspec.JSpec.the;
import static org.junit.Assert.assertThrows;

import org.javalite.activejdbc.Model;
import org.junit.Test;

public class ModelDataManagerTest{

	/**
	 * Model.class is enough because only methods that never query the database are exercised.
	 */
	private final ModelDataManager<Model> manager = new ModelDataManager<>(Model.class, "id", "kode");

	@Test
	public void shouldAttachTheModelIdOfEveryPrimaryKey() throws Exception {
		Map<String, Object> item = new HashMap<>();
		item.put("id", 1L);
		// With kode missing, the call throws and Model_ID is not set.
		the(assertThrows(Exception.class, () -> manager.attachModelID(item)).getMessage()).shouldContain("'kode' doesn't exist");
		item.put("kode", "A");
		manager.attachModelID(item);
		the(item.get("Model_ID")).shouldEqual("id=1&kode=A");
		// the key values keep the order of the primary keys, as composite key look-ups need
		the(new ArrayList<>(manager.getPrimaryKeys(item).values())).shouldEqual(Arrays.asList(1L, "A"));
	}

	@Test
	public void shouldTellWhenTheRequestChangesAPrimaryKey() {
		Map<String, Object> request = new HashMap<>();
		request.put("id", 1);
		request.put("kode", "A");
		// Without Model_ID there is nothing to compare, so the answer is false.
		the(manager.isPrimaryKeyValuesChanged(request)).shouldBeFalse();
		request.put("Model_ID", "id=1&kode=A");
		// The Integer 1 matches id=1 because values are compared as strings.
		the(manager.isPrimaryKeyValuesChanged(request)).shouldBeFalse();
		request.put("kode", "B");
		the(manager.isPrimaryKeyValuesChanged(request)).shouldBeTrue();
	}

	@Test
	public void shouldCompareAndTransformValues() {
		// A number and its digit text count as equal in either order; different numbers or
		// non-numeric text do not.
		the(ObjectHelper.isSameValue(1L, "1")).shouldBeTrue();
		the(ObjectHelper.isSameValue("1", 1)).shouldBeTrue();
		the(ObjectHelper.isSameValue(1, 2L)).shouldBeFalse();
		the(ObjectHelper.isSameValue("satu", 1L)).shouldBeFalse();
		// Digit text becomes a Long, an ISO date becomes java.sql.Date, and other text is left as
		// it is.
		the(ObjectHelper.transformObjectType("12")).shouldEqual(12L);
		a(ObjectHelper.transformObjectType("2020-01-02")).shouldBeType(Date.class);
		the(ObjectHelper.transformObjectType("Budi")).shouldEqual("Budi");
	}
}
