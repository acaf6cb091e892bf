// Stands in for the host's API: the host's core, handed to each plug-in it creates.
package com.veraxsystems.eNetworkManagementSystem.module;

public interface ICoreModule {
}
