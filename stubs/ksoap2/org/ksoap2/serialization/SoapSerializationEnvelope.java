// Stand-in for the ksoap2-android library (org.ksoap2): only the members this app calls.
package org.ksoap2.serialization;

import org.ksoap2.SoapFault;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.InputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * A SOAP envelope: writes bodyOut as the request XML and reads a response body into bodyIn
 * (a SoapObject for the result element, or a SoapFault). Version 110 is SOAP 1.1, 120 SOAP 1.2.
 */
public class SoapSerializationEnvelope {
    public static final String ENV11 = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String ENV12 = "http://www.w3.org/2003/05/soap-envelope";

    public final int version;
    /** .NET style: the body element takes its namespace as the default one, its children inherit it. */
    public boolean dotNet;
    public Object bodyOut;
    public Object bodyIn;

    public SoapSerializationEnvelope(int version) {
        this.version = version;
    }

    public String envelopeNamespace() {
        return version >= 120 ? ENV12 : ENV11;
    }

    public String toXml() {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        sb.append("<v:Envelope xmlns:v=\"").append(envelopeNamespace()).append("\"><v:Header />");
        sb.append("<v:Body>");
        if (bodyOut instanceof SoapObject) {
            writeObject(sb, (SoapObject) bodyOut, true);
        }
        sb.append("</v:Body></v:Envelope>");
        return sb.toString();
    }

    /**
     * No i:type attributes are written, unlike ksoap2, which types each property unless
     * implicitTypes is set.
     */
    private void writeObject(StringBuilder sb, SoapObject object, boolean top) {
        String tag = object.getName();
        if (top && object.getNamespace() != null) {
            if (dotNet) {
                sb.append('<').append(tag).append(" xmlns=\"").append(escape(object.getNamespace())).append("\">");
            } else {
                tag = "n0:" + tag;
                sb.append('<').append(tag).append(" xmlns:n0=\"").append(escape(object.getNamespace())).append("\">");
            }
        } else {
            sb.append('<').append(tag).append('>');
        }
        for (int i = 0; i < object.getPropertyCount(); i++) {
            Object value = object.getProperty(i);
            String name = object.getPropertyName(i);
            if (value instanceof SoapObject) {
                // A nested object is written under its own name, not the property name it was
                // added under, which is the name ksoap2 uses for the element.
                writeObject(sb, (SoapObject) value, false);
            } else if (value == null) {
                sb.append('<').append(name).append(" />");
            } else {
                sb.append('<').append(name).append('>').append(escape(value.toString()))
                        .append("</").append(name).append('>');
            }
        }
        sb.append("</").append(tag).append('>');
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Reads a response envelope into bodyIn; a soap:Fault becomes a SoapFault there. */
    public void parse(InputStream in) throws IOException {
        Document doc;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            doc = factory.newDocumentBuilder().parse(in);
        } catch (Exception e) {
            throw new IOException("Invalid SOAP response: " + e.getMessage(), e);
        }
        Element body = firstChild(doc.getDocumentElement(), "Body");
        if (body == null) {
            throw new IOException("Invalid SOAP response: no Body");
        }
        Element result = firstChild(body, null);
        if (result == null) {
            bodyIn = null;
        } else if ("Fault".equals(localName(result))) {
            // SOAP 1.2 faults also become a plain SoapFault here, where ksoap2 gives its
            // SoapFault12 subclass.
            bodyIn = readFault(result);
        } else {
            bodyIn = readObject(result);
        }
    }

    private static SoapFault readFault(Element fault) {
        // SOAP 1.1: faultcode / faultstring; SOAP 1.2: Code/Value and Reason/Text.
        String code = text(firstChild(fault, "faultcode"));
        String string = text(firstChild(fault, "faultstring"));
        if (code == null) {
            code = text(firstChild(firstChild(fault, "Code"), "Value"));
        }
        if (string == null) {
            string = text(firstChild(firstChild(fault, "Reason"), "Text"));
        }
        return new SoapFault(code, string);
    }

    private static SoapObject readObject(Element element) {
        SoapObject object = new SoapObject(element.getNamespaceURI(), localName(element));
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            Element child = (Element) n;
            if (firstChild(child, null) != null) {
                object.addProperty(localName(child), readObject(child));
            } else {
                // A leaf element is stored as a plain String here, where ksoap2 gives a
                // SoapPrimitive.
                object.addProperty(localName(child), child.getTextContent());
            }
        }
        return object;
    }

    private static Element firstChild(Element parent, String localName) {
        if (parent == null) {
            return null;
        }
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE
                    && (localName == null || localName.equals(localName((Element) n)))) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String localName(Element e) {
        return e.getLocalName() != null ? e.getLocalName() : e.getTagName();
    }

    private static String text(Element e) {
        return e == null ? null : e.getTextContent();
    }
}
