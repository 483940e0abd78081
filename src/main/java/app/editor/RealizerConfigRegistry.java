package app.editor;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.editor.support.ModelConfig;

/**
 * A collection of named {@link app.editor.RealizerConfig} objects.
 * The registry can be used to deploy these objects to
 * {@link app.editor.NodeRealizer} instances or to extract
 * specific aspects (configs) of configuration objects.
 */
public final class RealizerConfigRegistry
{
	/**
	 * This object is not placed in configs, so name lookups and getConfigNames do not include it.
	 */
	private final RealizerConfig defaultConfig = new RealizerConfig("DEFAULT");

	// String -> RealizerConfig
	Map configs = new HashMap();
	/**
	 * This is a live read-only view of the keys, so later addConfig and removeConfig calls show
	 * through it.
	 */
	Set configNames = Collections.unmodifiableSet(configs.keySet());


	RealizerConfigRegistry() { }


	/**
	 * Returns a new Map suited to be filled with built config objects.
	 * The Map implementation used is HashMap.
	 */
	public Map newMap()
	{
		// A fresh map is returned on each call, and the registry keeps no reference to it.
		return new HashMap();
	}
	
	public void addConfig(String name, Map configMap)
	{
		RealizerConfig config = createConfig(name, configMap);
		
		// An existing name gets a new object; realizers already holding the old config keep it
		// until they are set again.
		this.configs.put(name, config);
	}
	
	/**
	 * Returns the config of the specified type from the RealizerConfig
	 * registered under the specified name.
	 * 
	 * @param name The key used in this registry to address a specific
	 *             RealizerConfig.
	 * @param type The class of the ShapeConfig, LabelConfig, BorderConfig
	 *             etc.
	 * @return the config, or null if no RealizerConfig is registered under
	 *         the name or the type is not a known config type
	 */
	public Object getConfig(String name, Class type)
	{
		RealizerConfig config = (RealizerConfig) configs.get(name);
		if (config == null) return null;
		
		 // Types are matched by identity, so a subclass of a listed config class yields null.
		 if (type == ShapeConfig.class)		return config.shapeConfig;
				
		 if (type == LabelConfig.class) return config.labelConfig;
				
		 if (type == BorderConfig.class) return config.borderConfig;
	
		 if (type == FillConfig.class) return config.fillConfig;
				
		 if (type == ImageConfig.class) return config.imageConfig;
	
		 if (type == PortConfig.class) return config.portConfig;
		
		 if (type == ArrowConfig.class) return config.arrowConfig;
	
		 if (type == GeometryConfig.class) return config.geometryConfig;
	
		 if (type == TextConfig.class) return config.textConfig;
	
		if (type == ColorConfig.class) return config.colorConfig;
		
		if (type == SizeConfig.class) return config.sizeConfig;
		
		if (type == ModelConfig.class) return config.modelConfig;
		
		if (type == PositionConfig.class) return config.positionConfig;
		
		 if (type == GroupConfig.class) return config.groupConfig;
				
		 if (type == EdgeConfig.class) return config.edgeConfig;
				
		 if (type == LayoutConfig.class) return config.layoutConfig;
		
		 if (type == StyleConfig.class) return config.styleConfig;
		 
		 return null;
	}

	RealizerConfig getDefaultConfig() { return this.defaultConfig; }
	
	/**
	 * Unknown names throw IllegalArgumentException rather than returning null as getConfig does.
	 */
	RealizerConfig requireConfig(String name)
	{
		RealizerConfig config = (RealizerConfig) this.configs.get(name);
		if (config == null) {
			throw new IllegalArgumentException
				("Given configuration for GenericNodeRealizer does not exist: \"" + name  + "\"");
		}
		return config;
	}

	public void setRealizerConfig(NodeRealizer realizer, String name)
	{
		RealizerConfig config = requireConfig(name);
		// If the same object is already set, the refresh is skipped.
		if (realizer.config == config) return;
		realizer.config = config;
		refreshRealizer(realizer);
	}
	
	public Set getConfigNames()
	{
		return this.configNames;
	}

	public void removeConfig(String name) {
		this.configs.remove(name);
	}

	static void refreshRealizer(NodeRealizer realizer)
	{
		// The group config is applied only if present, and before the realizer is marked dirty and
		// refreshed.
		GroupConfig groupConfig = realizer.config.groupConfig;
			if (groupConfig!=null) groupConfig.apply(realizer);
	
		realizer.markDirty();
		realizer.refresh();
	}
	
	static void initRealizer(NodeRealizer realizer, String name, Map configMap)
	{
		// The config built here is not added to the registry, so getConfigNames does not list it.
		realizer.config = createConfig(name, configMap);
		refreshRealizer(realizer);
	}
	
	private static RealizerConfig createConfig(String name, Map configMap)
	{
		// Types missing from configMap leave their field null. Keys are the config classes, which
		// is what getConfig expects.
		RealizerConfig config = new RealizerConfig(name);		
		
		config.shapeConfig = (ShapeConfig) configMap.get(ShapeConfig.class);
	
		config.labelConfig = (LabelConfig) configMap.get(LabelConfig.class);
	
		config.borderConfig = (BorderConfig) configMap.get(BorderConfig.class);
	
		config.fillConfig = (FillConfig) configMap.get(FillConfig.class);
	
		config.imageConfig = (ImageConfig) configMap.get(ImageConfig.class);
	
		config.portConfig = (PortConfig) configMap.get(PortConfig.class);
	
		config.arrowConfig = (ArrowConfig) configMap.get(ArrowConfig.class);
	
		config.geometryConfig = (GeometryConfig) configMap.get(GeometryConfig.class);
	
		config.textConfig = (TextConfig) configMap.get(TextConfig.class);
	
		config.colorConfig = ((ColorConfig) configMap.get(ColorConfig.class));

		config.sizeConfig = ((SizeConfig) configMap.get(SizeConfig.class));

		config.modelConfig = ((ModelConfig) configMap.get(ModelConfig.class));

		config.positionConfig = ((PositionConfig) configMap.get(PositionConfig.class));

		config.groupConfig = (GroupConfig) configMap.get(GroupConfig.class);
	
		config.edgeConfig = (EdgeConfig) configMap.get(EdgeConfig.class);
	
		config.layoutConfig = (LayoutConfig) configMap.get(LayoutConfig.class);
	
		config.styleConfig = (StyleConfig) configMap.get(StyleConfig.class);
	
		return config;
	}
}
