// Stands in for the firewall: a small SNMP v2c agent on 127.0.0.1 that serves, as OCTET STRING
// text, the values of a data file of lines "<OID> = <value>" (lines starting with # are comments).
package standin;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.TreeMap;
import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.MessageException;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class FirewallAgent implements CommandResponder, AutoCloseable {

  private final TreeMap<OID, String> values = new TreeMap<OID, String>();

  private final DefaultUdpTransportMapping transport;

  private final Snmp snmp;

  /** Starts serving the data file on the port, 0 for any free one. */
  public FirewallAgent(final Path dataFile, final int port) throws IOException {
    for (final String line : Files.readAllLines(dataFile)) {
      final int separator = line.indexOf(" = ");
      if (!line.startsWith("#") && separator > 0) {
        values.put(new OID(line.substring(0, separator).trim()), line.substring(separator + 3));
      }
    }
    transport = new DefaultUdpTransportMapping(new UdpAddress("127.0.0.1/" + port));
    snmp = new Snmp(transport);
    snmp.addCommandResponder(this);
    snmp.listen();
  }

  public int getPort() {
    return transport.getListenAddress().getPort();
  }

  @Override
  public <A extends org.snmp4j.smi.Address> void processPdu(final CommandResponderEvent<A> event) {
    final PDU request = event.getPDU();
    if (request == null || (request.getType() != PDU.GET && request.getType() != PDU.GETNEXT)) {
      return;
    }
    final PDU response = new PDU();
    response.setType(PDU.RESPONSE);
    response.setRequestID(request.getRequestID());
    // The request's community is never checked here, so every community string is served, unlike
    // an SNMP agent, which drops requests carrying a community it does not know.
    for (final VariableBinding asked : request.getVariableBindings()) {
      if (request.getType() == PDU.GETNEXT) {
        final Map.Entry<OID, String> next = values.higherEntry(asked.getOid());
        response.add(next == null ? new VariableBinding(asked.getOid(), Null.endOfMibView)
            : new VariableBinding(next.getKey(), new OctetString(next.getValue())));
      } else {
        final String value = values.get(asked.getOid());
        response.add(new VariableBinding(asked.getOid(),
            value == null ? Null.noSuchObject : new OctetString(value)));
      }
    }
    event.setProcessed(true);
    try {
      event.getMessageDispatcher().returnResponsePdu(event.getMessageProcessingModel(),
          event.getSecurityModel(), event.getSecurityName(), event.getSecurityLevel(), response,
          event.getMaxSizeResponsePDU(), event.getStateReference(), new StatusInformation());
    } catch (MessageException e) {
      System.err.println("Cannot answer: " + e.getMessage());
    }
  }

  @Override
  public void close() throws IOException {
    snmp.close();
  }

  /** Arguments: the data file and the port. Runs until it is stopped. */
  public static void main(final String[] args) throws Exception {
    final FirewallAgent agent = new FirewallAgent(Paths.get(args[0]), Integer.parseInt(args[1]));
    System.out.println("Firewall stand-in serving " + args[0] + " on 127.0.0.1/" + agent.getPort());
    Thread.currentThread().join();
  }
}
