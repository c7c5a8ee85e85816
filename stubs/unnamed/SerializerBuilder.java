// Stand-in for the app's outside JSON serializer's builder: builds a Gson-backed Serializer.
package unnamed;

import com.google.gson.Gson;

public class SerializerBuilder {
    public Serializer build() {
        return new Serializer(new Gson());
    }
}
