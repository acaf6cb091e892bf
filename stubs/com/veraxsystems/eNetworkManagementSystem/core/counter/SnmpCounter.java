// Stands in for the host's API: the host's SNMP counter.
package com.veraxsystems.eNetworkManagementSystem.core.counter;

public class SnmpCounter {
}
