/*
 * Reads entities through three kinds of DAO, using files written into a temporary library
 * directory: a sectioned .dat file, a CSV with a header, and a local CSV without one. The library
 * directory is set before all tests and cleared after them, and the files are written in MS932.
 * Missing resources must fail with a message that names the file.
 */
package option.gad.client.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import alvelia.AlveliaResource;
import alvelia.ui.MainApplication;
import alvelia.ui.MainComponent;
import option.gad.core.dao.AbstractLocalCsvDao;
import option.gad.core.dao.GdDao;
import option.gad.core.entity.GdEntity;

class RemoteDaoTest {

	/**
	 * The files' keys code and price end up in mCode and mPrice.
	 */
	@GdEntity(sectionName = "item")
	public static class Item {
		public String mCode;
		public Integer mPrice;
	}

	@GdDao(entity = Item.class)
	static class ItemDao extends AbstractRemoteCynevexFormatDao<Item> {
	}

	@GdDao(entity = Item.class)
	static class ItemCsvDao extends AbstractRemoteCsvDao<Item> {
		/**
		 * The resource name picks the file, so item reads item.csv, and mHeadExist makes the first
		 * line a header.
		 */
		ItemCsvDao(String name) {
			mResourceName = name;
			mHeadExist = true;
		}
	}

	@GdDao(entity = Item.class)
	static class ItemLocalCsvDao extends AbstractLocalCsvDao<Item> {
	}

	@TempDir
	static Path sLib;

	@BeforeAll
	static void setUp() throws Exception {
		new MainComponent(new MainApplication(new String[0]));
		AlveliaResource.mLibdir = sLib.toString();
		Charset ms932 = Charset.forName("MS932");
		// Only the [item] section is read into the entity, so the [other] section before it is
		// skipped, and price arrives as the integer 1200.
		Files.write(sLib.resolve("item.dat"), "[other]\ncode,\"X\"\n[item]\ncode,\"品A\"\nprice,\"1200\"\n".getBytes(ms932));
		// The header lists price before code, the blank line yields no row, and the quoted B,2
		// keeps its comma, giving two rows.
		Files.write(sLib.resolve("item.csv"), "price,code\n100,品A\n\n200,\"B,2\"\n".getBytes(ms932));
	}

	@AfterAll
	static void tearDown() {
		AlveliaResource.mLibdir = null;
	}

	@Test
	void readsEntityAndRowsFromLibdir() {
		Item item = new ItemDao().findOne();
		assertEquals("品A", item.mCode);
		assertEquals(Integer.valueOf(1200), item.mPrice);

		List<Item> rows = new ItemCsvDao("item").findAll();
		assertEquals(2, rows.size());
		assertEquals("品A", rows.get(0).mCode);
		assertEquals(Integer.valueOf(100), rows.get(0).mPrice);
		assertEquals("B,2", rows.get(1).mCode);
		assertEquals(Integer.valueOf(200), rows.get(1).mPrice);
	}

	@Test
	void csvWithoutHeaderFollowsFieldOrder() throws Exception {
		Path file = sLib.resolve("local.csv");
		// With no header, columns follow the entity's field order, code then price. The short
		// second row leaves price null.
		Files.write(file, "C3,300\nD4\n".getBytes("MS932"));
		ItemLocalCsvDao dao = new ItemLocalCsvDao();
		dao.setInput(file.toFile());
		List<Item> rows = dao.findAll();
		assertEquals("C3", rows.get(0).mCode);
		assertEquals(Integer.valueOf(300), rows.get(0).mPrice);
		assertEquals("D4", rows.get(1).mCode);
		assertNull(rows.get(1).mPrice);
	}

	@Test
	void missingResourceThrows() {
		ItemDao dao = new ItemDao();
		dao.mResourceName = "none";
		// Each kind of DAO fails with a RuntimeException whose message is the missing file's name
		// followed by not found.
		assertEquals("none.dat not found.", assertThrows(RuntimeException.class, dao::findOne).getMessage());
		assertEquals("none.csv not found.",
				assertThrows(RuntimeException.class, () -> new ItemCsvDao("none").findAll()).getMessage());
		ItemLocalCsvDao local = new ItemLocalCsvDao();
		local.setInput(sLib.resolve("none.csv").toFile());
		assertEquals("none.csv not found.", assertThrows(RuntimeException.class, local::findAll).getMessage());
	}
}
