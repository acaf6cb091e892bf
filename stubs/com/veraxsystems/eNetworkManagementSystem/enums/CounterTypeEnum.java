// Stands in for the host's API: only the constants that the plug-in uses.
package com.veraxsystems.eNetworkManagementSystem.enums;

public enum CounterTypeEnum {
  SNMP("snmp");

  private final String token;

  CounterTypeEnum(final String token) {
    this.token = token;
  }

  public String getToken() {
    return token;
  }
}
