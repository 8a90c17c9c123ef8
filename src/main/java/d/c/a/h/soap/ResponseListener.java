/*
 * Callbacks that SoapRequest fires before, during and after a service call.
 */
package d.c.a.h.soap;

public interface ResponseListener {
    void onStart(String str);

    void onBeforeCall();

    void onResponse(String str);
}
