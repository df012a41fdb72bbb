CREATE TABLE IF NOT EXISTS md_agama (id BIGINT PRIMARY KEY, nama VARCHAR(50) NOT NULL);
MERGE INTO md_agama KEY (id) VALUES (1, 'Islam'), (2, 'Kristen'), (3, 'Budha');

CREATE TABLE IF NOT EXISTS md_jabatan (id BIGINT PRIMARY KEY, nama VARCHAR(50) NOT NULL);
MERGE INTO md_jabatan KEY (id) VALUES (1, 'CEO'), (2, 'CTO'), (3, 'COO');

CREATE TABLE IF NOT EXISTS pegawai (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    nama VARCHAR(100),
    id_agama BIGINT,
    id_jabatan BIGINT,
    tanggal_lahir DATE
);
