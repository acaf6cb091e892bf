// Stands in for the host's API: one credential of a device.
package com.veraxsystems.eNetworkManagementSystem.core.dto;

import com.veraxsystems.eNetworkManagementSystem.enums.CredentialType;

public class CredentialDTO {

  private final CredentialType type;

  private final String community;

  private final int port;

  public CredentialDTO(final CredentialType type, final String community, final int port) {
    this.type = type;
    this.community = community;
    this.port = port;
  }

  public CredentialType getType() {
    return type;
  }

  public String getCommunity() {
    return community;
  }

  public int getPort() {
    return port;
  }
}
