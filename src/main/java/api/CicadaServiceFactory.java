/*
 * Builds Retrofit proxies of CicadaProtocol that send requests over a freshly built OkHttp client
 * and parse JSON bodies with Gson. The two factories differ only in their timeouts and base URL.
 * One uses the address field on the interface, and the other uses the configured server setting.
 * Each call builds a new client and a new proxy, and nothing is cached between calls.
 */
package api;

import com.melranix.cicada.dao.retrofit.CicadaProtocol;

import app.config.AppConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class CicadaServiceFactory {

    /**
     * Connect, read and write are each limited to 10 seconds, and OkHttp retries failed
     * connections.
     */
    public static CicadaProtocol createCicadaProtocol() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        OkHttpClient logClient = builder.build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(CicadaProtocol.address)
                .client(logClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(CicadaProtocol.class);
    }

    /**
     * Same as above but with 30-second limits. The server setting is read twice, and the fixed
     * fallback host is used only when that read returns null.
     */
    public static CicadaProtocol createAltCicadaProtocol(){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        OkHttpClient logClient = builder.build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppConfig.getServerSetting() != null ? AppConfig.getServerSetting() : "http://203.0.113.10:8001/")
                .client(logClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(CicadaProtocol.class);
    }
}
