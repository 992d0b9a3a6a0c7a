// Stand-in for ksoap2's SoapSerializationEnvelope (SOAP 1.1, .NET style), written from its callers.
package org.ksoap2.serialization;

import h.b.e.i_2;
import h.b.e.j;
import h.b.e.k;

import org.ksoap2.SoapFault;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Writes the request object (set with setOutputSoapObject) as a SOAP 1.1 envelope and reads a reply's first Body
 * element into bodyIn (a j/k tree, or a SoapFault for a Fault). The version given is always 110 (SOAP 1.1).
 */
public class SoapSerializationEnvelope {
    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    /** This envelope always writes untyped .NET-style elements, whatever these say. */
    public boolean implicitTypes;
    public boolean dotNet;
    /** The reply's first Body element. */
    public Object bodyIn;
    /** Header elements, written into v:Header when there are any. */
    public List<j> headerOut = new ArrayList<>();
    private Object bodyOut;

    public SoapSerializationEnvelope(int version) {
    }

    public void setOutputSoapObject(Object request) {
        bodyOut = request;
    }

    public void write(OutputStream out) throws IOException {
        StringBuilder xml = new StringBuilder();
        xml.append("<v:Envelope xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\"")
                .append(" xmlns:d=\"http://www.w3.org/2001/XMLSchema\"")
                .append(" xmlns:c=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:v=\"").append(ENV).append("\">");
        if (!headerOut.isEmpty()) {
            xml.append("<v:Header>");
            for (j header : headerOut) {
                writeElement(xml, header.name, header.namespace, header);
            }
            xml.append("</v:Header>");
        }
        xml.append("<v:Body>");
        j request = (j) bodyOut;
        writeElement(xml, request.name, request.namespace, request);
        xml.append("</v:Body></v:Envelope>");
        out.write(xml.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void writeElement(StringBuilder xml, String name, String namespace, Object value) {
        xml.append('<').append(name);
        if (namespace != null) {
            xml.append(" xmlns=\"").append(escape(namespace)).append('"');
        }
        if (value == null) {
            xml.append(" i:nil=\"true\"/>");
            return;
        }
        xml.append('>');
        int start = xml.length();
        if (value instanceof j) {
            j object = (j) value;
            for (int i = 0; i < object.getPropertyCount(); i++) {
                writeElement(xml, object.names.get(i), null, object.values.get(i));
            }
        } else if (value instanceof KvmSerializable) {
            KvmSerializable object = (KvmSerializable) value;
            for (int i = 0; i < object.getPropertyCount(); i++) {
                i_2 info = new i_2();
                // A null table is passed where ksoap2 passes the envelope's own property table.
                object.getPropertyInfo(i, null, info);
                writeElement(xml, info.b, null, object.getProperty(i));
            }
        } else if (value instanceof String || value instanceof Number || value instanceof Boolean) {
            xml.append(escape(value.toString()));
        } else {
            throw new IllegalArgumentException("Cannot serialize: " + value.getClass().getName());
        }
        if (xml.length() == start) {
            xml.setLength(start - 1);
            xml.append("/>");
        } else {
            xml.append("</").append(name).append('>');
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    public void parse(InputStream in) throws IOException {
        Element root;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            DocumentBuilder builder = factory.newDocumentBuilder();
            builder.setErrorHandler(new DefaultHandler());
            root = builder.parse(in).getDocumentElement();
        } catch (ParserConfigurationException | SAXException e) {
            throw new IOException("Reply is not XML: " + e.getMessage(), e);
        }
        // The reply's Header is skipped; ksoap2 also reads header elements into headerIn.
        Element body = child(root, "Body");
        if (body == null) {
            throw new IOException("Reply has no SOAP Body");
        }
        Element first = child(body, null);
        if (first != null && "Fault".equals(first.getLocalName())) {
            Element faultstring = child(first, "faultstring");
            // Only faultstring is read; ksoap2's SoapFault also keeps faultcode, faultactor and
            // detail.
            bodyIn = new SoapFault(faultstring == null ? null : faultstring.getTextContent());
        } else {
            bodyIn = first == null ? null : read(first);
        }
    }

    /** The first child element with that local name, or the first child element when name is null. */
    private static Element child(Element parent, String name) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeType() == Node.ELEMENT_NODE && (name == null || name.equals(node.getLocalName()))) {
                return (Element) node;
            }
        }
        return null;
    }

    /** xsi:nil gives null, child elements a j, text a k, and an empty element an empty j. */
    private static Object read(Element element) {
        // Attributes other than nil are dropped; ksoap2's SoapObject keeps them for getAttribute.
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            Node attribute = attributes.item(i);
            String name = attribute.getLocalName();
            if (("nil".equals(name) || "null".equals(name)) && "true".equals(attribute.getNodeValue())) {
                return null;
            }
        }
        j object = new j(element.getNamespaceURI(), element.getLocalName());
        StringBuilder text = new StringBuilder();
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                object.n(node.getLocalName(), read((Element) node));
            } else if (node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.CDATA_SECTION_NODE) {
                text.append(node.getNodeValue());
            }
        }
        return object.getPropertyCount() > 0 || text.length() == 0 ? object : new k(text.toString());
    }
}
