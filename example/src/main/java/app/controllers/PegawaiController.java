/*
 * CRUD endpoints for Pegawai. The id_agama and id_jabatan columns are mapped to the Agama and
 * Jabatan list-of-values controllers, so each response also carries the looked-up nama, such as
 * md_agama_nama_id_agama.
 */
package app.controllers;

import app.models.Pegawai;

import core.io.model.interfaces.ILOVModel;
import core.javalite.controllers.CRUDController;
import core.javalite.controllers.LOVController;

import java.util.Map;

public class PegawaiController extends CRUDController<Pegawai> {

	@Override
	public void initListOfValuesMappers(Map<String, LOVController<? extends ILOVModel>> mappers) {
		mappers.put("id_agama", new AgamaController());
		mappers.put("id_jabatan", new JabatanController());
	}
}
