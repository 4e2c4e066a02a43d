package config;

import java.util.List;

/**
 * Groups All the groups of a config file, found by name.
 */
public interface Groups {
  Group getFirstGroup(String name) throws Exception;

  List<Group> getGroup(String name) throws Exception;

  Group addGroup(String name) throws Exception;

  int getGroupCount();

  List<Group> getAllGroup();
}
