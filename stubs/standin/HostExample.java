// Does the host's part: loads the plug-in as the host creates it and runs each of its jobs against
// the device at address:port. Arguments: address port community.
package standin;

import com.veraxsystems.eNetworkManagementSystem.core.discovery.engine.SNMPClient;
import com.veraxsystems.eNetworkManagementSystem.core.discovery.engine.SNMPCredentialData;
import com.veraxsystems.eNetworkManagementSystem.core.dto.CounterTemplateDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.CredentialDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.DeviceDTO;
import com.veraxsystems.eNetworkManagementSystem.enums.CredentialType;
import com.veraxsystems.eNetworkManagementSystem.module.ICoreModule;
import com.veraxsystems.eNetworkManagementSystem.module.ItemManager;
import fenberen.bss.enetworkmanagementsystem.modules.JuniperFirewall;
import java.lang.reflect.Field;
import java.util.Arrays;
import org.apache.log4j.BasicConfigurator;

public final class HostExample {

  private HostExample() {
  }

  public static void main(final String[] args) throws IllegalAccessException {
    BasicConfigurator.configure();
    final String address = args[0];
    final CredentialDTO credential = new CredentialDTO(CredentialType.SNMP, args[2], Integer.parseInt(args[1]));

    JuniperFirewall.pluginInitialize();
    final JuniperFirewall plugin = new JuniperFirewall(new ICoreModule() { }, null, null);
    System.out.println("Plug-in: " + plugin.getPluginName() + ", type " + plugin.getDeviceType()
        + ", class " + plugin.getDeviceClass() + ", jar " + plugin.getJarFile());

    final String[] sysObjectId = SNMPClient.getValues("udp:" + address + "/" + credential.getPort(),
        new SNMPCredentialData(credential), new String[] {".1.3.6.1.2.1.1.2.0"}, null);
    System.out.println(sysObjectId == null ? "Recognition: the device does not answer"
        : "Recognition: sysObjectID " + sysObjectId[0] + " -> " + recognise(plugin.getOidMapping(), sysObjectId[0]));

    final JuniperFirewall device = plugin.discoverDevice(address);
    for (final Object row : device.loadDevicePropertiesData(new DeviceDTO(address, credential))) {
      System.out.println("Property: " + Arrays.deepToString((Object[]) row));
    }
    print("Sensor", device.getSensorManager());
    print("Counter", device.getCounterManager());
    for (final CounterTemplateDTO template : device.getDeviceCounterTemplatesV2()) {
      final StringBuilder line = new StringBuilder("Template:");
      for (final Field field : CounterTemplateDTO.class.getFields()) {
        line.append(' ').append(field.getName()).append('=').append(field.get(template));
      }
      System.out.println(line);
    }
    JuniperFirewall.pluginFinalize();
  }

  /** The flag "2" row with that exact OID, else the flag "1" row whose pattern covers it. */
  private static String recognise(final String[][] mapping, final String oid) {
    for (final String[] row : mapping) {
      if ("2".equals(row[0]) && row[2].equals(oid)) {
        return Arrays.toString(row);
      }
    }
    for (final String[] row : mapping) {
      if ("1".equals(row[0]) && row[2].endsWith(".*") && oid.startsWith(row[2].substring(0, row[2].length() - 1))) {
        return Arrays.toString(row);
      }
    }
    return "no row of getOidMapping() takes it";
  }

  private static void print(final String kind, final ItemManager manager) {
    for (final Object[] entry : manager.getRegistered()) {
      System.out.println(kind + ": category " + entry[0] + (entry[1] == null ? ", default sensors"
          : ", " + entry[1].getClass().getSimpleName() + " as " + entry[2]));
    }
  }
}
