// Stands in for the host's API: only the constants that the plug-in uses.
package com.veraxsystems.eNetworkManagementSystem.enums;

public enum SensorTypeEnum {
  IF_STATUS("ifStatus");

  private final String token;

  SensorTypeEnum(final String token) {
    this.token = token;
  }

  public String getToken() {
    return token;
  }
}
