/*
 * Builds the shared networking stack for dependency injection: one cookie-storing OkHttp client,
 * set up with a Basic-auth Authenticator and two interceptors, backs Picasso and every Retrofit
 * API. Most behaviour lives in the client builder. The internet check runs first, then the ADFS
 * interceptor, which may replay a request through a form login before returning, and a 500
 * response opens the server-updating screen. Most providers are per-application scoped, so the
 * client and cookie store are shared. The two suspend API providers have no scope and no RxJava
 * call adapter.
 */
package com.telvitia.bellerageonline.di.modules;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.telvitia.bellerageonline.App;
import com.telvitia.bellerageonline.BuildConfig;
import com.telvitia.bellerageonline.data.api.IApi;
import com.telvitia.bellerageonline.data.api.IApiBI;
import com.telvitia.bellerageonline.data.api.IApiEdo;
import com.telvitia.bellerageonline.data.api.IApiNew;
import com.telvitia.bellerageonline.data.api.ISuspendApiBO;
import com.telvitia.bellerageonline.data.api.ISuspendApiEdo;
import com.telvitia.bellerageonline.data.prefs.IPrefs;
import com.telvitia.bellerageonline.screens.updating_server.UpdatingServerActivity;
import com.telvitia.bellerageonline.utils.annotations.PerApplication;
import com.telvitia.bellerageonline.utils.exceptions.ADFSRedirectException;
import com.telvitia.bellerageonline.utils.exceptions.BadCredentialsException;
import com.telvitia.bellerageonline.utils.network.IInternetConnectionListener;
import com.telvitia.bellerageonline.utils.network.NetworkConnectionInterceptor;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import dagger.Provides;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

import okhttp3.Authenticator;
import okhttp3.Credentials;
import okhttp3.FormBody;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Модуль создания классов работы с сетью
 */
@dagger.Module(includes = {AppModule.class})
public class NetworkModule {

    // Header that the Authenticator sets; a request that already carries it is not retried again.
    private static final String AUTHORIZATION_HEADER = "Authorization";

    @PerApplication
    @Provides
    Authenticator provideAuthenticator(final IPrefs prefs) {
        // OkHttp calls this on a 401 response. Returning a request retries it with Basic
        // credentials from prefs, and returning null hands the 401 back to the caller.
        return new Authenticator() {
            @Nullable
            @Override
            public Request authenticate(@Nullable Route route, Response response) throws BadCredentialsException {
                //Отказываемся переавторизовываться, если заголовок уже установлен: попытка его переустановки
                //не привела бы к результату (но является на деле бесконечным циклом попыток переставить заголовок)
                boolean attemptWasNotPerformed = response.request().header(AUTHORIZATION_HEADER) != null;
                if (attemptWasNotPerformed) {
                    return null;
                }

                // Credentials are read from prefs on every challenge, so a changed login applies
                // to the next 401 without rebuilding the client.
                String login = prefs.getLogin();
                String password = prefs.getPassword();
                // A missing login or password aborts the call with BadCredentialsException instead
                // of retrying without credentials.
                if (login == null) throw new BadCredentialsException("Login is null");
                if (password == null) throw new BadCredentialsException("Password is null");
                // Example: login "a" and password "b" give the header value "Basic YTpi", the
                // Base64 of "a:b".
                String credential = Credentials.basic(login, password);
                return response.request().newBuilder().header(AUTHORIZATION_HEADER, credential).build();
            }
        };
    }

