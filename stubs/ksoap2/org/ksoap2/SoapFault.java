// Stand-in for the ksoap2-android library (org.ksoap2): only the members this app calls.
package org.ksoap2;

import java.io.IOException;

/** A SOAP fault read from a response body; its message is the fault string. */
public class SoapFault extends IOException {
    public String faultcode;
    public String faultstring;

    public SoapFault(String faultcode, String faultstring) {
        super(faultstring);
        this.faultcode = faultcode;
        this.faultstring = faultstring;
    }

    @Override
    public String getMessage() {
        return faultstring;
    }
}
