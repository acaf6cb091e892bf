// Stands in for the host's API: the host's interface status sensor.
package com.veraxsystems.eNetworkManagementSystem.core.sensor;

public class InterfacesSensor {
}
