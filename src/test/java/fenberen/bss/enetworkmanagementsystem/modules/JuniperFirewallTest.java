/*
 * Checks what the plugin declares without talking to any device: the instance and registrations
 * that discoverDevice produces, the sysObjectID-to-model table, and the ordered device counter
 * templates with their expressions and thresholds. describe flattens an ItemManager's
 * registrations into bracketed text, naming each item by its class's simple name, so all sensor or
 * counter registrations can be compared as one string.
 */
package fenberen.bss.enetworkmanagementsystem.modules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.veraxsystems.eNetworkManagementSystem.core.dto.CounterTemplateDTO;
import com.veraxsystems.eNetworkManagementSystem.module.ICoreModule;
import com.veraxsystems.eNetworkManagementSystem.module.ItemManager;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class JuniperFirewallTest {

  /**
   * An empty anonymous core; only its identity is compared, in the discovery test.
   */
  private final ICoreModule core = new ICoreModule() { };

  private final JuniperFirewall plugin = new JuniperFirewall(core, null, null);

  @Test
  public void discoveredDeviceIsBoundToTheCoreAndRegistersItsMonitoring() {
    // discoverDevice must return a new instance that holds the same core as the plugin it was
    // called on.
    final JuniperFirewall device = plugin.discoverDevice("192.0.2.1");
    assertNotSame(plugin, device);
    assertSame(core, device.getCoreReference());
    // The discovered device and one built with the no-argument constructor must both register the
    // same five sensor categories in this order, with only resources holding an item, plus a
    // single SNMP counter.
    for (final JuniperFirewall each : new JuniperFirewall[] {device, new JuniperFirewall()}) {
      assertEquals("[basic, null, null][snmp, null, null][networkServices, null, null]"
          + "[resources, InterfacesSensor, ifStatus][advanced, null, null]", describe(each.getSensorManager()));
      assertEquals("[basic, SnmpCounter, snmp]", describe(each.getCounterManager()));
    }
  }

  @Test
  public void sysObjectIdsMapToModelsWithTheWildcardLast() {
    // Every row except the last has flag 2 and an exact sysObjectID, and one of those rows must
    // map to netscreenNs5GT; the last row, flag 1, is the wildcard checked on its own below.
    final String[][] mapping = plugin.getOidMapping();
    boolean found = false;
    // Stopping at mapping.length - 1 leaves the wildcard row out of the flag 2 check.
    for (int i = 0; i < mapping.length - 1; i++) {
      assertEquals("2", mapping[i][0]);
      found |= mapping[i][2].equals(".1.3.6.1.4.1.3224.1.14") && mapping[i][1].equals("netscreenNs5GT");
    }
    assertTrue(found);
    assertArrayEquals(new String[] {"1", "netscreen", ".1.3.6.1.4.1.3224.1.*", "Device"}, mapping[mapping.length - 1]);
  }

  @Test
  public void deviceCounterTemplatesComeInOrderWithTheirExpressionsAndThresholds() {
    // Copied into a list so templates compare by position; the order of the returned collection is
    // part of what is tested.
    final List<CounterTemplateDTO> templates = new ArrayList<CounterTemplateDTO>(plugin.getDeviceCounterTemplatesV2());
    final String cpu = ".1.3.6.1.4.1.3224.16.1.";
    final String[][] expected = {
      {"CPU Usage (Avg)", cpu + "1.0", "%", "80.0", "90.0"},
      {"CPU Usage (1 min)", cpu + "2.0", "%", "80.0", "90.0"},
      {"CPU Usage (5 min)", cpu + "3.0", "%", "80.0", "90.0"},
      {"CPU Usage (15 min)", cpu + "4.0", "%", "80.0", "90.0"},
      {"Memory usage", ".1.3.6.1.4.1.3224.16.2.1.0/(.1.3.6.1.4.1.3224.16.2.1.0+.1.3.6.1.4.1.3224.16.2.2.0)*100",
        "%", "90.0", "95.0"},
      {"Memory fragmentation", ".1.3.6.1.4.1.3224.16.2.3.0", "%", "null", "null"},
      {"Sessions usage", ".1.3.6.1.4.1.3224.16.3.2.0/.1.3.6.1.4.1.3224.16.3.3.0*100", "%", "90.0", "95.0"},
      {"Failed sessions", ".1.3.6.1.4.1.3224.16.3.4.0", "count", "null", "null"},
    };
    assertEquals(expected.length, templates.size());
    for (int i = 0; i < expected.length; i++) {
      final CounterTemplateDTO template = templates.get(i);
      // The thresholds are Float, so String.valueOf gives for example "80.0", and a missing
      // threshold gives "null".
      assertArrayEquals(expected[i], new String[] {template.name, template.expression, template.unit,
        String.valueOf(template.highWarningThreshold), String.valueOf(template.highAlarmThreshold)});
      assertEquals(180000, template.intervalMillis);
      assertEquals("oid", template.expressionKind);
      // Thresholds must be enabled exactly for the templates that have a high warning threshold,
      // here the four CPU ones, memory usage and sessions usage.
      assertEquals(template.highWarningThreshold != null, template.thresholdsEnabled);
    }
  }

  /**
   * For example, a default registration gives [basic, null, null] and an item registered with a
   * type gives [resources, InterfacesSensor, ifStatus].
   */
  private static String describe(final ItemManager manager) {
    final StringBuilder text = new StringBuilder();
    for (final Object[] entry : manager.getRegistered()) {
      text.append('[').append(entry[0]).append(", ")
          .append(entry[1] == null ? null : entry[1].getClass().getSimpleName()).append(", ").append(entry[2]).append(']');
    }
    return text.toString();
  }
}
