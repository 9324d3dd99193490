package cn.com.beltalor.beltalor.host;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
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

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        sandbox.getRobolectricClassLoader().loadClass(Device.class.getName()).getMethod("prepare").invoke(null);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
