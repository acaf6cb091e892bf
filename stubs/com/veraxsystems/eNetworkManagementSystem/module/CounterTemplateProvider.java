// Stands in for the host's API: a plug-in that recommends counter templates.
package com.veraxsystems.eNetworkManagementSystem.module;

import com.veraxsystems.eNetworkManagementSystem.core.dto.CounterTemplateDTO;
import java.util.Collection;

public interface CounterTemplateProvider {

  Collection<CounterTemplateDTO> getCommonCounterTemplatesV2();

  Collection<CounterTemplateDTO> getDeviceCounterTemplatesV2();
}
