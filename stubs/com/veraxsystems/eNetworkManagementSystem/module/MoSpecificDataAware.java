// Stands in for the host's API: a plug-in with managed-object specific data.
package com.veraxsystems.eNetworkManagementSystem.module;

import com.veraxsystems.eNetworkManagementSystem.core.dto.ManagedObjectSpecificDataDTO;
import java.util.Collection;

public interface MoSpecificDataAware {

  Collection<ManagedObjectSpecificDataDTO> getMoSpecificData();
}
