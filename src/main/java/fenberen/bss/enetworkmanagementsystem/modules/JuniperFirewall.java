package fenberen.bss.enetworkmanagementsystem.modules;

import com.veraxsystems.eNetworkManagementSystem.core.counter.SnmpCounter;
import com.veraxsystems.eNetworkManagementSystem.core.counter.common.CounterHelper;
import com.veraxsystems.eNetworkManagementSystem.core.discovery.engine.SNMPClient;
import com.veraxsystems.eNetworkManagementSystem.core.discovery.engine.SNMPCredentialData;
import com.veraxsystems.eNetworkManagementSystem.core.dto.CounterTemplateDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.CredentialDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.DeviceDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.ManagedObjectSpecificDataDTO;
import com.veraxsystems.eNetworkManagementSystem.core.sensor.InterfacesSensor;
import com.veraxsystems.eNetworkManagementSystem.enums.CounterCategoryEnum;
import com.veraxsystems.eNetworkManagementSystem.enums.CounterTypeEnum;
import com.veraxsystems.eNetworkManagementSystem.enums.CredentialType;
import com.veraxsystems.eNetworkManagementSystem.enums.SensorCategoryEnum;
import com.veraxsystems.eNetworkManagementSystem.enums.SensorTypeEnum;
import com.veraxsystems.eNetworkManagementSystem.module.CounterTemplateProvider;
import com.veraxsystems.eNetworkManagementSystem.module.ICoreModule;
import com.veraxsystems.eNetworkManagementSystem.module.IPluginDevice;
import com.veraxsystems.eNetworkManagementSystem.module.MoSpecificDataAware;
import com.veraxsystems.eNetworkManagementSystem.module.OIDMapperAware;
import com.veraxsystems.eNetworkManagementSystem.module.Plugin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;
import org.snmp4j.smi.OctetString;

/**
 * A plugin representing Juniper Firewall device.
 */
