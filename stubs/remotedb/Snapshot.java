// Replacement for the remote database, which is not served here.
package remotedb;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.json.JSONObject;

public final class Snapshot {
    private final Object value;

    Snapshot(Object value) {
        this.value = value == JSONObject.NULL ? null : value;
    }

    // Children in the tree's order; none unless this is an object.
    public Iterable<Snapshot> getChildren() {
        List<Snapshot> list = new ArrayList<>();
        if (value instanceof JSONObject) {
            JSONObject o = (JSONObject) value;
            for (Iterator<String> it = o.keys(); it.hasNext(); ) list.add(new Snapshot(o.opt(it.next())));
        }
        return list;
    }

    public Snapshot child(String name) {
        return new Snapshot(value instanceof JSONObject ? ((JSONObject) value).opt(name) : null);
    }

    public Object getValue() {
        return value;
    }
}
