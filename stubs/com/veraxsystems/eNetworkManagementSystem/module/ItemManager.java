// Stands in for the host's API: keeps, in order, the sensors or counters that a plug-in registers.
package com.veraxsystems.eNetworkManagementSystem.module;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ItemManager implements Serializable {

  private static final long serialVersionUID = 0L;

  /** One entry a registration: {category token, item, type token}; default sensors have no item or type. */
  private final List<Object[]> registered = new ArrayList<Object[]>();

  public void addDefaultSensors(final String category) {
    registered.add(new Object[] {category, null, null});
  }

  public void add(final String category, final Object item, final String type) {
    registered.add(new Object[] {category, item, type});
  }

  public List<Object[]> getRegistered() {
    return registered;
  }
}
