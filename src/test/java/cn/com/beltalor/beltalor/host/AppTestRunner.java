package cn.com.beltalor.beltalor.host;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric with the host's part done before the app's Application is created: the backend stand-in
 * runs, and ARouter's route tables are registered from the class path (on a device ARouter finds them
 * in the APK's dex, which Robolectric has not got).
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    /** Umeng's jar has Java 7 classes without stack map frames (a device does not check them): instrumenting rewrites them with frames. */
    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).addInstrumentedPackage("com.umeng").build();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        sandbox.getRobolectricClassLoader().loadClass(Device.class.getName()).getMethod("prepare").invoke(null);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
