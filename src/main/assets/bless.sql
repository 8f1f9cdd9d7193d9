INSERT INTO bless (book, chapter, verse, sent) VALUES (10, 1, 1, 0);
INSERT INTO bless (book, chapter, verse, sent) VALUES (20, 2, 3, 0);
INSERT INTO bless (book, chapter, verse, sent) VALUES (30, 3, 2, 0);