    @PerApplication
    @Provides
    OkHttpClient.Builder provideOkHttpClientBuilder(IPrefs prefs,
                                                    CookieManager cookieManager,
                                                    App app,
                                                    Authenticator authenticator) {
        // The per-application scope keeps this one builder for the component, and
        // provideOkHttpClient builds the shared client from it.
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();

        //Таймауты соединения 120 секунд
        httpBuilder.connectTimeout(120, TimeUnit.SECONDS);
        httpBuilder.writeTimeout(120, TimeUnit.SECONDS);
        httpBuilder.readTimeout(120, TimeUnit.SECONDS);

        // OkHttp runs the authenticator in its own retry step beneath the application interceptors
        // added below, so a 401 retry happens inside their chain.proceed calls. Turning off
        // redirects lets the 307 reach the ADFS interceptor instead of being followed
        // automatically.
        httpBuilder.authenticator(authenticator);

        //Редиректами мы будем заниматься сами
        httpBuilder.followRedirects(false);

        //При отсутствии интернета уведомляем слушателя в главном потоке
        httpBuilder.addInterceptor(new NetworkConnectionInterceptor() {
            @Override
            public boolean isInternetAvailable() {
                // Asked on each request, so the answer tracks the App's current connection state.
                return app.isInternetAvailable();
            }

            @Override
            public void onInternetUnavailable() {
                // The listener may be unset, and then nothing is posted. When it is set, it is
                // called on the main thread because this callback can run on a network thread.
                IInternetConnectionListener connectionListener = app.getConnectionListener();
                if (connectionListener != null) {
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    // Posting defers the listener call until the main looper reaches it, after
                    // this method has returned.
                    mainHandler.post(connectionListener::onInternetUnavailable);
                }
            }
        });

        //Если нам пришла авторизация ADFS проходим авторизацию и обновляем сессию
        httpBuilder.addInterceptor(chain -> {
            //Сохраняем оригинальный запрос
            Request originalRequest = chain.request();

            //Проводим запрос
            Response response = chain.proceed(originalRequest);

            //Если был получен код редиректа то проводим ADFS авторизацию
            if (response.code() == 307) {
                //Получаем куда редиректить за авторизацией
                String url = response.header("Location");
                // Only the Location header is needed, so the redirect response is closed before
                // the next proceed to release its body.
                response.close();

                // A 307 without a Location cannot be followed, so the call fails.
                if (url == null) throw new ADFSRedirectException();

                String login = prefs.getLogin();
                String password = prefs.getPassword();
                if (login == null || password == null) {
                    // The App is told the user is unauthorized before the call fails, and the same
                    // happens below when the login form comes back again.
                    app.handleNotAuthorized();
                    throw new ADFSRedirectException();
                }

                // Form fields for the ADFS login. The same body is sent again with the session
                // request below.
                FormBody loginBody = new FormBody.Builder()
                        .add("UserName", login)
                        .add("Password", password)
                        .add("AuthMethod", "FormsAuthentication")
                        .build();

                //Проводим ADFS авторизацию
                Request loginRequest = new Request.Builder()
                        .url(url)
                        .method("POST", loginBody)
                        .build();
                // The login request passes through the rest of the chain, so it also uses the
                // cookie jar, the timeouts and the authenticator.
                Response loginResponse = chain.proceed(loginRequest);
                int loginCode = loginResponse.code();
                // Only the code and headers are used afterwards, and headers stay readable after
                // close.
                loginResponse.close();

                //Если снова пришла форма авторизации, считаем пользователя неавторизованным
                if (loginCode == 200) {
                    app.handleNotAuthorized();
                    throw new ADFSRedirectException();
                }

                // Reached for any login code except 200; the Location names where the session is
                // refreshed.
                String loginSuccessUrl = loginResponse.header("Location");

                if (loginSuccessUrl == null) throw new ADFSRedirectException();

                //Обновляем ключи сессии
                Request sessionRequest = new Request.Builder()
                        .url(loginSuccessUrl)
                        .method("POST", loginBody)
                        .build();
                // Closed at once because only its code and Location header are used.
                Response sessionResponse = chain.proceed(sessionRequest);
                sessionResponse.close();

                //При 302 дальше используем ответ обновления сессии, при 307 - ответ авторизации
                if (loginCode == 302) {
                    // Example: login 302 then session 307 takes the session response's Location as
                    // the final URL. Login 307 keeps the login response's Location. Login 302 with
                    // a session 200 fails at the next check.
                    loginResponse = sessionResponse;
                    loginCode = sessionResponse.code();
                }

                //Ожидаем редирект на исходный ресурс, иначе бросаем исключение
                if (loginCode != 307) throw new ADFSRedirectException();

                // URL of the original resource after the login.
                String finalUrl = loginResponse.header("Location");

                if (finalUrl == null) throw new ADFSRedirectException();

                //Проводим редирект с сохранением метода
                originalRequest = new Request.Builder()
                        .url(finalUrl)
                        .method(originalRequest.method(), originalRequest.body())
                        .build();

                // Only the URL, method and body carry over to the replayed request. Each call
                // makes one ADFS round, and a further 307 from this replay is returned as it is.
                response = chain.proceed(originalRequest);
            }

            //Код 500: сервер обновляется, показываем экран ожидания
            if (response.code() == 500) UpdatingServerActivity.start(app);

            // The 500 is still returned to the caller; the updating screen is only started
            // alongside it.
            return response;
        });

        //Храним куки
        httpBuilder.cookieJar(new JavaNetCookieJar(cookieManager));

        // Returned unbuilt with the cookie jar last in place; provideOkHttpClient turns it into
        // the shared client.
        return httpBuilder;
    }

