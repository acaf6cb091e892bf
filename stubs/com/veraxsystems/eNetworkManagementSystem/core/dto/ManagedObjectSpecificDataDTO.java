// Stands in for the host's API: managed-object specific data (the plug-in has none).
package com.veraxsystems.eNetworkManagementSystem.core.dto;

public class ManagedObjectSpecificDataDTO {
}
