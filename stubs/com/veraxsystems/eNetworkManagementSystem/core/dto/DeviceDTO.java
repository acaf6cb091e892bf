// Stands in for the host's API: a device, its address and its credentials.
package com.veraxsystems.eNetworkManagementSystem.core.dto;

import com.veraxsystems.eNetworkManagementSystem.enums.CredentialType;

public class DeviceDTO {

  private final String address;

  private final CredentialDTO[] credentials;

  public DeviceDTO(final String address, final CredentialDTO... credentials) {
    this.address = address;
    this.credentials = credentials;
  }

  public String getAddress() {
    return address;
  }

  /** The first credential of that type, null when there is none. */
  public CredentialDTO getDefaultCredentialByType(final CredentialType type) {
    for (final CredentialDTO credential : credentials) {
      if (credential.getType() == type) {
        return credential;
      }
    }
    return null;
  }
}
