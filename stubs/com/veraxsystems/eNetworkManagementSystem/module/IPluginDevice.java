// Stands in for the host's API: what the host calls on a device plug-in.
package com.veraxsystems.eNetworkManagementSystem.module;

import java.util.Collection;

public interface IPluginDevice {

  String getDeviceClass();

  String getDeviceType();

  String getJarFile();

  Plugin discoverDevice(String ipAddress);

  Collection<Object> loadDevicePropertiesData(Object device);
}
