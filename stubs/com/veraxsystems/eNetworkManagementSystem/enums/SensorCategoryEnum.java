// Stands in for the host's API: only the constants that the plug-in uses.
package com.veraxsystems.eNetworkManagementSystem.enums;

public enum SensorCategoryEnum {
  BASIC_SENSORS("basic"), SNMP_SENSORS("snmp"), NETWORK_SERVICES_SENSORS("networkServices"),
  RESOURCE_SENSORS("resources"), ADVANCED_SENSORS("advanced");

  private final String token;

  SensorCategoryEnum(final String token) {
    this.token = token;
  }

  public String getToken() {
    return token;
  }
}
