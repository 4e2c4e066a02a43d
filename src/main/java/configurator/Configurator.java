package configurator;

import config.Groups;

import org.apache.log4j.Logger;

/**
 * Configurator The purpose of this class is to load the config file, then
 * pareses this config file. A Configurator supplies a place for users to obtain
 * configuration datas.
 */
public class Configurator {
  /** It stores the path of the config file. */
  private String configFilePath = null;
  /** It contains the info of groups of the configuration. */
  private Groups configGroups = null;

  private static Logger logger = Logger.getLogger(Configurator.class);

  /**
   * simple constructor.
   */
  public Configurator() {

  }

  /**
   * Method to load the specified config file, then reading the file info.
   * 
   * @return true, succeed to load. Otherwise, false.
   */
  public boolean load() {
    if (getConfigureFile() == null) {
      logger.error("Config file was not set.");
      return false;
    } else {
      try {
        // configGroups is replaced only when parsing succeeds. After a failure the previously
        // loaded groups stay in place.
        configGroups = new CaseInsensitiveGroups(getConfigureFile(),
            new CaseInsensitiveGroup());
        return true;
      } catch (Exception ex) {
        logger.error(ex);
        ex.printStackTrace();
        return false;
      }
    }
  }

  /**
   * Method to reload the config file.
   * @return true, succeed to load. Otherwise, false.
   */
  public boolean reload() {
    // This re-reads the current file path, so a path changed by setConfigureFile takes effect
    // here.
    return load();
  }

  /**
   * get the groups of the configuration.
   * 
   * @return the groups of the configuration
   */
  public Groups getGroups() {
    // This is null until a load has succeeded.
    return configGroups;
  }

  public CaseInsensitiveGroups getCaseInsensitiveGroups() {
    // The cast holds because load only ever assigns a CaseInsensitiveGroups.
    return (CaseInsensitiveGroups) configGroups;
  }

  /**
   * @param path
   *          the path of the config file
   */
  public void setConfigureFile(String path) {
    configFilePath = path;
  }

  /**
   * get the path of the config file
   * @return the path of the file
   */
  public String getConfigureFile() {
    return configFilePath;
  }

}
