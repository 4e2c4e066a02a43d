/*
 * Holds one named group of property-value pairs whose keys are lower-cased on both insert and
 * lookup, so lookups ignore case while values keep theirs. The name can be set only once, and
 * adding a key that already exists in any case throws.
 */
package configurator;

import config.Group;
import config.PairPropertyValue;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * CaseInsensitiveGroup This class is the case insensitive implementing of the
 * Group.
 */
public class CaseInsensitiveGroup implements Group {
  /** Store the name of this group. */
  private String groupName;

  /**
   * Constructor.
   */
  public CaseInsensitiveGroup() {

  }

  /**
   * This field stores the mapping of properties and values.
   */
  private Map<String, String> property_value = new HashMap<String, String>();

  public String getPropertyValue(String property) throws Exception {
    // Folding here matches addProperty, so "Port" finds a key stored as "port"; a null property
    // throws NullPointerException.
    property = property.toLowerCase();

    if (!property_value.containsKey(property)) {
      return null;
    } else {
      return property_value.get(property);
    }
  }

  public String getPropertyValue(String property, String defaultVal)
      throws Exception {
    String res = getPropertyValue(property);
    // A property stored with a null value also yields defaultVal.
    return res == null ? defaultVal : res;
  }

  public void addProperty(String property, String value) throws Exception {
    property = property.toLowerCase();

    // Keys clash after folding, so adding "Host" after "host" throws.
    if (property_value.containsKey(property)) {
      throw new Exception("Group " + getGroupName() + " is exist property: "
          + property);
    }
    property_value.put(property, value);
  }

  public void setGroupName(String name) throws Exception {
    // Setting a null name leaves the group unnamed, so a later call still succeeds.
    if (groupName != null) {
      throw new Exception("Cannot reset name of this group.");
    } else {
      groupName = name;
    }
  }

  public int getPropertyCount() {
    return property_value.size();
  }

  public List<PairPropertyValue> getAllPropertyValue() {
    List<PairPropertyValue> ret = new LinkedList<PairPropertyValue>();
    Set<Map.Entry<String, String>> setProperty = property_value.entrySet();

    // Pairs come out in HashMap order, not insertion order.
    for (Map.Entry<String, String> entry : setProperty) {
      ret.add(new PairPropertyValue(entry.getKey(), entry.getValue()));
    }

    return ret;
  }

  public String getGroupName() {
    return groupName;
  }

}