public class JuniperFirewall extends Plugin implements
    OIDMapperAware, MoSpecificDataAware, IPluginDevice, CounterTemplateProvider {

  private static final long serialVersionUID = 0L;
  /**
   * Class logger.
   */
  private static final Logger logger = Logger.getLogger(JuniperFirewall.class);

  /** Plugin type that corresponds to this Device. */
  public static final String MODULE_CLASS = JuniperFirewall.class.getName();

  public static final String MODULE_CLASS_NAME = JuniperFirewall.class.getSimpleName();

  public static final String MODULE_FILE = "juniper-firewall-module.jar";

  /** Human-readable name of this Plugin. */
  public static final String MODULE_NAME = "Juniper Firewall";

  /** Human-readable description. */
  public static final String MODULE_DESCRIPTION = "Juniper Firewall";

  /**
   * Each row holds four fields: a flag, a model name, an OID and a category. The specific model
   * rows come first. The last row is a wildcard pattern over the same .1.3.6.1.4.1.3224.1 prefix,
   * with a different flag value. It covers any model OID under that prefix that is not listed
   * above. Keep it last when adding models.
   */
  protected static String[][] defaultOidMapping = { // JUNIPER FIREWALL
      {"2", "netscreenGeneric", ".1.3.6.1.4.1.3224.1.1", "Device"},
      {"2", "netscreenNs5", ".1.3.6.1.4.1.3224.1.2", "Device"},
      {"2", "netscreenNs10", ".1.3.6.1.4.1.3224.1.3", "Device"},
      {"2", "netscreenNs100", ".1.3.6.1.4.1.3224.1.4", "Device"},
      {"2", "netscreenNs1000", ".1.3.6.1.4.1.3224.1.5", "Device"},
      {"2", "netscreenNs500", ".1.3.6.1.4.1.3224.1.6", "Device"},
      {"2", "netscreenNs50", ".1.3.6.1.4.1.3224.1.7", "Device"},
      {"2", "netscreenNs25", ".1.3.6.1.4.1.3224.1.8", "Device"},
      {"2", "netscreenNs204", ".1.3.6.1.4.1.3224.1.9", "Device"},
      {"2", "netscreenNs208", ".1.3.6.1.4.1.3224.1.10", "Device"},
      {"2", "netscreenNs5XT", ".1.3.6.1.4.1.3224.1.11", "Device"},
      {"2", "netscreenNs5XP", ".1.3.6.1.4.1.3224.1.12", "Device"},
      {"2", "netscreenNs5000", ".1.3.6.1.4.1.3224.1.13", "Device"},
      {"2", "netscreenNs5GT", ".1.3.6.1.4.1.3224.1.14", "Device"},
      {"2", "netscreenHardwareSecurityClient", ".1.3.6.1.4.1.3224.1.15", "Device"},
      {"2", "netscreenISG2000", ".1.3.6.1.4.1.3224.1.16", "Device"},
      {"2", "netscreen-5GT-ADSL-AnnexA", ".1.3.6.1.4.1.3224.1.17", "Device"},
      {"2", "netscreen-5GT-ADSL-AnnexB", ".1.3.6.1.4.1.3224.1.19", "Device"},
      {"2", "netscreen-5GT-WLAN", ".1.3.6.1.4.1.3224.1.21", "Device"},
      {"2", "netscreen-5GT-ADSL-AnnexA-WLAN", ".1.3.6.1.4.1.3224.1.23", "Device"},
      {"2", "netscreen-5GT-ADSL-AnnexB-WLAN", ".1.3.6.1.4.1.3224.1.25", "Device"},
      {"2", "netscreenISG1000", ".1.3.6.1.4.1.3224.1.28", "Device"},
      {"2", "netscreenSSG5", ".1.3.6.1.4.1.3224.1.29", "Device"},
      {"2", "netscreenSSG5-ISDN", ".1.3.6.1.4.1.3224.1.30", "Device"},
      {"2", "netscreenSSG5-v92", ".1.3.6.1.4.1.3224.1.31", "Device"},
      {"2", "netscreenSSG5-WLAN", ".1.3.6.1.4.1.3224.1.32", "Device"},
      {"2", "netscreenSSG5-ISDN-WLAN", ".1.3.6.1.4.1.3224.1.33", "Device"},
      {"2", "netscreenSSG5-v92-WLAN", ".1.3.6.1.4.1.3224.1.34", "Device"},
      {"2", "netscreenSSG20", ".1.3.6.1.4.1.3224.1.35", "Device"},
      {"2", "netscreenSSG20-WLAN", ".1.3.6.1.4.1.3224.1.36", "Device"},
      {"2", "netscreenSSG520", ".1.3.6.1.4.1.3224.1.50", "Device"},
      {"2", "netscreenSSG550", ".1.3.6.1.4.1.3224.1.51", "Device"},
      {"2", "netscreenSSG140", ".1.3.6.1.4.1.3224.1.52", "Device"},
      {"1", "netscreen", ".1.3.6.1.4.1.3224.1.*", "Device"},
  };

  /**
   * Constructor.
   */
  public JuniperFirewall() {
    super();
    // Sensors and counters are registered after the superclass constructor has run, because they
    // go into sensorManager and counterManager, which that constructor provides.
    initializeSensors();
    initializeCounters();
  }

  /**
   * Constructor.
   *
   * @param coreReference
   *          core parameter
   * @param localActionResponseDTO
   *          localActionResponseDTO parameter
   * @param deviceDTO
   *          device parameter
   */
  public JuniperFirewall(final ICoreModule coreReference,
                        final Class localActionResponseDTO,
                        final Class deviceDTO) {
    // Resource names are built from the simple class name, so renaming the class also changes the
    // expected file names. For example, JuniperFirewallPlugin.swf and JuniperFirewall-small.png.
    super(MODULE_NAME, MODULE_DESCRIPTION, MODULE_CLASS_NAME + "Plugin.swf",
        MODULE_CLASS_NAME + "PluginLocale.swf", MODULE_CLASS_NAME
            + ".png", MODULE_CLASS_NAME + "-small.png",
        coreReference);
    // Both constructors must register the same sensors and counters, so that discovered instances
    // match instances created by the no-argument path.
    initializeSensors();
    initializeCounters();
  }

  /**
   * Plugin initialization.
   *
   * @return if initialization was successful
   */
  public static boolean pluginInitialize() {
    return true;
  }

  /**
   * Plugin finalization.
   *
   * @return if finalization was successful
   */
  public static boolean pluginFinalize() {
    return true;
  }

  /**
   * @return module's class name
   */
  public String getDeviceClass() {
    return MODULE_CLASS;
  }

  /**
   * @return module's name
   */
  public String getDeviceType() {
    return MODULE_CLASS_NAME;
  }

  /**
   * @return module's jar file
   */
  public String getJarFile() {
    return MODULE_FILE;
  }

  /**
   * @return SNMP MAP
   */
  public String[][] getOidMapping() {
    return defaultOidMapping;
  }

  /**
   * @param ipAddress
   *          discoveredByIpAddress
   * @return new Juniper Firewall instance
   */
  public JuniperFirewall discoverDevice(final String ipAddress) {
    // Returns a new instance bound to the same core reference. The ipAddress argument is not used
    // here, and both DTO class arguments are passed as null.
    return new JuniperFirewall(this.getCoreReference(), null,
        null);
  }

  /**
   * Initialize device sensors.
   */
  public void initializeSensors() {
    logger.info("Sensor initialization for: " + getPluginName());

    // The order of registration is basic, SNMP, network services, the interface status sensor
    // under the resource category, and then advanced.
    sensorManager.addDefaultSensors(SensorCategoryEnum.BASIC_SENSORS
        .getToken());
    sensorManager
        .addDefaultSensors(SensorCategoryEnum.SNMP_SENSORS.getToken());
    sensorManager
        .addDefaultSensors(SensorCategoryEnum.NETWORK_SERVICES_SENSORS
            .getToken());
    sensorManager.add(SensorCategoryEnum.RESOURCE_SENSORS.getToken(),
            new InterfacesSensor(), SensorTypeEnum.IF_STATUS.getToken());
    sensorManager.addDefaultSensors(SensorCategoryEnum.ADVANCED_SENSORS
        .getToken());

    logger.info("Sensor initialization for: " + getPluginName() + " done.");
  }

  /**
   * Initialize device counters.
   */
  public void initializeCounters() {
    logger.info("Counter initialization for: " + getPluginName());

    counterManager.add(CounterCategoryEnum.BASIC_COUNTERS
        .getToken(), new SnmpCounter(),
        CounterTypeEnum.SNMP.getToken());

    logger.info("Counter initialization for: " + getPluginName() + " done.");
  }

  /**
   * General properties for the plugin extracted from SNMP.
   *
   * @param device
   *          device whose properties are loaded
   * @return Collection
   */
  @Override
  public Collection<Object> loadDevicePropertiesData(final Object device) {
    logger.info("Load JuniperFirewall module properties Data");
    final ArrayList<Object> pluginProperties = new ArrayList<Object>();
    try {
      // The cast and the credential lookup sit inside the try. A non-DeviceDTO argument or a
      // missing SNMP credential therefore yields a single error entry instead of an exception.
      final DeviceDTO deviceDTO = (DeviceDTO) device;
      final CredentialDTO deviceCredential = deviceDTO.getDefaultCredentialByType(CredentialType.SNMP);
      final SNMPCredentialData credential = new SNMPCredentialData(deviceCredential);

      final String snmpTarget = "udp:" + deviceDTO.getAddress() + "/" + credential.snmpPort;

      // Each loader catches its own failures and appends its own error entry. A failed section
      // does not stop the sections after it, so the result can mix data rows with several
      // error/connection rows.
      loadGeneralProperties(pluginProperties, snmpTarget, credential);
      loadResourceProperties(pluginProperties, snmpTarget, credential);
      loadConfigurationProperties(pluginProperties, snmpTarget, credential);
      loadIdsAndPolicyMonitorProperties(pluginProperties, snmpTarget, credential);
    } catch (Throwable t) {
      logger.error("Load JuniperFirewall properties error: " + t.getMessage());
      saveAttribute("error", "connection", t.getMessage(), pluginProperties);
    }
    logger.info("Load JuniperFirewall module properties - DONE");
    return pluginProperties;
  }

  /**
   * Load General menu properties.
   * @param pluginProperties
   * @param snmpTarget
   * @param cd
   */
  private void loadGeneralProperties(final ArrayList<Object> pluginProperties, final String snmpTarget, final SNMPCredentialData cd) {
    try {
      final String[] generalOids = new String[] { ".1.3.6.1.2.1.1.1.0", // Description
        ".1.3.6.1.2.1.1.5.0", // DeviceName
        ".1.3.6.1.2.1.1.3.0", // UpTime
        ".1.3.6.1.4.1.3224.7.1.4.0", // Operation Mode
        ".1.3.6.1.2.1.2.1.0", // Number of Interfaces
        ".1.3.6.1.4.1.3224.7.1.1.0", // Ip address
        ".1.3.6.1.4.1.3224.7.3.1.0", // Primary DNS IP
        ".1.3.6.1.4.1.3224.7.3.2.0", // Secondary DNS IP
        ".1.3.6.1.4.1.3224.7.6.3.2.0", // Network Time Protocol Server IP
        ".1.3.6.1.4.1.3224.7.1.5.0", // Operating System version
        ".1.3.6.1.4.1.3224.7.1.6.0" // License information
      };
      // The values come back in the same order as generalOids. The saveAttribute calls below read
      // them by position, so adding or reordering an OID means changing both lists together.
      final String[] generalValues = SNMPClient.getValues(snmpTarget, cd,
          generalOids, null);
      if (generalValues != null) {
        saveAttribute("general", "description", generalValues[0], pluginProperties);
        saveAttribute("general", "deviceName", generalValues[1], pluginProperties);
        saveAttribute("general", "uptime", generalValues[2], pluginProperties);
        saveAttribute("general", "operationMode", generalValues[3], pluginProperties);
        saveAttribute("general", "numberOfInterfaces", generalValues[4], pluginProperties);
        saveAttribute("general", "ipAddress", generalValues[5], pluginProperties);
        saveAttribute("general", "primaryDnsIp", generalValues[6], pluginProperties);
        saveAttribute("general", "secondaryDnsIp", generalValues[7], pluginProperties);
        saveAttribute("general", "networkTimeServerIp", generalValues[8], pluginProperties);
        saveAttribute("general", "operatingSystemVersion", generalValues[9], pluginProperties);
        saveAttribute("general", "licenseInformation", generalValues[10], pluginProperties);
      } else {
        // A null reply is turned into an exception so that the catch below records it as a
        // connection error, the same way as any other failure.
        throw new Exception("Server does not respond");
      }
    } catch (Throwable t) {
      logger.error("Load JuniperFirewall General properties error: "
          + t.getMessage());
      saveAttribute("error", "connection", t.getMessage(), pluginProperties);
    }
  }

  /**
   * Load Resources menu properties.
   * @param pluginProperties
   * @param snmpTarget
   * @param cd
   */
  private void loadResourceProperties(final ArrayList<Object> pluginProperties, final String snmpTarget, final SNMPCredentialData cd) {
    try {
      final String[] cpuOids = new String[] { ".1.3.6.1.4.1.3224.16.1.1.0", // CPU Average Utilization
        ".1.3.6.1.4.1.3224.16.1.2.0", // CPU Last 1 Minute Utilization
        ".1.3.6.1.4.1.3224.16.1.3.0", // CPU Last 5 Minutes Utilization
        ".1.3.6.1.4.1.3224.16.1.4.0" // CPU LAST 15 Minutes Utilization
      };
      // The three groups are fetched before any of them is saved. A null cpu result throws before
      // memory and session values are stored, even if those were fetched.
      final String[] cpuValues = SNMPClient.getValues(snmpTarget, cd, cpuOids,
          null);
      final String[] memoryOids = new String[] { ".1.3.6.1.4.1.3224.16.2.1.0", // Memory allocated
        ".1.3.6.1.4.1.3224.16.2.2.0", // Memory Left
        ".1.3.6.1.4.1.3224.16.2.3.0" // Memory Fragment Left
      };
      final String[] memoryValues = SNMPClient.getValues(snmpTarget, cd,
          memoryOids, null);
      final String[] sessionOids = new String[] { ".1.3.6.1.4.1.3224.16.3.2.0", // Sessions Allocated
        ".1.3.6.1.4.1.3224.16.3.3.0", // Session Allocations Limit
        ".1.3.6.1.4.1.3224.16.3.4.0" // Failed Session Allocations
      };
      final String[] sessionValues = SNMPClient.getValues(snmpTarget, cd,
          sessionOids, null);
      // Indexes 0 to 3 match the order of cpuOids. The memory and session blocks below follow the
      // same positional rule.
      if (cpuValues != null) {
        saveAttribute("resources", "cpuAverageUtilization", cpuValues[0], pluginProperties);
        saveAttribute("resources", "cpuLast1MinuteUtilization", cpuValues[1], pluginProperties);
        saveAttribute("resources", "cpuLast5MinutesUtilization", cpuValues[2], pluginProperties);
        saveAttribute("resources", "cpuLast15MinutesUtilization", cpuValues[3], pluginProperties);
      } else {
        throw new Exception("Server does not respond");
      }
      if (memoryValues != null) {
        saveAttribute("resources", "memoryAllocated", memoryValues[0], pluginProperties);
        saveAttribute("resources", "memoryLeft", memoryValues[1], pluginProperties);
        saveAttribute("resources", "memoryFragment", memoryValues[2], pluginProperties);
      } else {
        throw new Exception("Server does not respond");
      }
      if (sessionValues!= null) {
        saveAttribute("resources", "sessionsAllocated", sessionValues[0], pluginProperties);
        saveAttribute("resources", "sessionAllocationsLimit", sessionValues[1], pluginProperties);
        saveAttribute("resources", "failedSessionAllocations", sessionValues[2], pluginProperties);
      } else {
        throw new Exception("Server does not respond");
      }
    } catch (Throwable t) {
      logger.error("Load JuniperFirewall resource properties error: "
          + t.getMessage());
      saveAttribute("error", "connection", t.getMessage(), pluginProperties);
    }
  }

  /**
   * Load Configuration menu properties.
   * @param pluginProperties
   * @param snmpTarget
   * @param cd
   */
  private void loadConfigurationProperties(final ArrayList<Object> pluginProperties, final String snmpTarget, final SNMPCredentialData cd) {
    try {
      final String[] configurationOids = new String[] { ".1.3.6.1.4.1.3224.7.10.2.0", // Global Manager
        ".1.3.6.1.4.1.3224.7.10.3.0", // Global Pro Management
        ".1.3.6.1.4.1.3224.7.11.2.1.0", // URL Filtering via Websense Server
        ".1.3.6.1.4.1.3224.7.4.1.0", // Admin user Radius authenticate
        ".1.3.6.1.4.1.3224.7.1.7.0", // Command security shell
        ".1.3.6.1.4.1.3224.7.7.1.0", // Email notifications
        ".1.3.6.1.4.1.3224.7.8.1.0", // Syslog messages
        ".1.3.6.1.4.1.3224.7.8.2.0", // Secure Syslog messages
        ".1.3.6.1.4.1.3224.7.8.3.0", // Including traffic log to admin log
        ".1.3.6.1.4.1.3224.7.3.3.0", // Refreshing DNS every X minutes
        ".1.3.6.1.4.1.3224.7.6.3.1.0", // Network Time Protocol
        ".1.3.6.1.4.1.3224.7.9.4.0" // Secure SNMP traffic via VPN
      };
      final String[] configurationValues = SNMPClient.getValues(snmpTarget,
          cd, configurationOids, null);
      if (configurationValues != null) {
        saveAttribute("configuration", "globalManager", configurationValues[0], pluginProperties);
        saveAttribute("configuration", "globalProManagement", configurationValues[1], pluginProperties);
        saveAttribute("configuration", "urlFilteringViaWebsenseServer", configurationValues[2], pluginProperties);
        saveAttribute("configuration", "adminUserRadiusAuthenticate", configurationValues[3], pluginProperties);
        saveAttribute("configuration", "commandSecurityShell", configurationValues[4], pluginProperties);
        saveAttribute("configuration", "emailNotifications", configurationValues[5], pluginProperties);
        saveAttribute("configuration", "syslogMessages", configurationValues[6], pluginProperties);
        saveAttribute("configuration", "secureSyslogMessages", configurationValues[7], pluginProperties);
        saveAttribute("configuration", "includingTrafficLogToAdministrationLog", configurationValues[8], pluginProperties);
        // configurationValues[9] holds the value read from the DNS refresh OID. It is stored under
        // the name refreshingDnsEveryDay.
        saveAttribute("configuration", "refreshingDnsEveryDay", configurationValues[9], pluginProperties);
        saveAttribute("configuration", "networkTimeProtocol", configurationValues[10], pluginProperties);
        saveAttribute("configuration", "secureSnmpTrafficViaVpn", configurationValues[11], pluginProperties);
      } else {
        throw new Exception("Server does not respond");
      }
      // The seven column OIDs are .1.3.6.1.4.1.3224.7.12.1.1.1 through
      // .1.3.6.1.4.1.3224.7.12.1.1.7, built by suffixing i+1.
      String[] adminInterfaceOids = new String[7];
      for (int i = 0; i < adminInterfaceOids.length; i++) {
        adminInterfaceOids[i] = ".1.3.6.1.4.1.3224.7.12.1.1."+(i+1);
      }
      // This table is read with the single-key reader, so its rows must be keyed "0", "1" and so
      // on.
      String[][] adminInterfaceConfiguration = getSnmpTableIntoTable(snmpTarget, cd, adminInterfaceOids);
      if (adminInterfaceConfiguration != null) {
        saveAttribute("configuration", "adminInterfaceConfiguration", adminInterfaceConfiguration , pluginProperties);
      } else {
        throw new Exception("Server does not respond");
      }
    } catch (Throwable t) {
      logger.error("Load JuniperFirewall configuration properties error: "
          + t.getMessage());
      saveAttribute("error", "connection", t.getMessage(), pluginProperties);
    }
  }

  /**
   * Load IDS and Policy monitor menu properties.
   * @param pluginProperties
   * @param snmpTarget
   * @param cd
   */
  private void loadIdsAndPolicyMonitorProperties(final ArrayList<Object> pluginProperties, final String snmpTarget, final SNMPCredentialData cd) {
    try {
      // Only the interface description column of the interfaces table is read here, as plain text,
      // without hex decoding.
      String[] interfaceDescription = getSnmpColumn(snmpTarget, cd, ".1.3.6.1.2.1.2.2.1.2", false); 
      // Thirty-two column OIDs are used, from .1.3.6.1.4.1.3224.3.2.1.1 to
      // .1.3.6.1.4.1.3224.3.2.1.32.
      String[] idsMonitorOids = new String[32];
      for (int i = 0; i < idsMonitorOids.length; i++) {
        idsMonitorOids[i] = ".1.3.6.1.4.1.3224.3.2.1."+(i+1);
      }
      String[][] idsMonitor = getSnmpTableIntoTable(snmpTarget, cd, idsMonitorOids);
      
      String[] policyMonitorOids = new String[11];
      for (int i = 0; i < policyMonitorOids.length; i++) {
        policyMonitorOids[i] = ".1.3.6.1.4.1.3224.10.2.1."+(i+1);
      }
      // Policy tables are read with the double-keyed reader. Each cell key there combines the
      // column OID with the first component of the row key.
      String[][] policyMonitor = getSnmpDoubleKeyedTableIntoTable(snmpTarget, cd, policyMonitorOids);
      
      String[] policyConfigurationOids = new String[25];
      for (int i = 0; i < policyConfigurationOids.length; i++) {
        policyConfigurationOids[i] = ".1.3.6.1.4.1.3224.10.1.1."+(i+1);
      }
      String[][] policyConfiguration = getSnmpDoubleKeyedTableIntoTable(snmpTarget, cd, policyConfigurationOids);
      
      // All four results must be present. If any one of them is null, none of the four is saved
      // and a single error entry is added.
      if (interfaceDescription != null && idsMonitor != null && policyMonitor != null && policyConfiguration != null) {
        saveAttribute("idsAndPolicyMonitor", "interface", interfaceDescription, pluginProperties);
        saveAttribute("idsAndPolicyMonitor", "idsAttackMonitor", idsMonitor, pluginProperties);
        saveAttribute("idsAndPolicyMonitor", "policyMonitor", policyMonitor, pluginProperties);
        saveAttribute("idsAndPolicyMonitor", "policyConfiguration", policyConfiguration, pluginProperties);
      } else {
        throw new Exception("Server does not respond");
      }
    } catch (Throwable t) {
      logger.error("Load JuniperFirewall IDS and policy monitor properties error: "
          + t.getMessage());
      saveAttribute("error", "connection", t.getMessage(), pluginProperties);
    }
  }

  /**
   * Obtains counter templates recommended for every device.
   *
   * @return Collection
   */
  @Override
  public Collection<CounterTemplateDTO> getCommonCounterTemplatesV2() {
    // Returns null, not an empty collection, so callers must handle null.
    return null;
  }

  /**
   * Device specific data.
   *
   * @return Collection
   */
  @Override
  public Collection<ManagedObjectSpecificDataDTO> getMoSpecificData() {
    // Returns null, not an empty collection, so callers must handle null.
    return null;
  }

  /**
   * Obtains counter templates recommended for this device.
   *
   * @return Collection
   */
  public Collection<CounterTemplateDTO> getDeviceCounterTemplatesV2() {
    final Collection<CounterTemplateDTO> result = new ArrayList<CounterTemplateDTO>();

    // The four CPU templates share the same thresholds (80 and 90), the same 180000 interval
    // and the "%" unit. Only the name and the OID differ.
    result.add(CounterHelper.makeSNMPCounterTemplate("CPU Usage (Avg)",
        -1, -1, 4, 2, 0f, 0f, 80f, 90f, -1, 3, "15", "%",
        180000, ".1.3.6.1.4.1.3224.16.1.1.0", "oid", true, false));
    result.add(CounterHelper.makeSNMPCounterTemplate("CPU Usage (1 min)", // CPU Utilization last 1 minute usage
        -1, -1, 4, 2, 0f, 0f, 80f, 90f, -1, 3, "15", "%", 180000, ".1.3.6.1.4.1.3224.16.1.2.0", "oid",
        true, false));
    result.add(CounterHelper.makeSNMPCounterTemplate("CPU Usage (5 min)", // CPU Utilization last 5 minutes usage
        -1, -1, 4, 2, 0f, 0f, 80f, 90f, -1, 3, "15", "%", 180000, ".1.3.6.1.4.1.3224.16.1.3.0", "oid",
        true, false));
    result.add(CounterHelper.makeSNMPCounterTemplate("CPU Usage (15 min)", // CPU Utilization last 15 minutes usage
        -1, -1, 4, 2, 0f, 0f, 80f, 90f, -1, 3, "15", "%", 180000, ".1.3.6.1.4.1.3224.16.1.4.0", "oid",
        true, false));
    // Usage is computed as allocated / (allocated + left) * 100. For example,
    // 300 allocated and 700 left gives 300/1000*100 = 30%. The thresholds are
    // 90 and 95.
    result.add(CounterHelper.makeSNMPCounterTemplate("Memory usage", -1, -1, 4, 2, 0f, 0f, 90f, 95f, -1,
        3, "15", "%", 180000,
        ".1.3.6.1.4.1.3224.16.2.1.0/(.1.3.6.1.4.1.3224.16.2.1.0+.1.3.6.1.4.1.3224.16.2.2.0)*100", "oid", true,
        false));
    // The fragmentation and failed-sessions templates pass null thresholds, -1
    // for the other limits and false for the first flag. This sets them apart
    // from the thresholded templates above.
    result.add(CounterHelper.makeSNMPCounterTemplate("Memory fragmentation", -1, -1, -1, -1, null, null, null, null,
        -1, 1, "15", "%", 180000, ".1.3.6.1.4.1.3224.16.2.3.0", "oid", false, false));
    // Usage is computed as allocated / limit * 100. For example, 2000 sessions
    // with a limit of 8000 gives 25%.
    result.add(CounterHelper.makeSNMPCounterTemplate("Sessions usage", -1, -1, 4, 2, 0f, 0f, 90f, 95f, -1,
        3, "15", "%", 180000, ".1.3.6.1.4.1.3224.16.3.2.0/.1.3.6.1.4.1.3224.16.3.3.0*100", "oid", true,
        false));
    result.add(CounterHelper.makeSNMPCounterTemplate("Failed sessions", -1, -1, -1, -1, null, null, null, null,
        -1, 1, "15", "count", 180000, ".1.3.6.1.4.1.3224.16.3.4.0", "oid", false, false));

    return result;
  }

  /**
   * Saves an attribute in device pluginProperties collection.
   *
   * @param paramType
   *            the type of the parameter (general/configuration/resources/..)
   * @param paramName
   *            unique name for the attribute
   * @param paramValue
   *            of the attribute
   * @param pluginProperties
   *            that the parameter will be added to
   */
  private static void saveAttribute(final String paramType, final String paramName, final String paramValue, final Collection<Object> pluginProperties) {
    saveAttribute(paramType, "", paramName, paramValue, pluginProperties);
  }

  /**
   * Saves an attribute in device pluginProperties collection.
   *
   * @param paramType
   *            the type of the parameter (general/configuration/resources/..)
   * @param paramSubType
   * @param paramName
   *            unique name for the attribute
   * @param paramValue
   *            of the attribute
   * @param pluginProperties
   *            that the parameter will be added to
   */
  private static void saveAttribute(final String paramType, final String paramSubType, final String paramName, final String paramValue, final Collection<Object> pluginProperties) {
    // Every stored entry is a four-element array of type, subtype, name and value. Overloads
    // without a subtype store an empty string in that slot.
    final String[] data = {paramType, paramSubType, paramName, paramValue};
    pluginProperties.add(data);
  }

  /**
   * Saves an attribute in device pluginProperties collection.
   *
   * @param paramType
   *            the type of the parameter (general/configuration/resources/..)
   * @param paramSubType
   * @param paramName
   *            unique name for the attribute
   * @param paramValues
   *            of the attribute
   * @param pluginProperties
   *            that the parameter will be added to
   */
  private static void saveAttribute(final String paramType, final String paramSubType, final String paramName, final String[] paramValues, final Collection<Object> pluginProperties) {
    // The value slot holds the array itself rather than a string, so consumers must check the
    // element type of the fourth field.
    final Object[] data = {paramType, paramSubType, paramName, paramValues};
    pluginProperties.add(data);
  }

  /**
   * Saves an attribute in device pluginProperties collection.
   *
   * @param paramType
   *            the type of the parameter (general/configuration/resources/..)
   * @param paramName
   *            unique name for the attribute
   * @param paramValue
   *            of the attribute
   * @param pluginProperties
   *            that the parameter will be added to
   */
  private static void saveAttribute(final String paramType, final String paramName, final String[] paramValue, final Collection<Object> pluginProperties) {
    saveAttribute(paramType, "", paramName, paramValue, pluginProperties);
  }

  /**
   * Saves an attribute in device pluginProperties collection.
   *
   * @param paramType
   *            the type of the parameter (general/configuration/resources/..)
   * @param paramSubType
   * @param paramName
   *            unique name for the attribute
   * @param paramValues
   *            of the attribute
   * @param pluginProperties
   *            that the parameter will be added to
   */
  private static void saveAttribute(final String paramType, final String paramSubType, final String paramName, final String[][] paramValues, final Collection<Object> pluginProperties) {
    final Object[] data = {paramType, paramSubType, paramName, paramValues};
    pluginProperties.add(data);
  }

  /**
   * Saves an attribute in device pluginProperties collection.
   *
   * @param paramType
   *            the type of the parameter (general/configuration/resources/..)
   * @param paramName
   *            unique name for the attribute
   * @param paramValue
   *            of the attribute
   * @param pluginProperties
   *            that the parameter will be added to
   */
  private static void saveAttribute(final String paramType, final String paramName, final String[][] paramValue, final Collection<Object> pluginProperties) {
    saveAttribute(paramType, "", paramName, paramValue, pluginProperties);
  }

  /**
   * Returns array containing values of a chosen table column, based on snmp
   * get table.
   *
   * @param snmpTarget
   *            target that we are probing
   * @param cd
   * @param oid
   *          array key - unique row identifier value - column value under that
   *          key
   * @param isOctetString
   * @return String[]
   */
  private static String[] getSnmpColumn(final String snmpTarget, final SNMPCredentialData cd, final String oid, final boolean isOctetString) {
    final String[] oidArg = new String[1];
    oidArg[0] = oid;
    // The request holds one column OID. The result map is keyed by row, and each row maps column
    // keys to values.
    final Map<String, Map<String, String>> column = SNMPClient.getTable(snmpTarget, cd, oidArg, null, null, false);
    if (column != null && !column.isEmpty()) {
      final Iterator<String> rowIterator = column.keySet().iterator();
      int rowIndex = 0;
      // The array has one slot per row, in the iteration order of the map's keySet.
      final String[] result = new String[column.size()];
      while (rowIterator.hasNext()) {
        final Map<String, String> entry = column.get(rowIterator.next());
        final Iterator<String> columnIterator = entry.keySet().iterator();
        // With one requested OID each row has one column. If there were more, each later column
        // would overwrite result[rowIndex], so only the last one would be kept.
        while (columnIterator.hasNext()) {
          result[rowIndex] = entry.get(columnIterator.next()).toString();
          if (isOctetString) {
            // When isOctetString is set, the value is treated as a hex string and decoded into its
            // raw bytes. Those bytes are then turned into a String with the platform default
            // charset.
            final OctetString octetString = OctetString.fromHexString(result[rowIndex]);
            result[rowIndex] = new String(octetString.getValue());
          }
        }
        // The row index advances once per row, not once per column.
        rowIndex++;
      }
      return result;
    } else {
      // Both a null map and an empty map give null.
      return null;
    }
  }

  /**
   * Returns array containing values of a chosen table columns, based on snmp
   * get table.
   *
   * @param snmpTarget
   *            target that we are probing
   * @param cd
   * @param oid
   *          array key - unique row identifier value - column value under that
   *          key
   * @return
   */
  private static String[][] getSnmpTableIntoTable(final String snmpTarget, final SNMPCredentialData cd, final String[] oid) {
    final Map<String, Map<String, String>> table = SNMPClient.getTable(snmpTarget, cd, oid, null, null, false);
    if (table != null && !table.isEmpty()) {
      Iterator<String> rowIterator = table.keySet().iterator();
      // Only the first row is used to size the columns. Every row is assumed to have the same
      // number of entries as this one.
      Map<String, String> entry = table.get(rowIterator.next());
      if (entry != null && !entry.isEmpty()) {
        // The result has one row per table row and one column per entry in the first row.
        final String[][] result = new String[table.size()][entry.size()];
        for (int rowIndex = 0; rowIndex < table.size(); rowIndex++) {
          // Rows are looked up by the string keys "0" up to size-1. The table map is therefore
          // expected to be keyed by those exact strings.
          entry = table.get(String.valueOf(rowIndex));
          for (int columnIndex = 0; columnIndex < entry.size(); columnIndex++) {
            // Cells are looked up by the column OID with its leading dot removed. For example,
            // ".1.3.6.1.4.1.3224.7.12.1.1.3" becomes "1.3.6.1.4.1.3224.7.12.1.1.3". A key that is
            // absent leaves the cell null.
            result[rowIndex][columnIndex] = entry.get(oid[columnIndex].substring(1));
          }
        }
        return result;
      } else {
        // A table whose first row is null or empty gives null, even if other rows have data.
        return null;
      }
    } else {
      return null;
    }
  }

  /**
   * Returns array containing values of a chosen table columns, based on snmp
   * get table.
   *
   * @param snmpTarget
   *            target that we are probing
   * @param cd
   * @param oid
   *          array key - unique row identifier value - column value under that
   *          key
   * @return
   */
  private static String[][] getSnmpDoubleKeyedTableIntoTable(final String snmpTarget, final SNMPCredentialData cd, final String[] oid) {
    final Map<String, Map<String, String>> table = SNMPClient.getTable(snmpTarget, cd, oid, null, null, false);
    if (table != null && !table.isEmpty()) {
      Iterator<String> rowIterator = table.keySet().iterator();
      Map<String, String> entry = table.get(rowIterator.next());
      if (entry != null && !entry.isEmpty()) {
        final String[][] result = new String[table.size()][entry.size()];
        int rowIndex = 0;
        // The iterator is restarted, because the first row was consumed above only to find the
        // column count.
        rowIterator = table.keySet().iterator();
        while (rowIterator.hasNext()) {
          final String rowKey = rowIterator.next();
          entry = table.get(rowKey);
          for (int columnIndex = 0; columnIndex < entry.size(); columnIndex++) {
            // The cell key is the column OID without its leading dot, plus "." and the part of the
            // row key before its first dot. For example, row key "5.2" and column
            // ".1.3.6.1.4.1.3224.10.2.1.1" give "1.3.6.1.4.1.3224.10.2.1.1.5". A row key with no
            // dot makes indexOf return -1, and substring then throws.
            result[rowIndex][columnIndex] = entry.get(oid[columnIndex].substring(1) + "."
                + rowKey.substring(0, rowKey.indexOf(".")));
          }
          // Rows are filled in the iteration order of keySet, not sorted by key.
          rowIndex++;
        }
        return result;
      } else {
        return null;
      }
    } else {
      return null;
    }
  }
}
