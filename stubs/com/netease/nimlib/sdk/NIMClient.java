// Stand-in for the NetEase IM SDK (the version the code uses is not served): it needs its vendor's servers, so
// every service answers each request through its callback with an exception saying that the service is not
// available here, and reports no events.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Proxy;

public final class NIMClient {
    private NIMClient() {
    }

    public static <T> T getService(Class<T> service) {
        Object instance = Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[] {service},
                (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    if (InvocationFuture.class.isAssignableFrom(type)) {
                        return new Unavailable<>();
                    }
                    if (type == int.class) {
                        return 0;
                    }
                    return type == boolean.class ? false : null;
                });
        return service.cast(instance);
    }

    public static void toggleNotification(boolean on) {
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
    }

    private static final class Unavailable<T> implements AbortableFuture<T> {
        @Override
        public void setCallback(RequestCallback<T> callback) {
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(() -> callback.onException(
                        new UnsupportedOperationException("The IM service is not available here")));
            }
        }
    }
}
