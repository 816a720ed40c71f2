/*
 * Prints SLF4J diagnostic messages and exceptions to standard error. It also declares a
 * SecurityManager subclass that can read the calling class stack.
 */
package app.log3;

public final class LoggerDiagnostics {
   public static LoggerDiagnostics.CallerClassResolver callerResolver;
   public static boolean securityManagerAvailable;

   /**
    * Prints the message, then a fixed "Reported exception:" line, then the stack trace. The trace
    * goes to standard error too, so all three stay together.
    */
   public static final void printException(String message, Throwable error) {
      System.err.println(message);
      System.err.println("Reported exception:");
      error.printStackTrace();
   }

   public static final void printSlf4jMessage(String message) {
      System.err.println("SLF4J: " + message);
   }

   /**
    * The private constructor means only LoggerDiagnostics can create it; it makes the protected
    * class-context stack publicly callable.
    */
   public static final class CallerClassResolver extends SecurityManager {
      private CallerClassResolver() {
      }

      @Override
      public Class<?>[] getClassContext() {
         return super.getClassContext();
      }
   }
}
