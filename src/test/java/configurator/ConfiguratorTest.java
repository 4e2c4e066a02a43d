/*
 * Tests the config library end to end by writing small files into a temporary folder and loading
 * them. Most tests go through Configurator, so after a successful load, lookups work in any case,
 * a failed load keeps the earlier groups, and a reload picks up a changed or new file. The last
 * test checks the language itself: comments, blank lines, spacing, and the line number reported in
 * parse errors.
 */
package configurator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import config.Group;
import config.Groups;
import config.PairPropertyValue;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * ConfiguratorTest Loads small config files through the library's classes.
 */
public class ConfiguratorTest {
  /**
   * JUnit needs this rule to be public; it gives each test a fresh folder.
   */
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * Writing an existing name replaces its text, which the reload test uses to change app.conf in
   * place.
   */
  private String write(String name, String text) throws Exception {
    File file = new File(folder.getRoot(), name);
    FileWriter writer = new FileWriter(file);
    writer.write(text);
    writer.close();
    return file.getPath();
  }

  private Configurator load(String text) throws Exception {
    Configurator configurator = new Configurator();
    configurator.setConfigureFile(write("app.conf", text));
    // Every test built on this helper stops here if the text fails to load.
    assertTrue(configurator.load());
    return configurator;
  }

  @Test
  public void loadsAndReadsAnyCase() throws Exception {
    Configurator configurator = load("[Database]\nHost = db\nPort = 5432\n[Web]\nPort = 80\n");
    CaseInsensitiveGroup db = configurator.getCaseInsensitiveGroups()
        .getFirstCaseInsensitiveGroup("DATABASE");
    assertEquals("5432", db.getPropertyValue("pORT"));
    assertEquals("80", configurator.getGroups().getFirstGroup("web").getPropertyValue("port"));
    assertEquals("none", db.getPropertyValue("user", "none"));
    // With User added, Host, Port and User make three pairs, and each pair's value, including
    // User's null, must match a lookup by its own name.
    db.addProperty("User", null);
    List<PairPropertyValue> pairs = db.getAllPropertyValue();
    assertEquals(3, pairs.size());
    for (PairPropertyValue pair : pairs) {
      assertEquals(db.getPropertyValue(pair.getProperty()), pair.getValue());
    }
  }

  @Test
  public void noFileSet() {
    Configurator configurator = new Configurator();
    assertFalse(configurator.load());
    assertNull(configurator.getGroups());
  }

  @Test
  public void badFileKeepsEarlierGroups() throws Exception {
    Configurator configurator = load("[a]\nx = 1\n");
    Groups groups = configurator.getGroups();
    // Null writes no file, so the path names a missing file; the second text lacks '=', and the
    // third repeats x as X.
    String[] bad = { null, "[a]\nx 1\n", "[a]\nx = 1\nX = 2\n" };
    for (int i = 0; i < bad.length; i++) {
      String name = "bad" + i + ".conf";
      configurator.setConfigureFile(bad[i] == null ? name : write(name, bad[i]));
      assertFalse(configurator.load());
      assertSame(groups, configurator.getGroups());
    }
  }

  @Test
  public void reloadReadsChangedAndNewFile() throws Exception {
    Configurator configurator = load("[a]\nx = 1\n");
    write("app.conf", "[a]\nx = 2\n");
    assertTrue(configurator.reload());
    assertEquals("2", configurator.getGroups().getFirstGroup("a").getPropertyValue("x"));
    configurator.setConfigureFile(write("other.conf", "[b]\ny = 3\n"));
    assertTrue(configurator.reload());
    assertEquals("3", configurator.getGroups().getFirstGroup("b").getPropertyValue("y"));
  }

  @Test
  public void repeatedHeadersAreKeptInOrder() throws Exception {
    // Both server headers match "server" in file order, and getAllGroup keeps same-name groups
    // together: Server, SERVER, then db, three in all.
    Groups groups = load("[Server]\nName = main\n[db]\n[SERVER]\nName = backup\n").getGroups();
    List<Group> servers = groups.getGroup("server");
    assertEquals(2, servers.size());
    assertEquals("main", servers.get(0).getPropertyValue("name"));
    assertEquals("backup", servers.get(1).getPropertyValue("name"));
    assertEquals(3, groups.getGroupCount());
    List<Group> all = groups.getAllGroup();
    assertSame(servers.get(1), all.get(1));
    assertEquals("db", all.get(2).getGroupName());
    // An unknown group name throws, and the message includes that name.
    try {
      groups.getGroup("web");
      fail();
    } catch (Exception expected) {
      assertTrue(expected.getMessage().contains("web"));
    }
  }

  @Test
  public void language() throws Exception {
    Group group = load("# top\n\n  [ a.b-c_1 ]  \n  # inside\nx = 1 # = 2 \nempty =\n")
        .getGroups().getFirstGroup("A.B-C_1");
    // Only the text around the value is trimmed, so a '#' after '=' stays part of it.
    assertEquals("1 # = 2", group.getPropertyValue("x"));
    assertEquals("", group.getPropertyValue("empty"));
    assertEquals(2, group.getPropertyCount());
    String[] bad = { "\nx = 1\n", "[a]\n\nPort 5432\n", "[a]\nx @ 1\n" };
    int[] lines = { 2, 3, 2 };
    for (int i = 0; i < bad.length; i++) {
      try {
        new CaseInsensitiveGroups(write("bad.conf", bad[i]), new CaseInsensitiveGroup());
        fail(bad[i]);
      } catch (Exception expected) {
        assertTrue(expected.getMessage(), expected.getMessage().contains("line " + lines[i]));
      }
    }
  }
}
