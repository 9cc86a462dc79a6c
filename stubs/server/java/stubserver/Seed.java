/* Stand-in server for the app's API (no published source of any product consulted):
   reads seed files from the class path (data/seed/x.json is the resource "seed/x.json"). */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

public final class Seed {
    /** serializeNulls is off: null fields are left out of every answer. */
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Seed() {
    }

    /** Parses seed/<file> into the given type (a Class or a TypeToken's type). */
    public static <T> T load(String file, Type type) {
        String name = "seed/" + file;
        InputStream in = Seed.class.getClassLoader().getResourceAsStream(name);
        if (in == null) {
            throw new IllegalStateException("seed not on the class path: " + name);
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, type);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + name, e);
        }
    }
}
