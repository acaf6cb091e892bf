// Stands in for the host's API: only the credential type that the plug-in uses.
package com.veraxsystems.eNetworkManagementSystem.enums;

public enum CredentialType {
  SNMP
}
