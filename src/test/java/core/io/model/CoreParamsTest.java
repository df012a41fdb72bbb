/*
 * Unit tests of CoreParams. They cover reading values out of a filter across =, >=, <=, <, > and
 * != joined by and/or, and parsing limit and offset, where a non-numeric offset gives null. They
 * also check that a custom filter goes first, joined with AND and keeping its parameters, that an
 * added order is appended after a comma, and that a filter listing several tables is detected.
 */
package core.io.model;

import static org.javalite.test.jspec.JSpec.the;

import org.junit.Test;

public class CoreParamsTest {

	@Test
	public void shouldReadFilterValuesOfEveryOperatorAndConjunction() {
		CoreParams params = new CoreParams("nama=Budi and umur>=20 or gaji<=9 and a<1 or b>2 and c!=3", null, "10", "x");
		the(params.filterValue("nama")).shouldEqual("Budi");
		the(params.filterValue("umur")).shouldEqual("20");
		the(params.filterValue("gaji")).shouldEqual("9");
		the(params.filterValue("a")).shouldEqual("1");
		the(params.filterValue("b")).shouldEqual("2");
		the(params.filterValue("c")).shouldEqual("3");
		the(params.limit()).shouldEqual(10L);
		the(params.offset()).shouldBeNull();
	}

	@Test
	public void shouldJoinTheCustomFilterToTheRequestFilterAndAppendTheOrder() {
		CoreParams params = new CoreParams("nama='Budi'", "nama ASC", null, null);
		params.setFilter("id_agama = ?", 1);
		the(params.filterQuery()).shouldEqual("id_agama = ? AND nama='Budi'");
		the(params.filterQueryParams()[0]).shouldEqual(1);
		params.setOrderBy("id DESC");
		the(params.orderBy()).shouldEqual("nama ASC,id DESC");

		// With no request filter, the custom filter stands alone with no leftover AND.
		CoreParams custom = new CoreParams(null);
		custom.setFilter("id = 1");
		the(custom.filterQuery()).shouldEqual("id = 1");
	}

	@Test
	public void shouldTellAFilterOverMoreThanOneTable() {
		the(new CoreParams("id in (select p.id from pegawai p, md_agama a where a.id = p.id_agama)").isQueryMoreThanOneTable()).shouldBeTrue();
		the(new CoreParams("id in (select id from pegawai where id_agama = 1)").isQueryMoreThanOneTable()).shouldBeFalse();
		// A comma inside a quoted value does not count as a second table.
		the(new CoreParams("nama='a, b'").isQueryMoreThanOneTable()).shouldBeFalse();
	}
}
