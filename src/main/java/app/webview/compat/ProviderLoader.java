/*
 * Finds the WebView package's class loader and, through reflection, asks its support-library glue
 * for a provider factory. The factory is created once, lazily, in ProviderHolder's static
 * initializer. The reflected handler is wrapped in a ConfigMapHolder, or a FallbackProviderFactory
 * is used if the glue class is missing. ConverterHolder builds its converter from that factory on
 * first access, so it initializes ProviderHolder first and fails to initialize when the fallback
 * is in place.
 */
package app.webview.compat;

import android.os.Build;
import android.webkit.WebView;

import boundary.BoundaryReflection;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

public class ProviderLoader {
    public static class ConverterHolder {
        public static final RegistrationResponseHandler converter = new RegistrationResponseHandler(ProviderHolder.factory.getWebkitToCompatConverter());
    }

    public static InvocationHandler loadFactoryHandler() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        ClassLoader classLoader;
        // From API 28 the class loader is available directly. Older releases call WebView's hidden
        // static getFactory by reflection and take the class loader of the object it returns.
        if (Build.VERSION.SDK_INT >= 28) {
            classLoader = WebView.getWebViewClassLoader();
        } else {
            try {
                Method declaredMethod = WebView.class.getDeclaredMethod("getFactory", new Class[0]);
                declaredMethod.setAccessible(true);
                classLoader = declaredMethod.invoke(null, new Object[0]).getClass().getClassLoader();
            } catch (NoSuchMethodException e) {
                // Reflection failures on the older path are rethrown unchecked, so they bypass
                // ProviderHolder's catch clauses and fail class initialization.
                throw new RuntimeException(e);
            } catch (InvocationTargetException e2) {
                throw new RuntimeException(e2);
            } catch (IllegalAccessException e3) {
                throw new RuntimeException(e3);
            }
        }
        // The glue class is loaded without being initialized, and then its static no-argument
        // factory method is invoked. A ClassNotFoundException here reaches ProviderHolder, which
        // switches to the fallback.
        return (InvocationHandler) Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, classLoader).getDeclaredMethod("createWebViewProviderFactory", new Class[0]).invoke(null, new Object[0]);
    }

    public static class ProviderHolder {
        public static final BookReportFragment factory;

        static {
            BookReportFragment provider;
            try {
                // The reflected InvocationHandler is cast to the boundary factory interface, and
                // the wrapper only forwards the factory methods.
                provider = new ConfigMapHolder((WebViewProviderFactoryBoundaryInterface) BoundaryReflection.castToSupportLibClass(WebViewProviderFactoryBoundaryInterface.class, ProviderLoader.loadFactoryHandler()), 0);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e2) {
                throw new RuntimeException(e2);
            } catch (ClassNotFoundException e3) {
                // The WebView package has no support library glue class.
                provider = new FallbackProviderFactory();
            } catch (NoSuchMethodException e4) {
                throw new RuntimeException(e4);
            }
            // Assigned exactly once. Any failure other than a missing glue class escapes the
            // static initializer, so ProviderHolder cannot be used after that.
            factory = provider;
        }
    }
}
