package config;

/**
 * PairPropertyValue One property of a group with its value.
 */
public class PairPropertyValue {
  /** The name of the property. */
  private String property;
  /** The value of the property. */
  private String value;

  /**
   * @param property the name of the property
   * @param value the value of the property
   */
  public PairPropertyValue(String property, String value) {
    this.property = property;
    this.value = value;
  }

  public String getProperty() {
    return property;
  }

  public String getValue() {
    return value;
  }
}
