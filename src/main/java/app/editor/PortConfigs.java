package app.editor;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Registry of {@link PortConfig} implementations.
 *
 * Manages named PortConfigs for later reference.
 */
public final class PortConfigs
{
    final Map entries;
    final Set names;
    final PortConfig defaultConfig;

    PortConfigs()
    {
        this.entries       = new HashMap();
        // Live read-only view of the map's keys, so later register and unregister calls show
        // through it without being rebuilt.
        this.names         = Collections.unmodifiableSet(this.entries.keySet());
        this.defaultConfig = new PortConfig("DEFAULT");
    }

    /**
     * Returns a map which is suitable to be passed to the
     * {@link #register register} method.
     * @return a map suitable to be passed to the {@link #register register} method.
     */
    public Map newMap()
    {
        return new HashMap();
    }

    /**
     * Registers a new PortConfig under the given <i>name</i>, built from the
     * strategies in <i>map</i> keyed by their type.
     */
    public void register(final String name, final Map map)
    {
        final PortConfig config = new PortConfig(name);
        // A strategy missing from the map leaves its field null, and lookup then returns null for
        // that type.
        config.painter = (ItemPainter)map.get(ItemPainter.class);
        config.behavior = (PortBehavior)map.get(PortBehavior.class);
        config.layout = (PortLayout)map.get(PortLayout.class);
        config.style = (PortStyle)map.get(PortStyle.class);
        config.handler = (PortHandler)map.get(PortHandler.class);
        config.router = (PortRouter)map.get(PortRouter.class);
        config.validator = (PortValidator)map.get(PortValidator.class);
        // Registering a name that already exists replaces the earlier config.
        this.entries.put(name, config);
    }

    public void unregister(final String name)
    {
        // Removing a name that is not registered does nothing.
        this.entries.remove(name);
    }

    /**
     * Returns an <b>unmodifiable</b> {@link Set} of the names of all
     * registered PortConfigs.
     */
    public Set getNames()
    {
        return this.names;
    }

    /**
     * Configures the given <i>canvas</i> using the PortConfig given by <i>name</i>
     */
    public void applyConfig(final Canvas canvas, final String name)
    {
        // An unknown name throws here, while lookup returns null for the same case.
        final PortConfig config = (PortConfig)this.entries.get(name);
        if (config == null) {
            throw new IllegalArgumentException("NodePort configuration does not exist: " +
                                               "\"" + name + "\"");
        }
        // Identity comparison, so the field is only assigned when a different instance is chosen.
        if (canvas.portConfig != config) {
            canvas.portConfig = config;
        }
    }

    /**
     * Returns the <i>type</i> strategy used by the PortConfig with the given <i>name</i>.
     */
    public Object lookup(final String name, final Class type)
    {
        final PortConfig config = (PortConfig)this.entries.get(name);
        if (config == null) {
            return null;
        }
        // Types are matched by identity, so only these exact class keys resolve. A subtype or any
        // other class returns null.
        if (type == ItemPainter.class) {
            return config.painter;
        }
        if (type == PortBehavior.class) {
            return config.behavior;
        }
        if (type == PortLayout.class) {
            return config.layout;
        }
        if (type == PortStyle.class) {
            return config.style;
        }
        if (type == PortHandler.class) {
            return config.handler;
        }
        if (type == PortRouter.class) {
            return config.router;
        }
        if (type == PortValidator.class) {
            return config.validator;
        }
        return null;
    }

    /** @return the system-default Port configuration. */
    PortConfig getDefault()
    {
        return this.defaultConfig;
    }

}
