// Stand-in for Firebase Remote Config. Its server is the properties file named by the system
// property remote.config: a fetch succeeds with that file's values and fails, as offline, when no
// file is named or it can't be read. Fetched values count only once activated.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();
    private Properties fetched = new Properties();
    private Properties active = new Properties();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    /** A local file costs nothing to read, so every fetch reads it whatever the cache expiry. */
    public Task<Void> fetch(long cacheExpiry) {
        String path = System.getProperty("remote.config");
        if (path == null) {
            return Tasks.forException(new IOException("no remote config file"));
        }
        try (Reader reader = new FileReader(path)) {
            Properties values = new Properties();
            values.load(reader);
            fetched = values;
            // The task is already complete here, unlike the real fetch, which completes later
            // after a network request.
            return Tasks.forResult(null);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    /**
     * Returns nothing here, while the real activateFetched returns whether fetched values were
     * activated.
     */
    public void activateFetched() {
        active = fetched;
    }

    /** The active value of key, or "" when it has none. */
    public String getString(String key) {
        return active.getProperty(key, "");
    }
}
