/*
 * Gives onStart and onBeforeCall empty bodies, so subclasses implement only onResponse.
 */
package d.c.a.h.soap;

public abstract class ResponseListenerAdapter implements ResponseListener {
    @Override
    public void onStart(String msg) {
    }

    @Override
    public void onBeforeCall() {
    }
}
