// Stand-in for the host platform's entity object: property values by name.
package kd.bos.dataentity.entity;

import java.util.HashMap;

public class DynamicObject {
    private final HashMap<String, Object> values = new HashMap<>();

    public Object get(String name) { return values.get(name); }

    public void set(String name, Object value) { values.put(name, value); }
}
