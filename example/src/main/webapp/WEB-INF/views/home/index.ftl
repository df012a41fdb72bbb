<h1>Pegawai</h1>
<p>Try <a href="/pegawai/read_all">/pegawai/read_all</a>, <a href="/agama">/agama</a> and <a href="/jabatan">/jabatan</a>.</p>
