package twitter4j;

import x80.f;
import x80.g_2;

import app.log3.h_2;

final class SLF4JLoggerFactory extends LoggerFactory {
    public SLF4JLoggerFactory() {}

    @Override
    public Logger getLogger(Class<?> clazz) {
        int state = g_2.a_4;
        f logger = g_2.e(clazz.getName());
        if (g_2.d) {
            // find the class that called the logger factory and compare it with the given class
            h_2.f securityManager = h_2.a;
            Class<?> callerClass = null;
            if (securityManager == null) {
                if (h_2.b) {
                    securityManager = null;
                } else {
                    securityManager = null;
                    try {
                        securityManager = new h_2.f(null);
                    } catch (SecurityException e) {}
                    h_2.a = securityManager;
                    h_2.b = true;
                }
            }
            if (securityManager != null) {
                Class<?>[] classContext = securityManager.getClassContext();
                String name = h_2.class.getName();
                int i;
                for (i = 0; i < classContext.length && !name.equals(classContext[i].getName()); i++) {}
                int callerIndex;
                if (i >= classContext.length || (callerIndex = i + 2) >= classContext.length) {
                    throw new IllegalStateException("Failed to find org.slf4j.helpers.Util or its caller in the stack; this should not happen");
                }
                callerClass = classContext[callerIndex];
            }
            if (callerClass != null && !callerClass.isAssignableFrom(clazz)) {
                h_2.a(String.format("Detected logger name mismatch. Given name: \"%s\"; computed name: \"%s\".",
                        logger.getName(), callerClass.getName()));
                h_2.a("See http://www.slf4j.org/codes.html#loggerNameMismatch for an explanation");
            }
        }
        return new SLF4JLogger(logger);
    }
}
