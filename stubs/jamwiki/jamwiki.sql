-- Stand-in for a JamWiki database, for tries and tests with H2: only the tables and columns that
-- JamWikiImporter reads, and a few rows. The files of jam_file lie in stubs/jamwiki/files.
CREATE TABLE jam_virtual_wiki (virtual_wiki_id INT PRIMARY KEY, virtual_wiki_name VARCHAR(100));
CREATE TABLE jam_topic (topic_id INT PRIMARY KEY, virtual_wiki_id INT, topic_name VARCHAR(200),
	topic_type INT, current_version_id INT, delete_date TIMESTAMP);
CREATE TABLE jam_topic_version (topic_version_id INT PRIMARY KEY, version_content CLOB);
CREATE TABLE jam_file (topic_id INT, file_name VARCHAR(200), file_url VARCHAR(200));

INSERT INTO jam_virtual_wiki VALUES (1, 'en'), (2, 'de');

INSERT INTO jam_topic VALUES
	(1, 1, 'Start', 1, 101, NULL),
	(2, 1, 'Page Two', 1, 102, NULL),
	(3, 1, 'Page', 1, 103, NULL),
	(4, 1, 'Page/Sub', 1, 104, NULL),
	(5, 1, 'Template:Box', 2, 105, NULL),
	(6, 1, 'User:Admin', 1, 106, NULL),
	(7, 1, 'Comment:Start', 1, 107, NULL),
	(8, 1, 'Old', 1, 108, TIMESTAMP '2026-01-01 00:00:00'),
	(9, 1, 'Image:logo.png', 4, 109, NULL),
	(10, 1, 'Image:gone.png', 4, 110, NULL),
	(11, 2, 'Start', 1, 111, NULL),
	(12, 2, 'Seite', 1, 112, NULL);

INSERT INTO jam_topic_version VALUES
	(101, '== Welcome ==
Read [[Page Two]] and [[Page]], with its [[Page/Sub|subpage]]. [[Missing]] is not written yet.

[[Image:logo.png|The logo]]'),
	(102, 'Back to the [[Start]].'),
	(103, 'A page with a subpage: [[Page/Sub]].'),
	(104, 'A subpage, back to the [[Start]]: [[Image:logo.png]]'),
	(105, 'A box.'),
	(106, 'The admin''s page.'),
	(107, 'A comment on the start page.'),
	(108, 'A deleted page.'),
	(109, 'The logo.'),
	(110, 'A file whose source is missing.'),
	(111, '== Willkommen ==
Siehe [[Seite]].'),
	(112, 'Zur [[Start|Startseite]].');

INSERT INTO jam_file VALUES (9, 'logo.png', '2026/logo.png'), (10, 'gone.png', '2026/gone.png');