    @PerApplication
    @Provides
    OkHttpClient provideOkHttpClient(OkHttpClient.Builder builder) {
        // This one client backs Picasso and every API below, so they share cookies, timeouts and
        // the ADFS handling.
        return builder.build();
    }

    @PerApplication
    @Provides
    Picasso providePicasso(Application app,
                           OkHttpClient client) {
        // Image downloads go through the shared client, so they carry the same session cookies and
        // redirect handling.
        return new Picasso.Builder(app.getApplicationContext())
                .downloader(new OkHttp3Downloader(client))
                .build();
    }

    @PerApplication
    @Provides
    GsonConverterFactory provideGsonConverterFactory() {
        return GsonConverterFactory.create();
    }

    @PerApplication
    @Provides
    Retrofit.Builder provideRetrofitBuilder(OkHttpClient okHttpClient, GsonConverterFactory factory) {
        // Base for IApi only; provideRetrofit builds it, and the other APIs create their own
        // Retrofit for their hosts.
        return new Retrofit.Builder()
                .baseUrl(BuildConfig.BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(factory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    @PerApplication
    @Provides
    Retrofit provideRetrofit(Retrofit.Builder builder) {
        return builder.build();
    }

    @PerApplication
    @Provides
    IApi provideApi(Retrofit retrofit) {
        return retrofit.create(IApi.class);
    }

    @PerApplication
    @Provides
    CookieManager provideCookieManager() {
        CookieManager manager = new CookieManager();

        // ACCEPT_ALL keeps every cookie whatever domain it names, so cookies from the login
        // redirects and all API hosts land in one store.
        manager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);

        return manager;
    }


    @PerApplication
    @Provides
    IApiBI provideApiBI(OkHttpClient okHttpClient, GsonConverterFactory factory) {
        // A separate Retrofit per host, reusing the shared client and Gson converter, so only the
        // base URL differs.
        return new Retrofit.Builder()
                .baseUrl(BuildConfig.HOST_BI)
                .client(okHttpClient)
                .addConverterFactory(factory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(IApiBI.class);
    }

    @PerApplication
    @Provides
    IApiEdo provideApiEdo(OkHttpClient okHttpClient, GsonConverterFactory factory) {
        return new Retrofit.Builder()
                .baseUrl(BuildConfig.HOST_EDO)
                .client(okHttpClient)
                .addConverterFactory(factory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(IApiEdo.class);
    }

    @PerApplication
    @Provides
    IApiNew provideApiNew(OkHttpClient okHttpClient, GsonConverterFactory factory) {
        return new Retrofit.Builder()
                .baseUrl(BuildConfig.HOST_NEW)
                .client(okHttpClient)
                .addConverterFactory(factory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(IApiNew.class);
    }

    // Unscoped, so every injection builds a new Retrofit and proxy. With no RxJava adapter, the
    // interface methods must use return types Retrofit handles without an extra call adapter.
    @Provides
    ISuspendApiEdo provideSuspendApiEdo(OkHttpClient okHttpClient, GsonConverterFactory factory) {
        return new Retrofit.Builder()
                .baseUrl(BuildConfig.HOST_EDO)
                .client(okHttpClient)
                .addConverterFactory(factory)
                .build()
                .create(ISuspendApiEdo.class);
    }

    @Provides
    ISuspendApiBO provideSuspendApiBO(OkHttpClient okHttpClient, GsonConverterFactory factory) {
        // Built like provideSuspendApiEdo but against HOST_BO, again on each injection.
        return new Retrofit.Builder()
                .baseUrl(BuildConfig.HOST_BO)
                .client(okHttpClient)
                .addConverterFactory(factory)
                .build()
                .create(ISuspendApiBO.class);
    }
}
