/*
 * Holds a lazily created, process-wide repository with the current region code, parsed CountryInfo
 * and a per-user cache record.
 */
package app.country.data;

import app.net3.UserManager;
import app.settings3.PrefsStore;
import app.AppRuntime;

public class CountryRepository {
    public static CountryRepository instance;
    public String regionCode;
    public CountryInfo countryInfo;
    public CountryCache cache;

    /**
     * The synchronized block with a second null check stops two threads that both saw null from
     * each creating an instance.
     */
    public static CountryRepository getInstance() {
        if (instance == null) {
            synchronized (CountryRepository.class) {
                if (instance == null) {
                    instance = new CountryRepository();
                }
            }
        }
        return instance;
    }

    public CountryCache getCache() {
        // While cache is null, each call returns a new CountryCache that the repository does not
        // keep, so changes made to it are not retained here.
        return cache == null ? new CountryCache() : cache;
    }

    public static class CountryCache {
        public int count;
        public int expireTime;
        public int version;
        /**
         * cacheName is taken from the current user id at the moment each CountryCache is
         * constructed.
         */
        public String cacheName = PrefsStore.getInstance(AppRuntime.application).forUser(UserManager.instance.getUserId());
    }
}
