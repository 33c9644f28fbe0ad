package mirilor.android.http.manager;

import mirilor.android.http.Constants;
import mirilor.android.http.MirilorNewService;
import mirilor.android.http.MirilorService;
import mirilor.android.http.TabbyMirilorNewService;
import mirilor.android.http.TamaraService;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit services. Their base URLs are the ones below unless the system property
 * mirilor.backend.url (e.g. http://127.0.0.1:8080/) names another server: then each base URL
 * keeps its path and takes that server's scheme, host and port. The property is read once, when
 * the instance is created.
 */
public class RetrofitManager {

    public static final String BACKEND_URL_PROPERTY = "mirilor.backend.url";
    private static final String TABBY_BASE_URL = "https://api.tabby.ai/api/";

    private static volatile RetrofitManager instance;

    private final String newBaseUrl;
    private final MirilorService service;
    private final MirilorNewService newService;
    private final TabbyMirilorNewService tabbyNewService;
    private final TamaraService tamaraService;

    private RetrofitManager() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                // a call by full address (@Url, e.g. a scanned QR code) goes to the same server
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .url(backendUrl(chain.request().url().toString())).build()))
                .build();
        String base = backendUrl(Constants.URL_HEAD + "/");
        newBaseUrl = base.substring(0, base.length() - 1);
        service = create(client, base).create(MirilorService.class);
        newService = create(client, base).create(MirilorNewService.class);
        tabbyNewService = create(client, backendUrl(TABBY_BASE_URL)).create(TabbyMirilorNewService.class);
        tamaraService = create(client, base).create(TamaraService.class);
    }

    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    private static Retrofit create(OkHttpClient client, String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Moves url to the server named by the mirilor.backend.url property, keeping its path.
     */
    public static String backendUrl(String url) {
        String backend = System.getProperty(BACKEND_URL_PROPERTY);
        if (backend == null || backend.isEmpty()) {
            return url;
        }
        HttpUrl target = HttpUrl.get(backend);
        return HttpUrl.get(url).newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build()
                .toString();
    }

    /**
     * Base URL of the new interfaces and the HTML5 pages, without the trailing "/".
     */
    public String getNewBaseUrl() {
        return newBaseUrl;
    }

    public MirilorService getService() {
        return service;
    }

    public MirilorNewService getNewService() {
        return newService;
    }

    public TabbyMirilorNewService getTabbyNewService() {
        return tabbyNewService;
    }

    public TamaraService getTamaraService() {
        return tamaraService;
    }
}
