/*
 * Hands out one shared LoginSdkSingleton, created on the first getInstance call under a lock on
 * the class; its listener field starts out null.
 */
package com.hl.sdk.loginsdkjar;

public class LoginSdkSingleton {
   public static LoginSdkSingleton instance;
   public LoginSdkListener listener;

   public interface LoginSdkListener {
   }

   public static LoginSdkSingleton getInstance() {
      if (instance == null) {
         synchronized(LoginSdkSingleton.class) {
            if (instance == null) {
               instance = new LoginSdkSingleton();
            }
         }
      }

      return instance;
   }
}
