package configurator;

import config.CreateLex;
import config.Group;
import config.Groups;
import config.parser;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import java_cup.runtime.Scanner;

/**
 * CaseInsensitiveGroups This class is the implementation of a case insensitive
 * Groups.
 */
public class CaseInsensitiveGroups implements Groups {
  /** This field stores an instance of Group. */
  private Group groupGener;
  /** This field maps group names to lists of groups. */
  private Map<String, List<Group>> mapGroup = new LinkedHashMap<String, List<Group>>();
  /** This field stores the number of groups. */
  private int groupCount = 0;

  /**
   * @param configFileName is the file name of the config
   * @throws Exception
   *           read config file errors
   */
  private void readConfig(String configFileName) throws Exception {
    // The reader is closed in the finally block even when lexing or parsing throws.
    Reader reader = new FileReader(new File(configFileName));
    try {
      Scanner scanner = CreateLex.createLex(reader);
      // The parser is given this object while it parses, so groupGener must already be set.
      new parser(scanner, this).parse();
    } finally {
      reader.close();
    }
  }

  /**
   * @param configFileName is the file name of the config
   * @param gener an instance of Group
   * @throws Exception
   *           read config file errors
   */
  public CaseInsensitiveGroups(String configFileName, Group gener)
      throws Exception {
    // Assigned before readConfig because groups created during parsing are built by addGroup from
    // groupGener.
    groupGener = gener;
    readConfig(configFileName);
  }

  public Group getFirstGroup(String name) throws Exception {
    return getGroup(name).get(0);
  }

  public CaseInsensitiveGroup getFirstCaseInsensitiveGroup(String name)
      throws Exception {
    // Throws ClassCastException unless the prototype passed to the constructor was a
    // CaseInsensitiveGroup.
    return (CaseInsensitiveGroup) getGroup(name).get(0);
  }

  public List<Group> getGroup(String name) throws Exception {
    name = name.toLowerCase();

    // An unknown name throws rather than returning null. A list exists only after addGroup, so
    // get(0) never meets an empty list.
    if (!mapGroup.containsKey(name)) {
      throw new Exception("Group " + name + " not found.");
    }
    return mapGroup.get(name);
  }

  public List<CaseInsensitiveGroup> getCaseInsensitiveGroup(String name)
      throws Exception {
    name = name.toLowerCase();

    if (!mapGroup.containsKey(name)) {
      throw new Exception("Group " + name + " not found.");
    }
    List<Group> listGroup = mapGroup.get(name);
    List<CaseInsensitiveGroup> res = new LinkedList<CaseInsensitiveGroup>();
    for (Group grp : listGroup)
      res.add((CaseInsensitiveGroup) grp);

    return res;
  }

  public Group addGroup(String name) throws Exception {
    name = name.toLowerCase();
    // Only the prototype's class is used, and it needs a public no-argument constructor. Each call
    // makes a fresh group.
    Group group = groupGener.getClass().newInstance();
    group.setGroupName(name);

    // Repeated names are kept, not rejected. Each call appends another group under the same
    // lower-cased key.
    if (!mapGroup.containsKey(name)) {
      mapGroup.put(name, new LinkedList<Group>());
    }
    List<Group> listGroup = mapGroup.get(name);
    listGroup.add(group);
    // This counts every group, duplicates included. Two adds of "db" give a count of 2 under one
    // name.
    groupCount++;
    return group;
  }

  public int getGroupCount() {
    return groupCount;
  }

  public List<Group> getAllGroup() {
    List<Group> ret = new LinkedList<Group>();
    Set<String> setKey = mapGroup.keySet();

    // The LinkedHashMap keeps names in first-added order, and each name's groups stay in insertion
    // order.
    for (String key : setKey) {
      ret.addAll(mapGroup.get(key));
    }

    return ret;
  }

}
