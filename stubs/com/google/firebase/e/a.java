// Stand-in for Firebase Remote Config. Its server is the properties file named by the system
// property remote.config: a fetch succeeds with that file's values and fails, as offline, when no
// file is named or it can't be read. Fetched values count only once activated.
package com.google.firebase.e;

import com.google.android.gms.d.g;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

public class a {
    private static final a instance = new a();
    private Properties fetched = new Properties();
    private Properties active = new Properties();

    public static a a() {
        return instance;
    }

    /** A local file costs nothing to read, so every fetch reads it whatever the cache expiry. */
    public g<Void> a(long cacheExpiry) {
        String path = System.getProperty("remote.config");
        if (path == null) {
            return new g<>(false);
        }
        try (Reader reader = new FileReader(path)) {
            Properties values = new Properties();
            values.load(reader);
            fetched = values;
            return new g<>(true);
        } catch (IOException e) {
            return new g<>(false);
        }
    }

    public void b() {
        active = fetched;
    }

    /** The active value of key, or "" when it has none. */
    public String a(String key) {
        return active.getProperty(key, "");
    }
}
