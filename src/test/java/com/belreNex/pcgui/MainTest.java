package com.belreNex.pcgui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.belreNex.TestSupport;
import com.belreNex.pcgui.view.ConfigView;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import standin.NEStandIn;

public class MainTest {

	/** The start against the shipped seed opens the main window, its views filled from the NE. */
	@Test
	public void startOpensMainWindow() throws Exception {
		NEStandIn standIn = TestSupport.startStandIn(Files.readAllLines(Paths.get("stubs/seed.txt")).toArray(new String[0]));
		Main.main(new String[] { "127.0.0.1", String.valueOf(standIn.getPort()), "admin", "admin" });
		MainFrame frame = null;
		// Polls up to 100 times at 100 ms, so it waits about 10 seconds at most, and stops as soon
		// as a showing MainFrame turns up; a null frame after the loop fails the assertNotNull
		// below.
		for (int i = 0; i < 100 && frame == null; i++) {
			Thread.sleep(100);
			for (Frame f : Frame.getFrames()) {
				if (f instanceof MainFrame && f.isShowing()) {
					frame = (MainFrame) f;
				}
			}
		}
		assertNotNull(frame);
		assertEquals("NE1", frame.getTitle());
		List<ConfigView> views = new ArrayList<ConfigView>();
		findViews(frame.getContentPane(), views);
		// The count is taken over the whole content tree, so a ConfigView added anywhere inside
		// the frame changes it.
		assertEquals(4, views.size());
		for (ConfigView view : views) {
			assertTrue(view.getList().getModel().getSize() > 0);
		}
		frame.dispose();
		standIn.stop();
	}

	/**
	 * Recursion stops at a ConfigView and does not look inside it, so a view nested in another
	 * view would not be counted.
	 */
	private static void findViews(Container c, List<ConfigView> views) {
		for (Component child : c.getComponents()) {
			if (child instanceof ConfigView) {
				views.add((ConfigView) child);
			} else if (child instanceof Container) {
				findViews((Container) child, views);
			}
		}
	}
}
