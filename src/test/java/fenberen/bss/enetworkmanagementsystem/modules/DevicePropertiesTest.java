/*
 * Tests JuniperFirewall.loadDevicePropertiesData against a FirewallAgent serving
 * stubs/netscreen-5gt.txt on a free local port, and against devices that cannot be read. Class
 * setup parses the same file into data, so expected values come straight from it rather than being
 * typed in. Each returned row must have four cells: the first and third form a section/property
 * key and the fourth holds the value. One agent is shared by every test and closed after the last
 * one.
 */
package fenberen.bss.enetworkmanagementsystem.modules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.veraxsystems.eNetworkManagementSystem.core.dto.CredentialDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.DeviceDTO;
import com.veraxsystems.eNetworkManagementSystem.enums.CredentialType;
import com.veraxsystems.eNetworkManagementSystem.module.ICoreModule;
import java.net.DatagramSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import standin.FirewallAgent;

public class DevicePropertiesTest {

  private static final Path DATA = Paths.get("stubs/netscreen-5gt.txt");

  private static final Map<String, String> data = new HashMap<String, String>();

  private static FirewallAgent firewall;

  private final JuniperFirewall plugin = new JuniperFirewall(new ICoreModule() { }, null, null);

  @BeforeClass
  public static void startFirewall() throws Exception {
    // Splitting with limit 2 cuts only at the first " = ", so a value that itself contains " = "
    // stays whole; a blank line or any line without the separator gives one part and is skipped.
    for (final String line : Files.readAllLines(DATA)) {
      final String[] oidAndValue = line.split(" = ", 2);
      if (oidAndValue.length == 2) {
        data.put(oidAndValue[0], oidAndValue[1]);
      }
    }
    // Port 0 lets the agent take any free port; the tests read it back with getPort.
    firewall = new FirewallAgent(DATA, 0);
  }

  @AfterClass
  public static void stopFirewall() throws Exception {
    firewall.close();
  }

  @Test
  public void everySectionIsReadFromTheFirewall() {
    final Map<String, Object> values = new HashMap<String, Object>();
    // The map is keyed section/property, so a row {"general", x, "deviceName", v} is stored under
    // general/deviceName; a repeated key would overwrite, so the size check below counts distinct
    // properties.
    for (final Object[] row : load(new DeviceDTO("127.0.0.1", snmp(firewall.getPort())))) {
      assertEquals(4, row.length);
      values.put(row[0] + "/" + row[2], row[3]);
    }
    assertEquals(38, values.size());
    assertEquals(data.get(".1.3.6.1.2.1.1.5.0"), values.get("general/deviceName"));
    assertEquals("300", values.get("resources/memoryAllocated"));
    assertEquals(data.get(".1.3.6.1.4.1.3224.7.3.3.0"), values.get("configuration/refreshingDnsEveryDay"));
    // The interface property is a String array: the two zone names, in this order.
    assertArrayEquals(new String[] {"trust", "untrust"}, (String[]) values.get("idsAndPolicyMonitor/interface"));
    // For example, cell [1][2] must equal the data file's value at .1.3.6.1.4.1.3224.7.12.1.1.3.1
    // (column 3, index 1).
    assertTable(".1.3.6.1.4.1.3224.7.12.1.1.", 7, new String[] {"0", "1"},
        values.get("configuration/adminInterfaceConfiguration"));
    assertTable(".1.3.6.1.4.1.3224.3.2.1.", 32, new String[] {"0", "1"}, values.get("idsAndPolicyMonitor/idsAttackMonitor"));
    // These indexes have two sub-identifiers, so column 1 of row "1.0" is looked up as
    // .1.3.6.1.4.1.3224.10.2.1.1.1.0.
    assertTable(".1.3.6.1.4.1.3224.10.2.1.", 11, new String[] {"1.0", "2.0"}, values.get("idsAndPolicyMonitor/policyMonitor"));
    assertTable(".1.3.6.1.4.1.3224.10.1.1.", 25, new String[] {"1.0", "2.0"},
        values.get("idsAndPolicyMonitor/policyConfiguration"));
  }

  @Test
  public void failuresGiveErrorRows() throws Exception {
    // A device with no SNMP credential, and an object that is not a DeviceDTO at all, must each
    // give exactly one error row.
    assertErrors(1, load(new DeviceDTO("127.0.0.1")));
    assertErrors(1, load("not a device"));
    // Binding and then closing a socket gives a local port that has just been free and has nothing
    // bound after the close, so requests to it get no answer.
    final int silentPort;
    try (DatagramSocket socket = new DatagramSocket()) {
      silentPort = socket.getLocalPort();
    }
    final List<Object[]> rows = load(new DeviceDTO("127.0.0.1", snmp(silentPort)));
    // When the device never answers, four rows come back, each an error/connection row carrying
    // the no-response text.
    assertErrors(4, rows);
    for (final Object[] row : rows) {
      assertEquals("Server does not respond", row[3]);
    }
  }

  /**
   * Each entry of the returned collection is cast to Object[]; an entry of any other type fails
   * the test with ClassCastException.
   */
  private List<Object[]> load(final Object device) {
    final List<Object[]> rows = new ArrayList<Object[]>();
    for (final Object row : plugin.loadDevicePropertiesData(device)) {
      rows.add((Object[]) row);
    }
    return rows;
  }

  private static CredentialDTO snmp(final int port) {
    return new CredentialDTO(CredentialType.SNMP, "public", port);
  }

  /**
   * Checks the exact row count, and that every row's first and third cells read error and
   * connection.
   */
  private static void assertErrors(final int count, final List<Object[]> rows) {
    assertEquals(count, rows.size());
    for (final Object[] row : rows) {
      assertEquals("error/connection", row[0] + "/" + row[2]);
    }
  }

  /** Each cell equals the data file's value of its column (1 to columns) and the row's index. */
  private static void assertTable(final String table, final int columns, final String[] indexes, final Object actual) {
    // Column numbers run from 1 in the OIDs but from 0 in the array, hence column + 1; a key the
    // file lacks gives null, which the actual cell must then match.
    final String[][] expected = new String[indexes.length][columns];
    for (int row = 0; row < indexes.length; row++) {
      for (int column = 0; column < columns; column++) {
        expected[row][column] = data.get(table + (column + 1) + "." + indexes[row]);
      }
    }
    // The cast fails the test if the property is not a String[][].
    assertArrayEquals(expected, (String[][]) actual);
  }
}
