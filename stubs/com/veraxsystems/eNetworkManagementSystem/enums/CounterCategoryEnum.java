// Stands in for the host's API: only the constants that the plug-in uses.
package com.veraxsystems.eNetworkManagementSystem.enums;

public enum CounterCategoryEnum {
  BASIC_COUNTERS("basic");

  private final String token;

  CounterCategoryEnum(final String token) {
    this.token = token;
  }

  public String getToken() {
    return token;
  }
}
