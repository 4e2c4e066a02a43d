package config;

import java.util.List;

/**
 * Group One named group of the config file, holding its properties and their
 * values.
 */
public interface Group {
  String getPropertyValue(String property) throws Exception;

  String getPropertyValue(String property, String defaultVal) throws Exception;

  void addProperty(String property, String value) throws Exception;

  void setGroupName(String name) throws Exception;

  int getPropertyCount();

  List<PairPropertyValue> getAllPropertyValue();

  String getGroupName();
}
