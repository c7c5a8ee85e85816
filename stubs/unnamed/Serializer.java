// Stand-in for the app's outside JSON serializer: hands on to Gson.
package unnamed;

import com.google.gson.Gson;

public class Serializer {
    private final Gson gson;

    Serializer(Gson gson) {
        this.gson = gson;
    }

    public String serialize(Object value) {
        return gson.toJson(value);
    }

    /** Gives null for an empty string. */
    public <T> T deserialize(String text, Class<T> type) {
        return gson.fromJson(text, type);
    }
}
