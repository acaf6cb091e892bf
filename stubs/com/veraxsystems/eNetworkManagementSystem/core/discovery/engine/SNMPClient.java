// Stands in for the host's API: the host's SNMP client, doing real SNMP v2c GET and GETNEXT through snmp4j.
package com.veraxsystems.eNetworkManagementSystem.core.discovery.engine;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;
import org.snmp4j.util.DefaultPDUFactory;
import org.snmp4j.util.TableEvent;
import org.snmp4j.util.TableUtils;

public final class SNMPClient {

  private static final long TIMEOUT_MILLIS = 500;

  private static final int RETRIES = 1;

  private SNMPClient() {
  }

  /** One GET: each value's text in the order of the OIDs, null when the device does not answer. */
  public static String[] getValues(final String target, final SNMPCredentialData credential,
      final String[] oids, final String contextName) {
    try (Snmp snmp = open()) {
      final PDU request = new PDU();
      for (final String oid : oids) {
        request.add(new VariableBinding(new OID(oid)));
      }
      final PDU response = snmp.send(request, target(target, credential)).getResponse();
      if (response == null || response.getErrorStatus() != PDU.noError) {
        return null;
      }
      final String[] values = new String[oids.length];
      for (int i = 0; i < values.length; i++) {
        values[i] = response.get(i).toValueString();
      }
      return values;
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /**
   * Walks the columns with GETNEXT: one entry a row in index order, keyed by the row's index, each
   * mapping its cells' OIDs, less their last sub-identifier, to their text. Null when the device does
   * not answer.
   */
  public static Map<String, Map<String, String>> getTable(final String target,
      final SNMPCredentialData credential, final String[] columnOids, final String lowerBoundIndex,
      final String upperBoundIndex, final boolean hexValues) {
    try (Snmp snmp = open()) {
      final OID[] columns = new OID[columnOids.length];
      for (int i = 0; i < columns.length; i++) {
        columns[i] = new OID(columnOids[i]);
      }
      final List<TableEvent> rows = new TableUtils(snmp, new DefaultPDUFactory(PDU.GETNEXT))
          .getTable(target(target, credential), columns, null, null);
      final Map<String, Map<String, String>> table = new LinkedHashMap<String, Map<String, String>>();
      for (final TableEvent row : rows) {
        if (row.isError()) {
          return null;
        }
        final Map<String, String> cells = new LinkedHashMap<String, String>();
        for (final VariableBinding cell : row.getColumns()) {
          if (cell != null) {
            cells.put(cell.getOid().trim().toString(), cell.toValueString());
          }
        }
        table.put(row.getIndex().toString(), cells);
      }
      return table;
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  private static Snmp open() throws IOException {
    final Snmp snmp = new Snmp(new DefaultUdpTransportMapping());
    snmp.listen();
    return snmp;
  }

  private static CommunityTarget<Address> target(final String target, final SNMPCredentialData credential) {
    final CommunityTarget<Address> communityTarget =
        new CommunityTarget<Address>(GenericAddress.parse(target), new OctetString(credential.community));
    communityTarget.setVersion(SnmpConstants.version2c);
    communityTarget.setTimeout(TIMEOUT_MILLIS);
    communityTarget.setRetries(RETRIES);
    return communityTarget;
  }
}
