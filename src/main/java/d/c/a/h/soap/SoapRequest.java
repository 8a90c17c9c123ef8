/*
 * Builds and runs a SOAP call with a single property and delivers the resulting string to a
 * ResponseListener on the Android main thread. Callers obtain an instance from create, set the
 * method name, property and listener through the chained setters, and then call execute.
 * callService runs on an RxJava io thread. Its result is either the first property of the SOAP
 * reply or a Gson-serialised ResponseInformation carrying a code, a message and a timestamp, used
 * for no network, an empty reply or a failed call.
 */
package d.c.a.h.soap;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import app.core.TraceLogger;

import com.ixravia.zenlibrary.net.webService.ResponseInformation;

import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.config.AppConfig;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class SoapRequest {
    /**
     * create stores the application context here, so the request does not hold an Activity.
     */
    public Context context;
    public String methodName;
    public String propertyName;
    public String propertyValue;
    public ResponseListener listener;
    public final Gson json = new Gson();


    public static ResponseListener getListener(SoapRequest soapService) {
        return soapService.listener;
    }

    public static String callServiceFor(SoapRequest soapService) {
        return soapService.callService();
    }

    /**
     * The other fields stay null until the setters run.
     */
    public static SoapRequest create(Context context) {
        SoapRequest service = new SoapRequest();
        service.context = context.getApplicationContext();
        return service;
    }

    // Installs a global error handler that ignores undeliverable errors.
    public static void installErrorHandler() {
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }

    /**
     * The subscription is not kept, so it cannot be disposed. onStart runs on the calling thread
     * before the call begins.
     */
    @SuppressLint("CheckResult")
    public void execute() {
        TraceLogger.log(this.propertyValue);
        if (this.listener != null) {
            this.listener.onStart(this.propertyValue);
        }
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Emits one value and never completes. An exception thrown by callService goes to
                // RxJavaPlugins, since no error consumer is given.
                emitter.onNext(SoapRequest.callServiceFor(SoapRequest.this));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String response) throws Exception {
                TraceLogger.log("response:" + response);
                if (SoapRequest.getListener(SoapRequest.this) != null) {
                    SoapRequest.getListener(SoapRequest.this).onResponse(response);
                }
            }
        });
    }

    /**
     * True unless the active network reports connected; a missing ConnectivityManager also counts
     * as unavailable.
     */
    public final boolean isNetworkUnavailable(Context context) {
        boolean unavailable = true;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService("connectivity");
        if (manager != null) {
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null && info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED) {
                unavailable = false;
            }
        }
        return unavailable;
    }

    public final String errorResponse(int errorCode) {
        return buildResponse(errorCode, null);
    }

    /**
     * A null or empty message is replaced by the code's text from ResponseMessages; for example,
     * 1002 gives the timeout text.
     */
    public final String buildResponse(int errorCode, String errorMessage) {
        ResponseInformation information = new ResponseInformation();
        information.setResponseCode(errorCode);
        if (TextUtils.isEmpty(errorMessage)) {
            information.setResponseMessage(ResponseMessages.getMessage(errorCode));
        } else {
            information.setResponseMessage(errorMessage);
        }
        information.setCurrentTime(ResponseMessages.currentTimestamp());
        return this.json.toJson(information);
    }

    public final String callService() {
        if (isNetworkUnavailable(this.context)) {
            return errorResponse(1000);
        }
        // Uses the configured server base plus the service file name, or a fixed endpoint when
        // AppConfig.getServerSetting() returns null.
        HttpTransportSE httpTransport = new HttpTransportSE(AppConfig.getServerSetting() != null ? AppConfig.getServerSetting() + "mainservice.asmx" : "http://203.0.113.10:8088/mainservice.asmx");
        httpTransport.debug = true;
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        // Serialises the envelope in the form .NET web services expect.
        envelope.dotNet = true;
        SoapObject soapObject = new SoapObject("http://www.webservice.example/", this.methodName);
        soapObject.addProperty(this.propertyName, this.propertyValue);
        envelope.bodyOut = soapObject;
        try {
            if (this.listener != null) {
                // This callback runs on the io thread, not the main thread.
                this.listener.onBeforeCall();
            }
            // The SOAP action is the same namespace as the body object followed by the method
            // name.
            httpTransport.call("http://www.webservice.example/" + this.methodName, envelope);
            SoapObject object = (SoapObject) envelope.bodyIn;
            // A reply with no properties is reported as code 1002, the same as a timeout.
            if (object.getPropertyCount() > 0) {
                return object.getProperty(0).toString();
            }
            return errorResponse(1002);
        } catch (Exception e) {
            // After a failed call, bodyIn holds the parsed fault if the server sent one, and its
            // message is reported under code 4001; otherwise code 1002 is returned.
            SoapFault fault = (SoapFault) envelope.bodyIn;
            if (fault != null) {
                return buildResponse(4001, fault.getMessage());
            }
            TraceLogger.log(e.getMessage());
            return errorResponse(1002);
        }
    }

    /**
     * Only one property is kept, so a second call replaces the first.
     */
    public SoapRequest setProperty(String key, String value) {
        this.propertyName = key;
        this.propertyValue = value;
        return this;
    }

    public SoapRequest setMethodName(String methodName) {
        this.methodName = methodName;
        return this;
    }

    public SoapRequest setListener(ResponseListener listener) {
        this.listener = listener;
        return this;
    }
}
