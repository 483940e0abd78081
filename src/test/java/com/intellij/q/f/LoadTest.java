/*
 * Checks that Log starts with an empty prefix and a SimpleFactory, that the DateCodes flag can be
 * set and cleared again, and that two crypto classes resolve through the test's class loader.
 */
package com.intellij.q.f;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.intellij.internal.crypto.DateCodes;

class LoadTest {

	@Test
	void logAndDateCodesWorkOnceLoadedAndHiddenStringsLoad() throws Exception {
		assertEquals("", Log.getPrefix());
		assertTrue(Log.FACTORY instanceof SimpleFactory);

		assertTrue(DateCodes.isFlagCleared());
		DateCodes.setFlag(true);
		assertFalse(DateCodes.isFlagCleared());
		// Clears the flag again so it is left in the state asserted at the start.
		DateCodes.setFlag(false);

		ClassLoader loader = getClass().getClassLoader();
		// Passing false loads the class without running its static initializers.
		assertNotNull(Class.forName("com.intellij.internal.crypto.Labels", false, loader));
		assertNotNull(Class.forName("com.intellij.internal.crypto.Messages", false, loader));
	}
}
