// Stands in for the host's API: the SNMP community and port of a device's credential.
package com.veraxsystems.eNetworkManagementSystem.core.discovery.engine;

import com.veraxsystems.eNetworkManagementSystem.core.dto.CredentialDTO;
import java.util.Objects;

public class SNMPCredentialData {

  public final String community;

  public final int snmpPort;

  public SNMPCredentialData(final CredentialDTO credential) {
    Objects.requireNonNull(credential, "No SNMP credential");
    this.community = credential.getCommunity();
    this.snmpPort = credential.getPort();
  }
}
