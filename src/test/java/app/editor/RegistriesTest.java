/*
 * Covers three static configuration registries: the router one on RouterContext, port configs on
 * Canvas and realizer configs on NodeRealizer. Each test builds a class-keyed map of parts,
 * registers it by name, looks parts up again and applies the config, with log recording calls in
 * order. Because the registries outlive a test, cleanUp removes every name the tests may add.
 */
package app.editor;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import K.f.D3;
import K.f.fM;

class RegistriesTest {
	final List<Object> log = new ArrayList<>();

	@AfterEach
	void cleanUp() {
		// Runs after each test, failing ones too, so no registered name leaks into the next test.
		RouterContext.getConfigRegistry().remove("orth");
		RouterContext.getConfigRegistry().remove("orth-bad");
		Canvas.getPortConfigs().unregister("p");
		NodeRealizer.getConfigRegistry().removeConfig("r");
	}

	@Test
	void routerConfigIsCreatedLookedUpAndAttachedOnce() {
		ConfigRegistry reg = RouterContext.getConfigRegistry();
		Map map = reg.buildDefaults();
		// The defaults gain a hook under fM.class that logs whatever it is handed.
		map.put(fM.class, (fM) c -> log.add(c));
		reg.create("orth", map);
		assertTrue(reg.getNames().contains("orth"));
		assertSame(map.get(D3.class), reg.lookup("orth", D3.class));
		RouterContext ctx = new RouterContext() {
			public void refresh() { super.refresh(); log.add("refresh"); }
		};
		reg.attach(ctx, "orth");
		// The second attach adds nothing to the log, so attaching the same name again changes
		// nothing.
		reg.attach(ctx, "orth");
		assertSame(reg.lookup("orth", D3.class), RouterContext.getConfig(ctx).pathCalculator);
		// The hook receives the context before the refresh runs.
		assertEquals(List.of(ctx, "refresh"), log);
		reg.remove("orth");
		assertFalse(reg.getNames().contains("orth"));
	}

	@Test
	void portConfigIsRegisteredAndAppliedToCanvas() {
		PortConfigs reg = Canvas.getPortConfigs();
		Canvas canvas = new Canvas(new GraphView());
		// A new canvas starts with the registry's default port config.
		assertSame(reg.getDefault(), canvas.portConfig);
		ItemPainter painter = (c, g) -> { };
		Map map = reg.newMap();
		map.put(ItemPainter.class, painter);
		reg.register("p", map);
		assertSame(painter, reg.lookup("p", ItemPainter.class));
		reg.applyConfig(canvas, "p");
		assertSame(painter, canvas.portConfig.painter);
		reg.unregister("p");
		assertFalse(reg.getNames().contains("p"));
	}

	@Test
	void realizerConfigIsAppliedMarkedAndRefreshed() {
		RealizerConfigRegistry reg = NodeRealizer.getConfigRegistry();
		GroupConfig group = r -> log.add(r);
		Map map = reg.newMap();
		map.put(GroupConfig.class, group);
		reg.addConfig("r", map);
		assertSame(group, reg.getConfig("r", GroupConfig.class));
		NodeRealizer realizer = new NodeRealizer() {
			public void markDirty() { log.add("dirty"); }
			public void refresh() { log.add("refresh"); }
		};
		reg.setRealizerConfig(realizer, "r");
		// The group part gets the realizer first, then it is marked dirty, then refreshed.
		assertEquals(List.of(realizer, "dirty", "refresh"), log);
		reg.removeConfig("r");
		assertFalse(reg.getConfigNames().contains("r"));
	}

	@Test
	void registriesRejectUnknownNamesAndIncompleteConfigs() {
		ConfigRegistry routers = RouterContext.getConfigRegistry();
		assertNull(routers.lookup("nope", D3.class));
		routers.create("orth-bad", routers.buildDefaults());
		// Kept to show the rejected update below leaves this config in place.
		Object calc = routers.lookup("orth-bad", D3.class);
		Map noCalc = routers.buildDefaults();
		noCalc.remove(D3.class);
		IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
				() -> routers.create("orth-bad", noCalc));
		// A map lacking the D3.class entry is refused with this exact message.
		assertEquals("Need PathCalculator instance!", e.getMessage());
		assertSame(calc, routers.lookup("orth-bad", D3.class));
		assertThrows(IllegalArgumentException.class, () -> routers.create("orth", noCalc));
		// A refused create under a new name registers nothing.
		assertFalse(routers.getNames().contains("orth"));
		// Unknown names make attach, applyConfig and setRealizerConfig throw
		// IllegalArgumentException, where lookup returns null; applyConfig's message names the
		// missing key.
		assertThrows(IllegalArgumentException.class, () -> routers.attach(new RouterContext(), "nope"));
		Canvas canvas = new Canvas(new GraphView());
		e = assertThrows(IllegalArgumentException.class,
				() -> Canvas.getPortConfigs().applyConfig(canvas, "nope"));
		assertTrue(e.getMessage().contains("nope"));
		assertThrows(IllegalArgumentException.class,
				() -> NodeRealizer.getConfigRegistry().setRealizerConfig(new NodeRealizer(), "nope"));
	}
}
