/*
 * Holds one mutable slot per realizer aspect type under a fixed name. NodeRealizer keeps one of
 * these as its current config, and unfilled slots stay null.
 */
package app.editor;

import app.editor.support.ModelConfig;

/**
 * A named set of realizer aspects, one per config type.
 */
final class RealizerConfig {
	final String name;
	ShapeConfig shapeConfig;
	LabelConfig labelConfig;
	BorderConfig borderConfig;
	FillConfig fillConfig;
	ImageConfig imageConfig;
	PortConfig portConfig;
	ArrowConfig arrowConfig;
	GeometryConfig geometryConfig;
	TextConfig textConfig;
	ColorConfig colorConfig;
	SizeConfig sizeConfig;
	ModelConfig modelConfig;
	PositionConfig positionConfig;
	GroupConfig groupConfig;
	EdgeConfig edgeConfig;
	LayoutConfig layoutConfig;
	StyleConfig styleConfig;

	RealizerConfig(String name) {
		this.name = name;
	}
}
