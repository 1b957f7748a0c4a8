/*
 * The tests' and the start's Robolectric runner. The app's HTTP client (Apache HttpClient 4.5) shares some class
 * names with old copies inside android-all (org.apache.http.conn.ssl.SSLSocketFactory, ...), which would break its
 * https connections; here those packages come from the HttpClient jars alone.
 */
package com.jalbetro.es.and.start;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

public class GameRunner extends RobolectricTestRunner {
    public GameRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http.").build();
    }
}
