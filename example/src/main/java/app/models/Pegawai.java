/*
 * ActiveJDBC model of the pegawai table; saving fails without a nama.
 */
package app.models;

import org.javalite.activejdbc.Model;
import org.javalite.activejdbc.annotations.Table;

@Table("pegawai")
public class Pegawai extends Model {
	static {
		validatePresenceOf("nama");
	}
}
