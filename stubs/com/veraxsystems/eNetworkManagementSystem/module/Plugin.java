// Stands in for the host's API: the base class of a plug-in, with the members that the plug-in uses.
package com.veraxsystems.eNetworkManagementSystem.module;

import java.io.Serializable;

public abstract class Plugin implements Serializable {

  private static final long serialVersionUID = 0L;

  protected final ItemManager sensorManager = new ItemManager();

  protected final ItemManager counterManager = new ItemManager();

  private final String pluginName;

  private final transient ICoreModule coreReference;

  protected Plugin() {
    this(null, null, null, null, null, null, null);
  }

  protected Plugin(final String name, final String description, final String swf, final String localeSwf,
      final String icon, final String smallIcon, final ICoreModule coreReference) {
    this.pluginName = name;
    this.coreReference = coreReference;
  }

  public String getPluginName() {
    return pluginName;
  }

  public ICoreModule getCoreReference() {
    return coreReference;
  }

  public ItemManager getSensorManager() {
    return sensorManager;
  }

  public ItemManager getCounterManager() {
    return counterManager;
  }
}
