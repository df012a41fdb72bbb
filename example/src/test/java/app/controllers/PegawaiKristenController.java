package app.controllers;

import app.models.Pegawai;

import core.io.model.CoreParams;
import core.javalite.controllers.CRUDController;

import java.util.List;
import java.util.Map;

/** Lists only the pegawai whose agama is Kristen, by a filter of its own that has a parameter and reads a second table. */
public class PegawaiKristenController extends CRUDController<Pegawai> {

	@Override
	public List<Map<String, Object>> customOnLoad(CoreParams params) throws Exception {
		params.setFilter("id in (select p.id from pegawai p, md_agama a where a.id = p.id_agama and a.nama = ?)", "Kristen");
		return super.customOnLoad(params);
	}
}
